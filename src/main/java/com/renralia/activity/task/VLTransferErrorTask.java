/*
 * Sends a transfer-error report through VLTransferErrorDao. postExecute is empty, so nothing on
 * screen changes when the task completes. No indicator is set or removed, and isRetryDialog
 * returns true.
 */
package com.renralia.activity.task;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLTransferErrorDao;

/**
 * 引き継ぎエラー通知の通信処理
 */
public class VLTransferErrorTask extends AbstractVLDaoAsyncTask<Boolean> {

    private AbstractVLActivity activity;


    public VLTransferErrorTask(AbstractVLActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /*
     *再通信時に利用するコンストラクタ
     */
    public
    VLTransferErrorTask(VLTransferErrorTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(Boolean result) {

    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLTransferErrorDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        // Builds the copy through the copy constructor, keeping the same activity; the DAO takes
        // no arguments, so nothing else is needed.
        return new VLTransferErrorTask(this);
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
