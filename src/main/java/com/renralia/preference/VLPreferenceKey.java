/*
 * Lists every preference entry of the app and wraps a single private SharedPreferences file for
 * all of them. Each constant owns a key made of its name plus the environment's preference suffix.
 * The instance save and load methods use that key, optionally with an integer position appended
 * for indexed entries, while the package-level static save, load and loadString take a key built
 * by the caller as is. Any value is stored as its toString text passed through
 * VLSecurityUtil.pass, read back through VLSecurityUtil.decode, then parsed into the requested
 * type. An absent entry yields the caller's default, or null.
 */
package com.renralia.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.renralia.application.VLKoiApp;
import com.renralia.util.VLSecurityUtil;

/** プリファレンス管理列挙型 */
enum VLPreferenceKey {

	// ---------------------------------------------------------- 
	// ログイン情報
	// ---------------------------------------------------------- 
	DLAP_UID,
	VID,
	NEW_VID, 
	PUSH_TOKEN,
	FIRST_NAME,
	LAST_NAME,
	MAIL_ADDRESS,
	MAIL_REGISTER_FLAG,
	MAIL_REGISTER_SKIP_FLAG,
	CHARA_MAIL_FLAG,
	MAIL_MAGAZINE_FLAG,
	MAIL_REREGISTER_FLAG, 
	BGM_FLAG,
	USERID_ACTUAL2,
	USERID_ACTUAL3,
	USER_ERROR_TXT,
	
	// ---------------------------------------------------------- 
	// アプリ情報
	// ---------------------------------------------------------- 
	FINISH_FLAG,
	UPDATE_DATE,
	BROWSER_URL,
	MAIL_TO,
	POP_DISPLAY_TIME,

	// ---------------------------------------------------------- 
	// ダウンロード情報
	// ---------------------------------------------------------- 
	DOWNLOAD_VERSION_,
	/**
	 * Indexed by item number through the position overloads.
	 */
	DOWNLOAD_ITEM_PRICE,
	ZIP_DOWNLOAD_FLAG,
	RE_DOWNLOAD_FLAG,

	// ---------------------------------------------------------- 
	// システム情報
	// ---------------------------------------------------------- 
	MOVIE_SKIP_FLAG,
	WEBVIEW_URL,
	INTERNAL_WEBVIEW_URL,
	TIPS_WEBVIEW_URL,
	NEWS_DISPLAY_FLAG,
	NO_INST_TMPL,
	
	// ---------------------------------------------------------- 
	// VLSystemInformationPref 
	// ---------------------------------------------------------- 
	/** キャンペーンタイトル */
	CAMPAIGN_TITLE,
	/** キャンペーン内容 */
	CAMPAIGN_CONTENT,
	/** リンク先URL */
	LINK_URL,
	/** キャンペーン画像URL */
	IMAGE_URL,
	/** ログイン時利用SNSタイプ */
	SNS_TYPE,
	/** 各SNSのtoken */
	TOKEN,
	/** 各SNSのtokenSecret */
	TOKEN_SECRET,
	/** Twitterのアップデート日時 */
	TWITTER_UPD_FLAG,
	/** 初回起動フラグ */
	FIRST_ACTIVATE_FLAG,
	
	// ---------------------------------------------------------- 
	// VLTutorialPref 
	// ---------------------------------------------------------- 
	/** チュートリアル ダウンロード画面フラグ */
	TUTORIAL_DOWNLOAD_FLAG,
	/** チュートリアル ホーム シナリオ */
	TUTORIAL_HOME_PROLOGUE_FLAG,
	/** チュートリアル ホーム ストーリー */
	TUTORIAL_HOME_STORY_FLAG,
	/** チュートリアル 物語選択 キャラ */
	TUTORIAL_STORY_SELECT_CHARA_FLAG,
	/** チュートリアル 物語選択 ジャンル */
	TUTORIAL_STORY_SELECT_GENRE_FLAG,
	
