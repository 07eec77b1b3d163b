package com.renralia.define;

import com.renralia.application.VLKoiApp;

/**
 * URL定数を管理するクラス
 */
public enum VLUrl {
	/** Googleplay */
	GOOGLE_PLAY("https://play.google.com/store/apps/details?id=" + VLKoiApp.getContext().getPackageName()),
	/** 恋カフェ連携 */
	KOI_CAFE("/kcafe_en/cgi-bin/connect_appli/link.cgi"),
	/** Facebook公式ページ */
	FACEBOOK("https://www.facebook.com/100000000000000"), 
	/** FacebookアプリでのURL */
	START_FACEBOOK_APP("fb://page/100000000000000"), 
	/** 利用規約 */
	POLICY_VIEW_LICENSE("cgi-bin/view_license.cgi?from=" + VLKoiApp.getContext().getEnvironment().getSiteName()),
	/** プライバシーポリシー */
	POLICY_VIEW_PRIVACY("cgi-bin/view_policy.cgi?from=" + VLKoiApp.getContext().getEnvironment().getSiteName()),
	/** Fraud Check ダウンロード URI */
	FRAUD_CHECK_DOWNLOAD_FILE("http://fraud.example/ps_en/common/"),
	/** Fraud Check Report URI */
	FRAUD_CHECK_REPORT("http://fraud.example/ps_en/bin/errorreport.php");


	/** URL */
	private String url;

	/**
	 * コンストラクタ
	 * 
	 * @param url URL
	 */
	private VLUrl(String url) {
		// Package and site names are read once, when the enum first loads. The app context must
		// exist by then. KOI_CAFE and the policy URLs are relative.
		this.url = url;
	}

	/**
	 * URLを取得する
	 * 
	 * @return URL
	 */
	public String getUrl() {
		return url;
	}
}
