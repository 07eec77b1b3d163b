/*
 * Asks the server through VLPopupPolicyCheckDao whether the terms of use were accepted, and
 * branches on the answer in postExecute. On true it calls the VLink API with the platform and
 * contents ids from the app context and the stored user id. It then starts the VID and device
 * registration tasks and opens nextView. On false it asks VLTopActivity to show the acceptance
 * dialog. No indicator is set or removed; isRetryDialog returns true.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLTopActivity;
import com.renralia.application.VLKoiApp;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLPopupPolicyCheckDao;
import com.renralia.define.VLView;
import com.renralia.preference.VLUserPref;
import com.renralia.vlink.sdk.VLinkManager;

/**
 * 利用規約に同意しているか確認する
 * 同意していない場合は利用規約同意ダイアログを表示し、同意済の場合は次の画面に遷移する
 */
public class VLPopupPolicyCheckTask extends AbstractVLDaoAsyncTask<Boolean> {

    private VLTopActivity activity;
    /**
     * Screen to open once acceptance is confirmed; getInstance passes it to the copy, so a
     * repeated check still knows where to go.
     */
    private VLView nextView;

    public VLPopupPolicyCheckTask(VLTopActivity activity, VLView nextView) {
        super(activity);
        this.activity = activity;
        this.nextView = nextView;
    }

    /*
     *再通信時に利用するコンストラクタ
     */
    public
    VLPopupPolicyCheckTask(VLPopupPolicyCheckTask task,VLView nextView) {
        super(task);
        this.activity = task.activity;
        this.nextView = nextView;
    }

    @Override
    protected void postExecute(Boolean result) {

        if (result == true){
            VLinkManager.accessVLinkAPI(activity, VLKoiApp.getContext().getPlatformId(), VLKoiApp.getContext().getContentsId(),
                    VLUserPref.getDlapUid());

            // Both registrations are started with execute and not awaited; startActivity below
            // runs without waiting for them.
            new VLVidRegisterTask(activity).execute();
            new VLDeviceRegisterExTask(activity).execute();

            // 利用規約同意済なので次の画面に遷移する。
            this.activity.startActivity(nextView);

        }else{
            //利用規約に同意してないので利用規約同意ダイアログを表示する
            activity.popupPolicyCheckDialog();
        }
    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLPopupPolicyCheckDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        return new VLPopupPolicyCheckTask(this,nextView);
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
