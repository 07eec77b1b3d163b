/*
 * Registers a device ID. Before the DAO runs, preExecute builds a terminal key from the subscriber
 * ID, device ID, build serial and Android ID, and stores it with VLUserPref.setVid. It then stores
 * a fresh ID from VLinkManager.getUniqueID with setNewVid. The request itself is made by the
 * VLVidRegisterDao that getDao supplies, and postExecute ignores its result. The task shows no
 * indicator and no retry dialog.
 */
package com.renralia.activity.task;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.renralia.activity.VLTopActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLVidRegisterDao;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;
import com.renralia.vlink.sdk.VLinkManager;

/**
 * <p>
 * VIDの仮登録Task
 * </p>
 */
public class VLVidRegisterTask extends AbstractVLDaoAsyncTask<Boolean> {

    /** Activity */
    private VLTopActivity activity;

    /**
     * <p>
     * 既定コンストラクタ
     * </p>
     * 
     * @param activity
     *            {@link VLTopActivity}
     */
    public VLVidRegisterTask(VLTopActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * <p>
     * 既定コンストラクタ
     * </p>
     * 
     * @param task
     *            {@link AbstractVLDaoAsyncTask}
     */
    public VLVidRegisterTask(VLVidRegisterTask task) {
        // Copies the activity from the given task; getInstance uses this to build a fresh instance
        // of the same task.
        super(task);
        activity = task.activity;
    }

    @Override
    protected void preExecute() {
        // 端末識別IDを取得
        String vid = getTerminalKey();
        // 端末識別IDを保持
        VLUserPref.setVid(vid);
        // VIDを作成
        String newVid = VLinkManager.getUniqueID(activity);
        // VIDを保持
        VLUserPref.setNewVid(newVid);
    }

    @Override
    protected void postExecute(Boolean result) {
        // 処理なし
    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLVidRegisterDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        return new VLVidRegisterTask(this);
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
        return false;
    }

    /**
     * Reads each identifier in its own try block. A failing read, for example a SecurityException
     * from TelephonyManager when the permission is missing, leaves only that value null, and the
     * other values are still read.
     */
    public String getTerminalKey() {
        String id = "";
        String imsi = null;
        String imei = null;
        String serialNo = null;
        String android_id = null;

        TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            imsi = telManager.getSubscriberId();
        } catch (Exception e) {
            VLLogUtil.logMethodError();
            e.printStackTrace();
        }

        try {
            imei = telManager.getDeviceId();
        } catch (Exception e) {
            VLLogUtil.logMethodError();
        }

        try {
            serialNo = Build.SERIAL;
        } catch (Exception e) {
            VLLogUtil.logMethodError();
        }

        try {
            android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            VLLogUtil.logMethodError();
        }

        // Each present value gets a trailing underscore and each missing one becomes a lone
        // underscore, so the parts stay separable. A missing Android ID, being last, adds nothing.
        if (null == imsi) {
            imsi = "_";
        } else {
            imsi += "_";
        }
        if (null == imei) {
            imei = "_";
        } else {
            imei += "_";
        }
        if (null == serialNo) {
            serialNo = "_";
        } else {
            serialNo += "_";
        }
        if (null == android_id) {
            android_id = "";
        }

        // Both branches of each check append the same value, so the key is always built as imsi,
        // imei, serial, Android ID in that order. For example, subscriber A, no device ID, serial
        // S and Android ID X give A__S_X.
        id += imsi;
        if (imsi == "_") {
            // imei
            id += imei;
        } else {
            // imei
            id += imei;
        }
        if (imei == "_") {
            // serialNo
            id += serialNo;
        } else {
            // serialNo
            id += serialNo;
        }
        if (serialNo == "_") {
            // android_id
            id += android_id;
        } else {
            // android_id
            id += android_id;
        }
        return id;
    }

}
