/*
 * Builds the URL of each server directory once, when the enum loads. Each constant either starts
 * from a server's base URL or extends a previously declared directory, and the parts are joined by
 * VLStringUtil.concatenateSlash. Children copy their parent's server, so getServer() reports the
 * same host along the whole chain, and getPath(fileName) appends one more segment. A parent must
 * be declared above its children, because it has to be constructed before a child reads its
 * fields.
 */
package com.renralia.define;

import com.renralia.application.VLKoiApp;
import com.renralia.util.VLStringUtil;

/**
 * サーバ上のディレクトリ名定義.<br>
 * 
 */
public enum VLDirectory implements IVLDirectory {
	/** バージョン */
	VERSION(VLServer.AP, VLKoiApp.getResourceString(VLResource.VERSION_DIR)),
	/** ggl */
	GOOGLE(VERSION, "ggl"),
	/** 共通 */
	COMMON(VERSION, "common"),
	/** cgi-bin */
	CGI_BIN(GOOGLE, "cgi-bin"),
	/** 初期化 */
	INIT(GOOGLE, "init"),
	/** php */
	PHP(GOOGLE, "php"),
	/** html */
	HTML(GOOGLE, "html"),
	/** common/img */
	IMG(COMMON, "img"),
	/** appli */
	APPLI(CGI_BIN, "appli"),
	/** 課金 */
	BILLING(PHP, "billing"),
	/** ダウンロード */
	DOWNLOAD(IMG, "download/ggl"),
	/** 広告サーバ バージョン */
	AD_VERSION(VLServer.AD, VLKoiApp.getResourceString(VLResource.VERSION_DIR)),
	/** 広告サーバ cgi-bin */
	AD_CGI_BIN(AD_VERSION, "cgi-bin"),
	/** 広告サーバ インストールコンバージョン */
	AD_INSTALL_CONVERSION(AD_CGI_BIN, "ad_install_conversion"),
	/** 問い合わせサーバ バージョン */
	INQUIRE_VERSION(VLServer.INQUIRE, VLKoiApp.getResourceString(VLResource.VERSION_DIR)),
	/** 問い合わせサーバ ggl */
	INQUIRE_GGL(INQUIRE_VERSION, "ggl"),
	/** 問い合わせサーバ cgi-bin */
	INQUIRE_CGI_BIN(INQUIRE_GGL, "cgi-bin"),
	;
	
	private IVLServer server;
	private String path;
	
	private VLDirectory(final IVLServer server, final String dirName) {
		this.server = server;
		path = VLStringUtil.concatenateSlash(server.getUrl(), dirName);
	}
	
	private VLDirectory(final VLDirectory dirType, final String dirName) {
		this.server = dirType.server;
		// DOWNLOAD, for example, resolves through IMG, COMMON and VERSION back to the AP server.
		path = VLStringUtil.concatenateSlash(dirType.path, dirName);
	}
	
	/** {@inheritDoc} */
	@Override
	public String getPath() {
		return path;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getPath(String fileName) {
		return VLStringUtil.concatenateSlash(path, fileName);
	}

	/** {@inheritDoc} */
	@Override
	public IVLServer getServer() {
		return server;
	}
}