	// ---------------------------------------------------------- 
	// VLStorySelectPref 
	// ---------------------------------------------------------- 
	/** 【物語】選択中のシーズンID */
	STORY_SELECT_SEASON_ID,
	/** 【物語】選択中のメインキャラID */
	STORY_SELECT_CHARA_ID,
	/** 【物語】選択中のプロローグキャラID */
	STORY_SELECT_PROLOGUE_CHARA_ID,
	/** 【物語】前回選択していたジャンル */
	STORY_SELECT_GENRE_ID,
	/** 【物語】選択中のGSTORYタイプID */
	STORY_SELECT_GSTORY_TYPE_ID,
	/** 【物語】プロモーションコード適用後フラグ */
	STORY_SELECT_PROMOTION_AFTER_FLAG,
	/** 【物語】次回は無料ランダムピックアップ */
	STORY_SELECT_NEXT_FREE_PLAY_FLAG,
	/** 【物語】購入後フラグ */
	STORY_SELECT_BUY_AFTER_FLAG,
	/** 【物語】動画再生のための特殊フラグ */
	STORY_SELECT_MOVIE_INFO_FLAG,
	/** 【物語】再生動画ファイル名 */
	STORY_SELECT_MOVIE_FILE_NAME,
	/** 【物語】1→End報酬のXXXXXXバナーのリリースフラグ */
	STORY_SELECT_BANNER_RELEASE_FLAG,
	/** 【物語】1→End報酬のXXXXXXバナーの表示フラグ */
	STORY_SELECT_BANNER_DISPLAY_FLAG,
	/** 【物語】Tipsのページ番号 */
	STORY_SELECT_TIPS_PAGE_NO,
	/** 【物語】未攻略のゲスト新物語タイプ */
	STORY_SELECT_TIPS_GSTORY_TYPE_ID,
	/** 【物語】1→End報酬達成フラグ */
	STORY_SELECT_ONE_END_CLEAR_FLAG,
	/** 【物語】1→End報酬のLifeアルバムリリースフラグ */	
	STORY_SELECT_ALBUM_RELEASE_FLAG,
	
	
	// ---------------------------------------------------------- 
	// VLPlayPref 
	// ---------------------------------------------------------- 
	/** 【プレイ】選択中のシーズンID */
	PLAY_SEASON_ID,
	/** 【プレイ】選択中のGSTORYタイプID */
	PLAY_GSTORY_TYPE_ID,
	/** 【プレイ】選択中のシナリオID */
	PLAY_SCENARIO_ID,
	/** 【プレイ】選択中のスコア */
	PLAY_SCORE,
	/** 【プレイ】分岐点到達時スコア */
	PLAY_BRANCH_SCORE,
	
	// ---------------------------------------------------------- 
	// VLExtraSelectPref 
	// ---------------------------------------------------------- 
	/** 【番外】購入後フラグ */
	EXTRA_SELECT_BUY_AFTER_FLAG,
	/** 【番外】選択していたジャンル */
	EXTRA_SELECT_GENRE,
	/** 【番外】サブジャンルID */
	EXTRA_GENRE_ID,
	/** 【番外】一覧上の開始位置X */
	EXTRA_START_POSITION_X,
	/** 【番外】選択中のGSTORYタイプID */
	EXTRA_DETAIL_GSTORY_TYPE_ID,
	/** 【番外】プロモーションコード適用後フラグ */
	EXTRA_DETAIL_PROMOTION_AFTER_FLAG,
	
	// ---------------------------------------------------------- 
	// VLBillingPref
	// ---------------------------------------------------------- 
	/** 【課金】購入対象GSTORYタイプID */
	BILLING_GSTORY_TYPE_ID,
	/** 【課金】購入product番号 */
	BILLING_PRODUCT_NUMBER,
	/** 【課金】ItemId */
	BILLING_ITEM_ID,
	/** 【課金】課金注文ID */
	BILLING_ORDER_ID,
	/** 【課金】Receipt Data */
	BILLING_RECEIPT_DATA,
	/** 【課金】課金終了後の戻りView名 */
	BILLING_RETURN_VIEW_NAME,
	/** 【課金】購入データ */
	BILLING_PURCHASE_DATA, 
	/** 【課金】署名データ */
	BILLING_SIGNATURE_DATA,
	/** 【課金】購入時レスポンスデータ */
	BILLING_BUY_TEMP_DATA,
	
