package com.renralia.define;

import java.util.Map;

/**
 * CGI定義のインターフェース
 */
public interface IVLCgi {

	/**
	 * @return CGIのURL
	 */
	String getUrl();

	/**
	 * @return パラメータ付きのURL
	 */
	String getUrlWithParam();

	/**
	 * @return 送信パラメータ
	 */
	Map<VLCgiParam, Object> getParamMap();

	/**
	 * @return リトライ回数制限
	 */
	int getRetryLimit();

	/**
	 * @return タイムアウト（ミリ秒）
	 */
	int getTimeout();
}
