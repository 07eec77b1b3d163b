package com.renralia.billing;

/**
 * One purchase as the store reports it: the purchase data (JSON text) and its signature.
 * Both are passed to the FINISH API unchanged; the server verifies them.
 */
public class IabPurchase {

	/** 購入データ */
	private String purchaseData;
	/** 署名データ */
	private String signatureData;

	/**
	 * コンストラクタ
	 * @param purchaseData 購入データ
	 * @param signatureData 署名データ
	 */
	public IabPurchase(String purchaseData, String signatureData) {
		this.purchaseData = purchaseData;
		this.signatureData = signatureData;
	}

	/**
	 * 購入データを取得
	 * @return purchaseData
	 */
	public String getPurchaseData() {
		return purchaseData;
	}

	/**
	 * 署名データを取得
	 * @return signatureData
	 */
	public String getSignatureData() {
		return signatureData;
	}
}