	// ---------------------------------------------------------- 
	// その他
	// ---------------------------------------------------------- 
	/** エラー情報保持 */
	ERROR_REPORT_STACK_TRACE,
	/** 次に遷移するView */
	NEXT_VIEW,
	/** Season List */
	SEASON_LIST,
	/** MAIN Season Flag */
	SEASON_FLAG,
	/** JSONデータ */
	SEASON_JSON_DATA,
	/** AdjestトークンTOP */
	KEY_AD_EVENT_TOKEN,
	/** Adjest event別ポイント保存 */
	KEY_AD_EVENT_PRICE,
	/** CGIプレフィックス */
	CGI_URL_START,
	/** 購入したサイト（課金メディア） */
	BUY_ROUTE,
	/** 課金タイプ */
	BUY_TYPE,
	/* NEW Badge */
	KEY_NEW_BADGE,

	/**
	 * Each constant's key initializer runs during enum class initialization, so
	 * VLKoiApp.getContext() must return a context with its environment before any constant is
	 * first used; otherwise the class fails to initialize. Renaming a constant changes its key and
	 * leaves values that are already stored unreachable.
	 */
	;
	
	// ---------------------------------------------------------- 
	// コンストラクタ
	// ---------------------------------------------------------- 
	private VLPreferenceKey() {}
	
	/** シェアプリファレンス名 */
	private static final String PREFERENCE_NAME_SETTING = "SETTINGS_KOI_GAME";
	
	/** KEY */
	private String key = this.name() + VLKoiApp.getContext().getEnvironment().getPreferenceSuffix();
	
	/** プリファレンス保存 */
	public void save(Object value) {
		// Uses this constant's suffixed key, and passing null removes the entry.
		this.save(key, value);
	}
	
	/** プリファレンス保存 */
	public void save(int position, Object value) {
		// Appends the position as decimal text after the suffixed key, so each position is its own
		// entry. Position 3 ends the key with 3 and position 30 with 30.
		this.save(key + position, value);
	}
	
	/** プリファレンス保存 */
	static void save(String key, Object value) {
		// Opens a new editor on each call and commits synchronously on the calling thread, so a
		// batch such as VLBillingPref.clear performs one write per entry.
		SharedPreferences.Editor editor = VLPreferenceKey.getSharedPreferences().edit();
		if (value != null) {
			// The typed loaders parse this text, so Boolean true is saved as "true" and read back
			// by Boolean.parseBoolean.
			editor.putString(key, VLSecurityUtil.pass(value.toString()));
		} else {
			// SharedPreferences treats putString with null as removal, so contains() in load
			// becomes false and readers fall back to their defaults.
			editor.putString(key, null);
		}
		editor.commit();
	}
	
	/** プリファレンス取得 */
	static String load(String key) {
		SharedPreferences pref = getSharedPreferences();
		String ret;
		// An absent key returns null without calling VLSecurityUtil.
		if (!pref.contains(key)) {
			ret = null;
		} else {
			ret = pref.getString(key, null);
			if (ret != null) {
				// decode must invert pass, or the typed loaders cannot parse the text back.
				ret = VLSecurityUtil.decode(pref.getString(key, null));
			}
		}
		return ret;
	}
	
	/** String型GET */
	public String loadString() {
		// The overloads without a default return null when the entry is absent.
		return loadString(key, null);
	}
	
	/** String型GET */
	public String loadString(int position) {
		return loadString(key + position, null);
	}
	
	/** String型GET */
	public String loadString(String defaultValue) {
		return loadString(key, defaultValue);
	}
	
