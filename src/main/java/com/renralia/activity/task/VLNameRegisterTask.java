/*
 * Sends the name registration through VLNameRegisterDao and switches to the PLAY view only when
 * the returned Boolean is true. On false nothing happens here, so the current screen stays. All
 * three switch methods return true.
 */
package com.renralia.activity.task;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLNameRegisterDao;
import com.renralia.define.VLView;

/**
 * 名(&貴族名)登録処理
 */
public class VLNameRegisterTask extends AbstractVLDaoAsyncTask<Boolean> {

    private AbstractVLActivity activity;

    public VLNameRegisterTask(AbstractVLActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Copy constructor for getInstance; the DAO takes no arguments, so the activity is the only
     * state a copy needs.
     */
    public VLNameRegisterTask(VLNameRegisterTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(Boolean result) {
        //成功したら画面を切り替え
        if (result) {
            this.activity.startActivity(VLView.PLAY);
        }

    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLNameRegisterDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        return new VLNameRegisterTask(this);
    }

    @Override
    protected boolean isSetIndicator() {
        return true;
    }

    @Override
    protected boolean isRemoveIndicator() {
        return true;
    }

    @Override
    protected boolean isRetryDialog() {
        return true;
    }

}
