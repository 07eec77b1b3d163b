/*
 * Sends the push-open result through VLPushOpenResultDao. Once it completes, postExecute clears
 * the shared static state in FuncPushOpenResult: the reserve id and the open pattern id become
 * empty strings and now_send_flag goes back to false. The result value is not examined.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStartActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLPushOpenResultDao;
import com.renralia.function.FuncPushOpenResult;

/**
 * PSHAPIを送信する際の通信処理
 */
public class VLPushOpenResultTask extends AbstractVLDaoAsyncTask<Boolean> {

    VLStartActivity activity;

    public VLPushOpenResultTask(VLStartActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void postExecute(Boolean result) {
        // push開封処理並列多重起動中フラグ
        FuncPushOpenResult.setSendPushReserveId("");
        FuncPushOpenResult.setSendPushOpenPatternId("");
        // Reset last, after both ids are emptied, so the flag goes down only once the stored
        // values are cleared.
        FuncPushOpenResult.now_send_flag = false;
    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLPushOpenResultDao();
    }

    /**
     * This class has no copy constructor, and getInstance returns null rather than a new task.
     */
    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        return null;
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