	/** String型GET */
	public String loadString(int position, String defaultValue) {
		return loadString(key + position, defaultValue);
	}
	
	/** String型GET */
	static String loadString(String key, String defaultValue) {
		String ret = load(key);
		// Only absence selects the default; a stored empty string is returned as is.
		return (ret != null) ? ret : defaultValue;
	}
	
	/** Boolean型GET */
	public Boolean loadBoolean() {
		// Returns null when the entry is absent, so a caller that unboxes the result must check
		// for null first.
		return loadBoolean(key, null);
	}

	/** Boolean型GET */
	public Boolean loadBoolean(int position) {
		return loadBoolean(key + position, null);
	}
	
	/** boolean型GET */
	public boolean loadBoolean(boolean defaultValue) {
		return loadBoolean(key, defaultValue);
	}
	
	/** boolean型GET */
	public boolean loadBoolean(int position, boolean defaultValue) {
		return loadBoolean(key + position, defaultValue);
	}
	
	/** Boolean型GET */
	private static Boolean loadBoolean(String key, Boolean defaultValue) {
		String ret = load(key);
		// parseBoolean returns false for any text other than "true" in any letter case, so
		// unexpected text reads as false instead of throwing.
		return (ret != null) ? Boolean.parseBoolean(ret) : defaultValue;
	}
	
	/** Integer型GET */
	public Integer loadInteger() {
		return loadInteger(key, null);
	}
	
	/** Integer型GET */
	public Integer loadInteger(int position) {
		return loadInteger(key + position, null);
	}
	
	/** int型GET */
	public int loadInt(int defaultValue) {
		// The boxed default is never null here, so unboxing the result cannot throw. The Integer
		// overloads without a default can return null.
		return loadInteger(key, defaultValue);
	}

	/** int型GET */
	public int loadInt(int position, int defaultValue) {
		return loadInteger(key + position, defaultValue);
	}

	/** Interger型GET */
	private static Integer loadInteger(String key, Integer defaultValue) {
		String ret = load(key);
		// parseInt throws NumberFormatException when the stored text is not a decimal int, for
		// example a long value beyond the int range.
		return (ret != null) ? Integer.parseInt(ret) : defaultValue;
	}

	/** Long型GET */
	public Long loadLong() {
		return loadLong(key, null);
	}

	/** Long型GET */
	public Long loadLong(int position) {
		return loadLong(key + position, null);
	}
	
	/** long型GET */
	public long loadLong(long defaultValue) {
		return loadLong(key, defaultValue);
	}

	/** long型GET */
	public long loadLong(int position, long defaultValue) {
		return loadLong(key + position, defaultValue);
	}
	
	/** Long型GET */
	private static Long loadLong(String key, Long defaultValue) {
		String ret = load(key);
		// Follows the same rules as loadInteger, but over the long range, and throws on text that
		// is not numeric.
		return (ret != null) ? Long.parseLong(ret) : defaultValue;
	}
	
	/** Float型GET */
	public Float loadFloat() {
		return loadFloat(key, null);
	}

	/** Float型GET */
	public Float loadFloat(int position) {
		return loadFloat(key + position, null);
	}
	
	/** float型GET */
	public float loadFloat(float defaultValue) {
		return loadFloat(key, defaultValue);
	}

	/** float型GET */
	public float loadFloat(int position, float defaultValue) {
		return loadFloat(key + position, defaultValue);
	}
	
	/** float型GET */
	private static Float loadFloat(String key, Float defaultValue) {
		String ret = load(key);
		// parseFloat throws NumberFormatException on text that is not numeric.
		return (ret != null) ? Float.parseFloat(ret) : defaultValue;
	}
	
	/** プリファレンス取得 */
	static SharedPreferences getSharedPreferences() {
		// Fetches the file by name on each call. Entries from different environments share this
		// one file and are told apart only by the key suffix.
		return VLKoiApp.getContext().getSharedPreferences(PREFERENCE_NAME_SETTING, Context.MODE_PRIVATE);
	}
	
}
