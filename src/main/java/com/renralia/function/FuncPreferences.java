/*
 * Reads and writes app settings in one private SharedPreferences file named by PREFERENCE_NAME. It
 * holds per-feature "provide" flags, review popup limit and count, push message text and image,
 * per-story quality review flags, and the pending push open-result state. Some methods go through
 * getPreferences and others call getSharedPreferences directly with the same name, so all of them
 * share one file. Every write uses commit, which writes synchronously on the caller's thread and
 * ignores the returned success value.
 */
package com.renralia.function;

import android.content.Context;
import android.content.SharedPreferences;

public class FuncPreferences {
	/**
	 * Prefix for feature flags: loadFunctionProvide(context, "REVIEW") reads the key
	 * "FUNC_REVIEW".
	 */
	private static final String KEY_FUNCTION = "FUNC_";
	private static final String KEY_REVIEW_POPUP_LIMIT = "REVIEW_LIMIT";
	private static final String KEY_REVIERW_POPUP_COUNT = "KEY_REVIERW_POPUP_COUNT";
	/**
	 * These keys also start with "FUNC_", so a feature name such as "PUSH_MESSAGE" would make a
	 * flag key equal to a String entry, and getBoolean on it would throw ClassCastException.
	 */
	private static final String PUSH_MESSAGE = "FUNC_PUSH_MESSAGE";
	private static final String PUSH_MESSAGE_BODY = "FUNC_PUSH_MESSAGE_BODY";
	private static final String PUSH_IMAGE = "FUNC_PUSH_IMAGE";
	
	/**
	 * SharedPreferences取得
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences getPreferences(Context context) {
		// MODE_PRIVATE limits the file to this app.
		SharedPreferences settings = context.getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		return settings;
	}
	
	/**
	 * SharedPreferencesKey
	 */
	public static final String PREFERENCE_NAME = "SETTINGS_KOI-GAME";
	
	/**
	 * 機能提供判断
	 * @param context
	 * @param functionName
	 * @return
	 */
	public static boolean loadFunctionProvide(Context context, String functionName) {
		// Defaults to false, so a feature stays off until its flag has been saved once.
		return getPreferences(context)
				.getBoolean(KEY_FUNCTION + functionName, false);
	}
	
	/**
	 * 機能設定保存
	 * @param context
	 * @param functionName
	 * @param value
	 */
	public static void saveFunctionProvide(Context context,
			String functionName, boolean value) {
		final SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean(KEY_FUNCTION + functionName, value);
		editor.commit();
	}
	
	/**
	 * レビュー：プッシュ表示回数設定値読み込み
	 * @param context
	 * @return
	 */
	public static int loadShowLimitCount(Context context) {
		// Defaults to 0, and with the count also starting at 0, the check 0 < 0 fails, so no
		// review popup shows until a limit is saved.
		return getPreferences(context).getInt(KEY_REVIEW_POPUP_LIMIT, 0);
	}
	
	/**
	 * レビュー：プッシュ表示回数設定値保存
	 * @param context
	 * @param value
	 */
	public static void saveShowLimitCount(Context context, int value) {
		final SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putInt(KEY_REVIEW_POPUP_LIMIT, value);
		editor.commit();
	}
	
	/**
	 * レビュー：プッシュ表示回数現在値読み込み
	 * @param context
	 * @return
	 */
	public static int loadReviewPopupCount(Context context) {
		return getPreferences(context).getInt(KEY_REVIERW_POPUP_COUNT, 0);
	}
	
	/**
	 * レビュー：プッシュ表示回数現在値保存
	 * @param context
	 */
	public static void saveReviewPopupCount(Context context) {
		// Reads the stored count and writes it back plus one, for example 2 becomes 3.
		int nowCount;
		final SharedPreferences.Editor editor = getPreferences(context).edit();
		nowCount = loadReviewPopupCount(context);
		nowCount += 1;
		editor.putInt(KEY_REVIERW_POPUP_COUNT, nowCount);
		editor.commit();
	}
	
