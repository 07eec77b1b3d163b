package com.renralia.define;

import com.renralia.application.VLKoiApp;

/**
 * サーバ定義.<br>
 * Each server is a host on the environment's domain; the URL has no trailing slash because
 * VLDirectory joins it with the directory names.
 */
public enum VLServer implements IVLServer {
	/** アプリサーバ */
	AP(null),
	/** 広告サーバ */
	AD("ad"),
	/** 問い合わせサーバ */
	INQUIRE("inquire"),
	;

	/** ホスト名の先頭ラベル（nullはサブドメイン） */
	private final String label;

	private VLServer(final String label) {
		this.label = label;
	}

	/**
	 * {@inheritDoc}
	 * The host is the label (for AP the environment's sub-domain) followed by the environment's
	 * domain and ".example", the same shape as VLExternalUrl.ADV.
	 */
	@Override
	public String getUrl() {
		VLEnvironment environment = VLKoiApp.getContext().getEnvironment();
		String host = (label == null) ? environment.getSubDomain() : label;
		return "http://" + host + "." + environment.getDomain() + ".example";
	}

	/** {@inheritDoc} */
	@Override
	public int getRetryLimit() {
		return Integer.parseInt(VLKoiApp.getResourceString(VLResource.RETRY_LIMIT));
	}

	/** {@inheritDoc} */
	@Override
	public int getTimeout() {
		return Integer.parseInt(VLKoiApp.getResourceString(VLResource.TIMEOUT));
	}
}
