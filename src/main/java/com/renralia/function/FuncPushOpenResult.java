/*
 * Records a tapped push notification and sends its open result once through VLPushOpenResultTask,
 * tagged "1" if the app was active, "2" if in the background, or "3" if not running.
 * pushOpenResult saves the reserve id with the current running_flag and sends at once for "1".
 * setRunningFlag(true) sends a pending "2" record, and isInActiveSendFlag followed by
 * inActiveSendPushResult sends a "3" record once running_flag is active. sendPushResult copies the
 * stored values into the static fields behind the getters and then clears the preferences.
 */
package com.renralia.function;

import android.content.Context;

import com.renralia.activity.task.VLPushOpenResultTask;
import com.renralia.util.VLLogUtil;

public class FuncPushOpenResult {
	private static final String PUSH_OPEN_KEY_ACTIVE = "1";
	private static final String PUSH_OPEN_KEY_BACK = "2";
	private static final String PUSH_OPEN_KEY_INACTIVE = "3";
	private static boolean provide = false;
	/**
	 * Stays "3" until setRunningFlag is called, so an open recorded before then is treated as
	 * inactive.
	 */
	private static String running_flag = PUSH_OPEN_KEY_INACTIVE;
	private static boolean inactive_send_flag = false;
	
	private static String send_reserve_id = "";
	private static String send_open_pattern_id = "";
	
    /**
     * Set once a send starts; this class never clears it, so later sendPushResult calls do nothing
     * while it stays true.
     */
    public static boolean now_send_flag = false;
	
	private static final String NAME = "PUSH_OPEN_RESULT";
	
    /**
     * プッシュ開封あり結果送信 機能提供判定
     * @param context
     * @return ture
     */
	public static boolean isProvide(Context context) {
		provide = FuncPreferences.loadFunctionProvide(context, NAME);
		return provide;
	}
	
    /**
     * プッシュ開封あり結果送信 機能提供設定
     * @param context
     * @param provide
     */
	public static void setProvide(Context context, boolean provide) {
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}
	
    /**
     * プッシュ開封あり結果送信 プッシュ開封
     * @param context
     * @param reserve_id
     */
	public static void pushOpenResult(Context context, String reserve_id) {
		if (isProvide(context)) {
			// A record whose send flag is already false is cleared before the new one is saved.
			if (FuncPreferences.loadPushFlag(context) == false) {
				finish(context);
			}
			
			FuncPreferences.savePushReserveId(context, reserve_id);
			FuncPreferences.savePushOpenPatternId(context, running_flag);
			if (!"".equals(FuncPreferences.loadPushReserveId(context))) {
				FuncPreferences.savePushFlag(context, true);
				if (PUSH_OPEN_KEY_ACTIVE.equals(FuncPreferences.loadPushOpenPatternId(context))) {
					sendPushResult(context);
				}
			}
		}
	}
	
	public static void setRunningFlag(Context context, boolean flag) {
		if (flag) {
			running_flag = PUSH_OPEN_KEY_ACTIVE;
		} else {
			running_flag = PUSH_OPEN_KEY_BACK;
		}
		
		VLLogUtil.logD(NAME + " running_flag : " + running_flag);
		
		// Sends only on a move to the foreground when the pending record was saved while the app
		// was in the background.
		if ((running_flag == PUSH_OPEN_KEY_ACTIVE) && PUSH_OPEN_KEY_BACK.equals(FuncPreferences.loadPushOpenPatternId(context))) {
			if (!"".equals(FuncPreferences.loadPushReserveId(context))) {
				sendPushResult(context);
			}
		}
	}
	
	/**
	 * Takes a snapshot of whether a record is pending, for inActiveSendPushResult to check later.
	 */
	public static void isInActiveSendFlag(Context context) {
		if (FuncPreferences.loadPushFlag(context)) {
			inactive_send_flag = true;
		} else {
			inactive_send_flag = false;
		}
	}
	
	public static void inActiveSendPushResult(Context context) {
		if (inactive_send_flag) {
			if (PUSH_OPEN_KEY_INACTIVE.equals(FuncPreferences.loadPushOpenPatternId(context))) {
				if (running_flag == PUSH_OPEN_KEY_ACTIVE) {
					if (!"".equals(FuncPreferences.loadPushReserveId(context))) {
						// Cleared before sending, so this path fires at most once per snapshot.
						inactive_send_flag = false;
						sendPushResult(context);
					}
				}
			}
		}
	}
	
    /**
     * プッシュ開封あり結果送信 送信処理
     * @param context
     */
	public static void sendPushResult(Context context) {
        if (FuncPreferences.loadPushFlag(context)) {
        	if(now_send_flag == false) {
        		now_send_flag = true;
        		setSendPushReserveId(FuncPreferences.loadPushReserveId(context));
        		setSendPushOpenPatternId(FuncPreferences.loadPushOpenPatternId(context));
        		// The task is started before finish clears the preferences, so it must rely on the
        		// static copies set just above.
        		new VLPushOpenResultTask(null).execute();
        		finish(context);
        	}
        }
	}
	
	public static void setSendPushOpenPatternId(String id) {
		send_open_pattern_id = id;
	}
	
	public static String getSendPushOpenPatternId() {
		return send_open_pattern_id;
	}
	
	public static void setSendPushReserveId(String id) {
		send_reserve_id = id;
	}
	
	public static String getSendPushReserveId() {
		return send_reserve_id;
	}
	
    /**
     * プッシュ開封あり結果送信 終了処理
     * @param context
     */
	private static void finish(Context context) {
		FuncPreferences.savePushFlag(context, false);
		FuncPreferences.savePushReserveId(context, "");
		FuncPreferences.savePushOpenPatternId(context, "");
	}
}
