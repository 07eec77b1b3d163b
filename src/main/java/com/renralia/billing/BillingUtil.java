package com.renralia.billing;

import com.renralia.application.VLKoiApp;
import com.renralia.preference.VLDownloadPref;
import com.renralia.store.StoreStandIn;
import com.renralia.util.VLLogUtil;

/**
 * Price lookups against the platform store. The store is bound by startBillingService and again
 * on demand, because every lookup ends with releaseBind. A price found is also kept in
 * VLDownloadPref, which the screens fall back to when the store has none.
 */
public class BillingUtil {

	/** ストアと接続中か */
	private static boolean bound = false;
	/** 直前に取得した価格 */
	private static String itemPrice = null;

	private BillingUtil() {}

	/**
	 * ストアとの接続開始
	 */
	public static void startBillingService() {
		bind();
	}

	/**
	 * 価格取得. The price is kept for the following getPrice.
	 * @param productId 商品ID
	 */
	public static void getItemPrice(String productId) {
		itemPrice = null;
		if (productId != null && bind()) {
			itemPrice = StoreStandIn.getPrice(productId);
		}
		VLLogUtil.logD("BillingUtil price : ", itemPrice);
	}

	/**
	 * 直前に取得した価格を返し、空でなければ保存する
	 * @param itemId アイテムID
	 * @return 価格、無い場合はnullまたは空文字
	 */
	public static String getPrice(String itemId) {
		String price = itemPrice;
		// VLDownloadPref keys prices by the number in itemId, so only a numeric id is stored.
		if (price != null && price.length() > 0 && isNumber(itemId)) {
			VLDownloadPref.setItemPrice(itemId, price);
		}
		return price;
	}

	/**
	 * ストアとの接続解除
	 */
	public static void releaseBind() {
		bound = false;
	}

	/**
	 * ストアと接続する(接続済みなら何もしない)
	 * @return 接続できたか
	 */
	private static boolean bind() {
		if (!bound) {
			bound = StoreStandIn.isBillingSupported(VLKoiApp.getContext().getPackageName())
					== IabHelper.BILLING_RESPONSE_RESULT_OK;
		}
		return bound;
	}

	/**
	 * @return true : 数字のみ(Integer.parseIntで読める)
	 */
	private static boolean isNumber(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
