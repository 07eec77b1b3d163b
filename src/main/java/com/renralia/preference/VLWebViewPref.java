/*
 * Holds WebView state: three URL strings (plain WebView, internal browser, TIPS page), a news
 * display flag and an install-template string, each under its own VLPreferenceKey. clear() resets
 * the first two URLs to null and the news flag to true, leaving the TIPS and template entries
 * untouched. String getters use the no-argument loadString, so unsaved values come from that
 * overload's default.
 */
package com.renralia.preference;

/**
 * WebViewの情報のパラメータを保存するクラス<br>
 * 
 */
public class VLWebViewPref {

	private VLWebViewPref() {}

	/**
	 * WebViewの保存情報を全て消す.<br>
	 */
	public static void clear() {
		// WebView URL
		setWebViewUrl(null);
		// 内部ブラウザURL
		setInternalWebViewUrl(null);
		// news表示フラグ
		setNewsDisplayFlag(true);
	}

	/** 画面遷移無しWebViewのURL取得。タイトルも兼用 */
	public static String getWebViewUrl() {
		return VLPreferenceKey.WEBVIEW_URL.loadString();
	}

	/** 画面遷移無しWebViewのURL設定。タイトルも兼用 */
	public static void setWebViewUrl(String webViewUrl) {
		VLPreferenceKey.WEBVIEW_URL.save(webViewUrl);
	}

	/** 内部ブラウザのURL取得。タイトルも兼用 */
	public static String getInternalWebViewUrl() {
		return VLPreferenceKey.INTERNAL_WEBVIEW_URL.loadString();
	}

	/** 内部ブラウザのURL設定。タイトルも兼用 */
	public static void setInternalWebViewUrl(String webViewUrl) {
		VLPreferenceKey.INTERNAL_WEBVIEW_URL.save(webViewUrl);
	}

    /**
     * TIPSページのURL
     */
	public static String getTipsWebViewUrl() {
        return VLPreferenceKey.TIPS_WEBVIEW_URL.loadString();
    }

    /**
     * TIPSページのURL
     */
	public static void setTipsWebViewUrl(String webViewUrl) {
	    VLPreferenceKey.TIPS_WEBVIEW_URL.save(webViewUrl);
    }

	/**
	 * フォーカス時newsが表示されているか
	 * 
	 * @return news表示フラグ
	 * */
	public static boolean isNewsDisplayFlag() {
		// Defaults to true, the same value clear() writes, so a never-set flag and a cleared one
		// read the same.
		return VLPreferenceKey.NEWS_DISPLAY_FLAG.loadBoolean(true);
	}

	/**
	 * news表示フラグを設定する
	 * */
	public static void setNewsDisplayFlag(boolean newsDisplayFlag) {
		VLPreferenceKey.NEWS_DISPLAY_FLAG.save(newsDisplayFlag);
	}

	/**
	 * 初回インストールテンプレート
	 */
	public static String getNoInstTmplUrl() {
		return VLPreferenceKey.NO_INST_TMPL.loadString();
	}

	/**
	 * 初回インストールテンプレート
	 */
	public static void setNoInstTmplUrl(String NoInstTmplUrl) {
		VLPreferenceKey.NO_INST_TMPL.save(NoInstTmplUrl);
	}
}
