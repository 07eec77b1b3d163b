package com.renralia.billing;

/**
 * Outcome of an in-app billing call, holding the store's response code.
 * 0 is the store's OK code; every other code is a failure.
 */
public class IabResult {

	/** ストアのレスポンスコード */
	private int response;

	/**
	 * コンストラクタ
	 * @param response ストアのレスポンスコード
	 */
	public IabResult(int response) {
		this.response = response;
	}

	/**
	 * 成功したか
	 * @return true : レスポンスコードが0(OK)
	 */
	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
}
