/*
 * Records acceptance of the terms of use through VLPopupPolicyRegistDao and then opens the
 * DOWNLOAD view. No indicator is set or removed, and isRetryDialog returns true.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLTopActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLPopupPolicyRegistDao;
import com.renralia.define.VLView;

/**
 * 利用規約に同意の履歴を登録する
 */
public class VLPopupPolicyRegistTask extends AbstractVLDaoAsyncTask<Boolean> {

    private VLTopActivity activity;

    public VLPopupPolicyRegistTask(VLTopActivity activity) {
        super(activity);
        this.activity = activity;

    }

    /*
     *再通信時に利用するコンストラクタ
     */
    public
    VLPopupPolicyRegistTask(VLPopupPolicyRegistTask task) {
        super(task);
        this.activity = task.activity;
    }

    /**
     * The returned Boolean is not examined; reaching postExecute is enough to move to DOWNLOAD.
     */
    @Override
    protected void postExecute(Boolean result) {

        // 利用規約同意済なので次の画面に遷移する。
        this.activity.startActivity(VLView.DOWNLOAD);
    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLPopupPolicyRegistDao();
    }

    /**
     * getInstance wraps this task in the copy constructor, so the copy targets the same
     * VLTopActivity.
     */
    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        return new VLPopupPolicyRegistTask(this);
    }

    @Override
    protected boolean isSetIndicator() {
        return false;
    }

    @Override
    protected boolean isRemoveIndicator() {
        return false;
    }

    @Override
    protected boolean isRetryDialog() {
        return true;
    }
}
