/*
 * Sends the mail registration through VLMailEnRegisterDao and then opens the PLAY view; all three
 * switch methods return true.
 */
package com.renralia.activity.task;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLMailEnRegisterDao;
import com.renralia.define.VLView;

/**
 * mailenplaceからの遷移時の通信処理
 */
public class VLMailEnRegisterTask extends AbstractVLDaoAsyncTask<Boolean> {

    private AbstractVLActivity activity;

    public VLMailEnRegisterTask(AbstractVLActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Copy constructor for getInstance; only the activity carries over, since the DAO is built
     * without arguments.
     */
    public VLMailEnRegisterTask(VLMailEnRegisterTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(Boolean result) {
        // The Boolean result is not checked, so PLAY is started whatever the DAO returned, unlike
        // VLNameRegisterTask, which needs true.
        this.activity.startActivity(VLView.PLAY);
    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLMailEnRegisterDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        return new VLMailEnRegisterTask(this);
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
