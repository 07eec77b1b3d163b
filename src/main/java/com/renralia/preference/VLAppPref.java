/*
 * Typed getters and setters for app-wide settings, each backed by one VLPreferenceKey constant.
 * When nothing has been stored, the getters return false, an empty string or 0.
 */
package com.renralia.preference;

import static com.renralia.preference.VLPreferenceKey.*;

/**
 * アプリ情報
 *
 */
public class VLAppPref {
	
	// ---------------------------------------------------------- 
	// コンストラクタ
	// ---------------------------------------------------------- 
	private VLAppPref() {}
	
	/** ゲーム終了フラグ */
	public static boolean isFinishFlag() {
		return FINISH_FLAG.loadBoolean(false);
	}
	
	/** ゲーム終了フラグ */
	public static void setFinishFlag(boolean isFinish) {
		// The boolean is stored as its text and read back with Boolean.parseBoolean.
		FINISH_FLAG.save(isFinish);
	}

	/** アップデート日時 */
	public static String getUpdateDate() {
		return UPDATE_DATE.loadString("");
	}
	
	/** アップデート日時 */
	public static void setUpdateDate(String updateDate) {
		// Passing null removes the entry, so the next read returns the empty-string default.
		UPDATE_DATE.save(updateDate);
	}

	/** 外部ブラウザURL */
	public static String getBrowserUrl() {
		return BROWSER_URL.loadString("");
	}
	
	/** 外部ブラウザURL */
	public static void setBrowserUrl(String url) {
		BROWSER_URL.save(url);
	}
	
	/** アプリからメール */
	public static String getMailTo() {
		return MAIL_TO.loadString("");
	}
	
	/** アプリからメール */
	public static void setMailTo(String mailTo) {
		MAIL_TO.save(mailTo);
	}
	
	/** ポップアップ表示時間 */
	public static long getPopDispTime() {
		// The decoded text is parsed with Long.parseLong. A missing entry gives 0, and text that
		// is not a decimal long throws NumberFormatException.
		return POP_DISPLAY_TIME.loadLong(0L);
	}
	
	/** ポップアップ表示時間 */
	public static void setPopDispTime(long time) {
		POP_DISPLAY_TIME.save(time);
	}


}
