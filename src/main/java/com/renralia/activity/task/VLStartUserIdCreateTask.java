/*
 * Creates a new user id on the server with VLUserIdCreateDao and stores it in two places.
 * postExecute writes the user id and the main and sub transfer ids to VLUserPref. It then writes
 * the same three values to a text file through FuncTransfer.saveTxtUserId. Finally it hands
 * control back to VLStartActivity.moveAdInstallConversion. No indicator is set or removed, and
 * isRetryDialog returns true.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStartActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLUserIdCreateDao;
import com.renralia.dto.VLUserinfoDto;
import com.renralia.function.FuncTransfer;
import com.renralia.preference.VLUserPref;

/**
 * 新規ID生成＆保存処理
 */
public class VLStartUserIdCreateTask extends AbstractVLDaoAsyncTask<VLUserinfoDto> {

    VLStartActivity activity;

    public VLStartUserIdCreateTask(VLStartActivity activity){
        super(activity);
        this.activity = activity;
    }

    /**
     * Copy constructor for getInstance; the DAO takes no arguments, so only the activity is
     * carried over.
     */
    public VLStartUserIdCreateTask(VLStartUserIdCreateTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(VLUserinfoDto result) {

        //シェアードプリファレンスに保存
        VLUserPref.setDlapUid(result.getUserId());
        VLUserPref.setTransferMainid(result.getTransferMainId());
        VLUserPref.setTransferSubid(result.getTransferSubId());

        //外部ストレージに保存
        FuncTransfer.saveTxtUserId(this.activity, result.getUserId(), result.getTransferMainId(), result.getTransferSubId());

        //adinstll_conversion
        this.activity.moveAdInstallConversion();
    }

    @Override
    protected IVLDao<VLUserinfoDto> getDao() {
        return new VLUserIdCreateDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<VLUserinfoDto> getInstance() {
        return new VLStartUserIdCreateTask(this);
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
