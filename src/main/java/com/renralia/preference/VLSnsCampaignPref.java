package com.renralia.preference;

/**
 * SNSキャンペーン情報のパラメータを保存するクラス<br>
 * 
 */
public class VLSnsCampaignPref {

	/**
	 * Static-only holder. Each value lives under its own VLPreferenceKey and nothing is cached
	 * here, so every getter reads current storage.
	 */
	private VLSnsCampaignPref() {}

	/**
	 * キャンペーンタイトルを設定する.<br>
	 * 
	 * @param title
	 *            キャンペーンタイトル
	 */
	public static void setTitle(String title) {
		VLPreferenceKey.CAMPAIGN_TITLE.save(title);
	}

	/**
	 * キャンペーンタイトルを取得する.<br>
	 * 
	 * @return キャンペーンタイトル
	 */
	public static String getTitle() {
		// Returns "" when no title has been saved. The other string getters in this class use the
		// same "" default.
		return VLPreferenceKey.CAMPAIGN_TITLE.loadString("");
	}

	/**
	 * キャンペーン本文を設定する.<br>
	 * 
	 * @param contents
	 *            キャンペーン本文
	 */
	public static void setContents(String contents) {
		VLPreferenceKey.CAMPAIGN_CONTENT.save(contents);
	}

	/**
	 * キャンペーン本文を取得する.<br>
	 * 
	 * @return キャンペーン本文
	 */
	public static String getContents() {
		return VLPreferenceKey.CAMPAIGN_CONTENT.loadString("");
	}

	/**
	 * キャンペーンのリンクURLを設定する.<br>
	 * 
	 * @param linkurl
	 *            キャンペーンのリンクURL
	 */
	public static void setLinkUrl(String linkurl) {
		VLPreferenceKey.LINK_URL.save(linkurl);
	}

	/**
	 * キャンペーンのリンクURLを取得する.<br>
	 * 
	 * @return キャンペーンのリンクURL
	 */
	public static String getLinkUrl() {
		return VLPreferenceKey.LINK_URL.loadString("");
	}

	/**
	 * キャンペーン画像の画像URLを設定する.<br>
	 * 
	 * @param imageUrl
	 *            キャンペーン画像URL
	 */
	public static void setImageUrl(String imageUrl) {
		VLPreferenceKey.IMAGE_URL.save(imageUrl);
	}

	/**
	 * キャンペーン画像の画像URLを取得する.<br>
	 * 
	 * @return キャンペーン画像URL
	 */
	public static String getImageUrl() {
		return VLPreferenceKey.IMAGE_URL.loadString("");
	}

	/**
	 * SNS種別を取得する.<br>
	 * 
	 * @return SNS種別
	 */
	public static String getSnsType() {
		return VLPreferenceKey.SNS_TYPE.loadString("");
	}

	/**
	 * SNS種別を設定する.<br>
	 * 
	 * @param SnsType
	 */
	public static void setSnsType(String SnsType) {
		VLPreferenceKey.SNS_TYPE.save(SnsType);
	}

	// -------------------------------------------------------------------------------------
	// for Twitter

	/**
	 * トークンを保存する.<br>
	 * 
	 * @param token
	 *            : トークン
	 */
	public static void setToken(String token) {
		// The token and its secret are stored under separate keys. Each setter writes only its own
		// key.
		VLPreferenceKey.TOKEN.save(token);
	}

	/**
	 * トークンを取得する.<br>
	 * 
	 * @return トークン
	 */
	public static String getToken() {
		return VLPreferenceKey.TOKEN.loadString("");
	}

	/**
	 * シークレットキーを保存する.<br>
	 * 
	 * @param tokenSecret
	 *            : シークレットキー
	 */
	public static void setTokenSecret(String tokenSecret) {
		VLPreferenceKey.TOKEN_SECRET.save(tokenSecret);
	}

	/**
	 * シークレットキーを取得する.<br>
	 * 
	 * @return シークレットキー
	 */
	public static String getTokenSecret() {
		return VLPreferenceKey.TOKEN_SECRET.loadString("");
	}
	
	/**
	 * Twitter更新フラグを取得する.<br>
	 * 
	 * @return Twitter更新フラグ
	 */
	public static boolean isTeitterUpdFlag() {
		// Reads false when the flag has never been saved.
		return VLPreferenceKey.TWITTER_UPD_FLAG.loadBoolean(false);
	}
	
	/**
	 * Twitter更新フラグを設定する．<br>
	 * 
	 * @param twitterCompFlag Twitter更新フラグ
	 */
	public static void setTeitterUpdFlag(boolean twitterCompFlag) {
		VLPreferenceKey.TWITTER_UPD_FLAG.save(twitterCompFlag);
	}

}
