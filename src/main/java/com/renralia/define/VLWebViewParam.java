package com.renralia.define;

import com.renralia.util.VLStringUtil;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WebViewアクティビティと他ActivityでやりとりするWebViewのパラメータ
 */
public enum VLWebViewParam {
	/** 画面 */
	FULL_VIEW,
	/** ビュー名 */
	VIEW_NAME,
	/** SEID */
	SE_ID,
	/** DLAPUID */
	DLAP_UID,
	/** 旧UID */
	OLD_UID,
	/** シナリオID */
	SCENARIO_ID,
	/** GSTORYTYPEID */
	GSTORY_TYPE_ID,
	/** ジャンルID */
	GENRE_ID,
	/** シーズンID */
	SEASON_ID,
	/** フリープレイ終了フラグ */
	FREE_PLAY_END_FLAG,
	/** BGMフラグ */
	BGM_FLAG,
	/** メールの受信許可フラグ */
	MAIL_MAG,
	/** キャラクターからのメール受信許可フラグ */
	CHARA_MAIL,
	/** ムービー名 */
	MOVIE_FILE_NAME,
	/** バナー解放フラグ */
	BANNER_RELEASE_FLAG,
	/** 内部ブラウザフラグ */
	INTERNAL_WEB_VIEW,
	/** プライバシーポリシー種別 */
	PRIVACY,
	/** ページ番号 */
	PAGE_NO,
	/** メール登録 */
	REG_MAIL,
	/** 件名 */
	SUBJECT,
	/** 本文 */
	BODY,
	/** スコア */
	SCORE,
	/** ブランチスコア */
	BRANCH_SCORE,
	/** 閉じる */
	CLOSE,
	/** 完了 */
	COMPLETED,
	APP_ID,
	/** アプリスキーム判定 */
	JUDGE_APP_SCHEME,
	/** 未インストール時テンプレート */
	NO_INST_TMPL,
	/** OAuthトークン */
	OAUTH_TOKEN,
	/** OAuthベリファイア */
	OAUTH_VERIFIER,
	/** バッヂアクション */
	BADGE_ACTION,
	/** バッヂURL */
	BADGE_URL,
	/** UP・COMINGフラグ */
	UP_COMING_FLAG,
	/** エラー情報フラグ */
	ERROR_INFO_FLAG,
	/** 購入経路情報 */
	BUY_ROUTE;

	private static Map<String, VLWebViewParam> map = new LinkedHashMap<String, VLWebViewParam>();

	/** パラメータ */
	private String param;

	private VLWebViewParam() {
		// The parameter is the lowercased constant name, e.g. GSTORY_TYPE_ID gives
		// "gstory_type_id".
		this.param = VLStringUtil.toLowerCase(name());
	}

	private VLWebViewParam(String key) {
		this.param = key;
	}

	static {
		for (VLWebViewParam key : EnumSet.allOf(VLWebViewParam.class)) {
			// The map is keyed by parameter string. The map field is declared above this block, so
			// it already exists when the block runs.
			map.put(key.getParam(), key);
		}
	}

	public String getParam() {
		return param;
	}

	public static VLWebViewParam getKeyByString(String param) {
		// Lookup is an exact, case-sensitive match. It returns null for an unknown string or null.
		return map.get(param);
	}
}
