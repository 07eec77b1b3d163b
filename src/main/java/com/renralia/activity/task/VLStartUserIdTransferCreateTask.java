/*
 * Runs the transfer-code step through VLUserIdTransferCreateDao and saves the returned identity.
 * postExecute writes the user id and the main and sub transfer ids to VLUserPref, then the same
 * three values to external storage through FuncTransfer.saveTxtUserId. Unlike
 * VLStartUserIdCreateTask it does not call moveAdInstallConversion, so nothing further happens on
 * the activity once the values are saved. No indicator is set or removed, and isRetryDialog
 * returns true.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStartActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLUserIdTransferCreateDao;
import com.renralia.dto.VLUserTransferinfoDto;
import com.renralia.function.FuncTransfer;
import com.renralia.preference.VLUserPref;

/**
 * 引継コードif処理＆保存処理
 */
public class VLStartUserIdTransferCreateTask extends AbstractVLDaoAsyncTask<VLUserTransferinfoDto> {

    VLStartActivity activity;

    public VLStartUserIdTransferCreateTask(VLStartActivity activity){
        super(activity);
        this.activity = activity;
    }

    /**
     * Copy constructor for getInstance; the DAO takes no arguments, so the activity is the only
     * state carried.
     */
    public VLStartUserIdTransferCreateTask(VLStartUserIdTransferCreateTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(VLUserTransferinfoDto result) {

        //シェアードプリファレンスに保存
        VLUserPref.setDlapUid(result.getUserId());
        VLUserPref.setTransferMainid(result.getTransferMainId());
        VLUserPref.setTransferSubid(result.getTransferSubId());

        //外部ストレージ(SDカード)に保存
        FuncTransfer.saveTxtUserId(this.activity, result.getUserId(), result.getTransferMainId(), result.getTransferSubId());

    }

    @Override
    protected IVLDao<VLUserTransferinfoDto> getDao() {
        return new VLUserIdTransferCreateDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<VLUserTransferinfoDto> getInstance() {
        return new VLStartUserIdTransferCreateTask(this);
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
