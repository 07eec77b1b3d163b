/*
 * Lists external link URLs. Two of them are computed when the enum loads: KOI_CAFE copies another
 * URL definition, and ADV embeds the current environment's domain. The application context must
 * therefore be available before this class is first used. getExternalLinkList() returns a new list
 * of every URL in declaration order and logs each one.
 */
package com.renralia.define;

import com.renralia.application.VLKoiApp;
import com.renralia.util.VLLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部URL定義.<br>
 */
public enum VLExternalUrl {
	
	/** 外部リンク用URL */
	VLINKSDK("http://link.maker.example/"),
	/** Adjustリンク用URL */
	ADJUST("https://app.adjust.com/"),
	/** GooglePlayストア */
	GOOGLE_PLAY("https://play.google.com/"),
	/** GooglePlayストアスキーム */
	GOOGLE_PLAY_SCHEME("market://details?id="),
	/** カタログ */
	KOI_CATLG("http://catalog.maker.example/"),
	/** YOUTUBE */
	YOUTUBE("https://www.youtube.com/"),
	/** FaceBook */
	FACEBOOK("https://www.facebook.com/"),
	/** KoiCafe */
	KOI_CAFE(VLUrl.KOI_CAFE.getUrl()),
	/** ADV */
	ADV("http://adv." + VLKoiApp.getContext().getEnvironment().getDomain() +".example/ggl/"),
	;

	private String url;

	private VLExternalUrl(final String url) {
		this.url = url;
	}
	
	/**
	 * @return url 取得
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return 外部リンクURLリスト
	 */
	public static List<String> getExternalLinkList() {
		List<String> urlList = new ArrayList<String>();
		for (VLExternalUrl url : VLExternalUrl.values()) {
			VLLogUtil.logD("url.getUrl():" + url.getUrl());
			urlList.add(url.getUrl());
		}
		return urlList;
	}
}
