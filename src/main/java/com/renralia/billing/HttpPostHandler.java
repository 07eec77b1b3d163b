package com.renralia.billing;

/**
 * Receives the outcome of an HttpPostTask. Both methods run on the UI thread.
 */
public interface HttpPostHandler {

	/**
	 * HTTP 200 の場合
	 * @param sResponse レスポンスボディ
	 */
	void onPostSuccess(String sResponse);

	/**
	 * 通信失敗、または HTTP 200 以外の場合
	 * @param sResponse 表示用の短いエラーメッセージ
	 */
	void onPostFailed(String sResponse);
}
