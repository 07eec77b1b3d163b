/*
 * Extends the base view settings with WebView display options: scroll bar style and visibility,
 * built-in zoom controls, an optional focus value, a loading image resource id, internal-display
 * and tips-popup flags, and the client to attach. The defaults are an inside-overlay scroll bar
 * style, both scroll bars hidden, zoom controls off, and both flags false. The focus and client
 * stay null until they are set.
 */
package com.renralia.dto;

import android.view.View;

import com.renralia.activity.client.AbstractVLWebViewClient;

public class VLViewWebViewDto extends VLViewDto {

	/** スクロールバーのスタイル */
	private int scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY;
	/** 水平スクロールバー表示フラグ */
	private boolean horizontalScrollBarEnabled = false;
	/** 垂直スクロールバー表示フラグ */
	private boolean verticalScrollBarEnabled = false;
	/** ズーム表示オプションフラグ */
	private boolean builtInZoomControls = false;
	/** フォーカス */
	private Integer focus;
	/** ローディング時に表示する画像ファイルID */
	private int loadingImageId;
	/** Webview内で画面を表示するのかどうかの確認のために使用するフラグ */
	private boolean internalWebView = false;
	/** Tipsフラグ */
	private boolean tipsPopup = false;
	/** Webviewのクライアントを指定 */
	private AbstractVLWebViewClient client;

	/**
	 * Holds one of the View.SCROLLBARS_* constants and defaults to SCROLLBARS_INSIDE_OVERLAY if
	 * never set.
	 */
	public int getScrollBarStyle() {
		return scrollBarStyle;
	}
	public void setScrollBarStyle(int scrollBarStyle) {
		this.scrollBarStyle = scrollBarStyle;
	}
	public boolean isHorizontalScrollBarEnabled() {
		return horizontalScrollBarEnabled;
	}
	public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
		this.horizontalScrollBarEnabled = horizontalScrollBarEnabled;
	}
	public boolean isVerticalScrollBarEnabled() {
		return verticalScrollBarEnabled;
	}
	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
		this.verticalScrollBarEnabled = verticalScrollBarEnabled;
	}
	public boolean isBuiltInZoomControls() {
		return builtInZoomControls;
	}
	public void setBuiltInZoomControls(boolean builtInZoomControls) {
		this.builtInZoomControls = builtInZoomControls;
	}
	/**
	 * Boxed Integer, so null means no focus value was given, which is distinct from 0. Callers
	 * that unbox it must check for null first.
	 */
	public Integer getFocus() {
		return focus;
	}
	public void setFocus(Integer focus) {
		this.focus = focus;
	}
	/**
	 * A primitive int, so it reads 0 until setLoadingImageId is called.
	 */
	public int getLoadingImageId() {
		return loadingImageId;
	}
	public void setLoadingImageId(int loadingImageId) {
		this.loadingImageId = loadingImageId;
	}
	public boolean isInternalWebView() {
		return internalWebView;
	}
	public void setInternalWebView(boolean internalWebView) {
		this.internalWebView = internalWebView;
	}
	public boolean isTipsPopup() {
		return tipsPopup;
	}
	public void setTipsPopup(boolean tipsPopup) {
		this.tipsPopup = tipsPopup;
	}

	/**
	 * Webviewのクライアントを取得する
	 * @return
	 */
	public AbstractVLWebViewClient getClient() {
		// Returns null until setClient is called, so a caller must handle the case where no client
		// was chosen.
		return client;
	}

	/**
	 * Webviewのクライアントを指定する
	 * @param client
	 */
	public void setClient(AbstractVLWebViewClient client) {
		this.client = client;
	}


}
