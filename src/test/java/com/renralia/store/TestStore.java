package com.renralia.store;

/**
 * A test's own calls on the store stand-in: the only way a test makes the store report a buyable
 * or an owned item or a price. The stand-in answers unpaid otherwise.
 */
public final class TestStore {

	private TestStore() {
	}

	/** The store answers unpaid again, as it does by default. */
	public static void reset() {
		StoreStandIn.reset();
	}

	/** The store lets the user buy the sku (the test then answers the purchase screen). */
	public static void buyable(String sku) {
		StoreStandIn.setBuyable(sku);
	}

	/** The store reports the sku as owned, with this purchase data and signature. */
	public static void owned(String sku, String purchaseData, String signature) {
		StoreStandIn.setOwned(sku, purchaseData, signature);
	}

	/** The store knows this price for the sku. */
	public static void price(String sku, String price) {
		StoreStandIn.setPrice(sku, price);
	}
}
