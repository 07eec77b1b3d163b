package com.renralia.define;

/**
 * サーバ定義のインターフェース
 */
public interface IVLServer {

	/**
	 * @return スキームとホスト（末尾スラッシュなし）
	 */
	String getUrl();

	/**
	 * @return リトライ回数制限
	 */
	int getRetryLimit();

	/**
	 * @return タイムアウト（ミリ秒）
	 */
	int getTimeout();
}