	/**
	 * プッシュ通知	プッシュメッセージ読み込み
	 * @param context
	 * @return
	 */
	public static String loadPushMessage(Context context) {
		// An empty string means no value has been saved.
		return getPreferences(context).getString(PUSH_MESSAGE, "");
	}
	
	/**
	 * プッシュ通知	プッシュメッセージ保存
	 * @param context
	 * @param value
	 */
	public static void savePushMessage(Context context, String value) {
		final SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(PUSH_MESSAGE, value);
		editor.commit();
	}
	
	/**
	 * プッシュ通知	プッシュメッセージ本文読み込み
	 * @param context
	 * @return
	 */
	public static String loadPushMessageBody(Context context) {
		return getPreferences(context).getString(PUSH_MESSAGE_BODY, "");
	}
	
	/**
	 * プッシュ通知	プッシュメッセージ本文保存
	 * @param context
	 * @param value
	 */
	public static void savePushMessageBody(Context context, String value) {
		final SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(PUSH_MESSAGE_BODY, value);
		editor.commit();
	}
	
	/**
	 * プッシュ通知	プッシュ画像URL読み込み
	 * @param context
	 * @return
	 */
	public static String loadPushImage(Context context) {
		return getPreferences(context).getString(PUSH_IMAGE, "");
	}
	
	/**
	 * プッシュ通知	プッシュ画像URL保存
	 * @param context
	 * @param value
	 */
	public static void savePushImage(Context context, String value) {
		final SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(PUSH_IMAGE, value);
		editor.commit();
	}
	
	/**
	 * 品質レビューフラグ読み込み
	 * @param context
	 * @param gstoryId
	 * @return
	 */
	public static boolean loadQualityReviewFlag(Context context, int gstoryId) {
		// Builds one key per story id: 12 gives "KEY_QUALITY_REVIEW_FLAG_12". Unsaved ids read as
		// false.
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		final String KEY_QUALITY_REVIEW_FLAG = "KEY_QUALITY_REVIEW_FLAG_%d";
		String key = String.format(KEY_QUALITY_REVIEW_FLAG, gstoryId);
		return settings.getBoolean(key, false);
	}
	
	/**
	 * 品質レビューフラグ保存
	 * @param context
	 * @param gstoryId
	 * @param flag
	 */
	public static void saveQualityReviewFlag(Context context, int gstoryId, boolean flag) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		final String KEY_QUALITY_REVIEW_FLAG = "KEY_QUALITY_REVIEW_FLAG_%d";
		String key = String.format(KEY_QUALITY_REVIEW_FLAG, gstoryId);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, flag);
		editor.commit();
	}
	
	/**
	 * Pending push open-result state used by FuncPushOpenResult: a send flag, the reserve id, and
	 * the pattern id describing the app state at open time.
	 */
	private static final String KEY_PUSH_SEND_FLAG = "FUNC_PUSH_SEND_FLAG";
	private static final String KEY_PUSH_RESERVED_ID = "FUNC_PUSH_RESERVED_ID";
	private static final String KEY_PUSH_OPEN_PATTERN_ID = "FUNC_PUSH_OPEN_PATTERN_ID";

	public static void savePushFlag(Context context, boolean flag) {
		final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(KEY_PUSH_SEND_FLAG, flag);
		editor.commit();
	}
	
	public static boolean loadPushFlag(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PUSH_SEND_FLAG, false);
	}
	
	public static void savePushReserveId(Context context, String id) {
		final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(KEY_PUSH_RESERVED_ID, id);
		editor.commit();
	}
	
	public static String loadPushReserveId(Context context) {
		// An empty string is read by FuncPushOpenResult as "no pending reserve id".
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_PUSH_RESERVED_ID, "");
	}
	
	public static void savePushOpenPatternId(Context context, String id) {
		final SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(KEY_PUSH_OPEN_PATTERN_ID, id);
		editor.commit();
	}
	
	public static String loadPushOpenPatternId(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_PUSH_OPEN_PATTERN_ID, "");
	}
}
