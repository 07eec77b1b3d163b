package com.renralia.store;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN for the platform's in-app billing store (the store app and its billing service), which
 * is not available here. IabHelper and BillingUtil talk to it in its place.
 *
 * It answers UNPAID: billing is supported (so the app's START request to the game server runs),
 * a buy is refused with error 6, no item is owned and no price is known. Only a test's own call
 * (the package-private setters below, used from test sources in this package) may make it report
 * a buyable or an owned item or a price. Whatever it reports, a purchase is granted only by the
 * game server's FINISH answer; this class verifies nothing and grants nothing.
 */
public final class StoreStandIn {

	/** Store response codes, as the platform store numbers them. */
	public static final int RESULT_OK = 0;
	public static final int RESULT_ERROR = 6;
	public static final int RESULT_ITEM_ALREADY_OWNED = 7;

	/** Action of the purchase screen intent; a test answers it with the activity result. */
	public static final String ACTION_PURCHASE = "com.renralia.store.PURCHASE";
	public static final String EXTRA_SKU = "sku";
	public static final String EXTRA_DEVELOPER_PAYLOAD = "developer_payload";

	/** Skus a test made buyable. */
	private static final Set<String> buyable = new HashSet<String>();
	/** Skus a test made owned: sku -> {purchase data, signature}. */
	private static final Map<String, String[]> owned = new HashMap<String, String[]>();
	/** Prices a test set: sku -> formatted price. */
	private static final Map<String, String> prices = new HashMap<String, String>();
	/** Every price query, in order (read by tests). */
	private static final List<String> priceQueries = new ArrayList<String>();

	private StoreStandIn() {}

	/**
	 * @param packageName the asking app's package
	 * @return always RESULT_OK
	 */
	public static synchronized int isBillingSupported(String packageName) {
		return RESULT_OK;
	}

	/**
	 * @param sku product id
	 * @return RESULT_ITEM_ALREADY_OWNED for an owned sku, RESULT_OK for a buyable one (the caller
	 *         then launches getBuyIntent), otherwise RESULT_ERROR
	 */
	public static synchronized int getBuyResponse(String sku) {
		if (owned.containsKey(sku)) {
			return RESULT_ITEM_ALREADY_OWNED;
		}
		if (buyable.contains(sku)) {
			return RESULT_OK;
		}
		return RESULT_ERROR;
	}

	/**
	 * The purchase screen's intent. Its result (RESPONSE_CODE, INAPP_PURCHASE_DATA,
	 * INAPP_DATA_SIGNATURE) is delivered by the test.
	 */
	public static Intent getBuyIntent(String sku, String developerPayload) {
		Intent intent = new Intent(ACTION_PURCHASE);
		intent.putExtra(EXTRA_SKU, sku);
		intent.putExtra(EXTRA_DEVELOPER_PAYLOAD, developerPayload);
		return intent;
	}

	/**
	 * @param sku product id
	 * @return {purchase data, signature} of the owned sku, or null
	 */
	public static synchronized String[] getPurchase(String sku) {
		String[] purchase = owned.get(sku);
		return purchase == null ? null : purchase.clone();
	}

	/**
	 * @param sku product id
	 * @return the formatted price, or null when none is known
	 */
	public static synchronized String getPrice(String sku) {
		priceQueries.add(sku);
		return prices.get(sku);
	}

	/**
	 * @return the skus asked for a price so far, in order
	 */
	public static synchronized List<String> getPriceQueries() {
		return new ArrayList<String>(priceQueries);
	}

	// ---------------------------------------------------------------- test-only (package-private)

	static synchronized void setBuyable(String sku) {
		buyable.add(sku);
	}

	static synchronized void setOwned(String sku, String purchaseData, String signature) {
		owned.put(sku, new String[] { purchaseData, signature });
	}

	static synchronized void setPrice(String sku, String price) {
		prices.put(sku, price);
	}

	static synchronized void reset() {
		buyable.clear();
		owned.clear();
		prices.clear();
		priceQueries.clear();
	}
}
