/*
 * Keeps the fields of one purchase as separate preference entries: target story type, product
 * number, item, order, receipt, purchase and signature data, return view, route and type. clear
 * removes all of them by writing null. Every getter here returns null rather than an empty string
 * when its entry is absent, so callers must check for null.
 */
package com.renralia.preference;

import static com.renralia.preference.VLPreferenceKey.*;

/**
 * <b>VLBillingPref</b><br>
 * 課金パラメータ管理クラス
 *
 */
public class VLBillingPref {
    // ---------------------------------------------------------- 
    // コンストラクタ
    // ---------------------------------------------------------- 
    private VLBillingPref() {}
    
    /**
     * 初期化
     */
    public static void clear() {
		// Writing null through a setter removes that entry. Each setter commits on its own, so
		// this makes eleven synchronous writes, and a failure partway leaves the earlier entries
		// already cleared.
		VLBillingPref.setGstoryTypeId(null);
		VLBillingPref.setProductNumber(null);
		VLBillingPref.setItemId(null);
		VLBillingPref.setOrderId(null);
		VLBillingPref.setReceiptData(null);
		VLBillingPref.setReturnViewName(null);
		// Route and type use the BUY_ROUTE and BUY_TYPE keys instead of BILLING_ ones, and they
		// are still reset here together with the billing entries.
		VLBillingPref.setBuyRoute(null);
		VLBillingPref.setBuyType(null);
		VLBillingPref.setPurchaseData(null);
		VLBillingPref.setSignatureData(null);
		VLBillingPref.setBuyTempData(null);
    }
    
    /** 【課金】購入対象GSTORYタイプID */
    public static String getGstoryTypeId() {
        // loadString() with no default returns null when the entry is absent or was cleared.
        return BILLING_GSTORY_TYPE_ID.loadString();
    }
    
    /** 【課金】購入対象GSTORYタイプID */
    public static void setGstoryTypeId(String gstoryTypeId) {
        // Passing null removes the entry, and any other value is stored as its text.
        BILLING_GSTORY_TYPE_ID.save(gstoryTypeId);
    }

    /**
     * 【課金】購入product番号取得
     */
    public static String getProductNumber() {
        return BILLING_PRODUCT_NUMBER.loadString();
    }
    /** 【課金】購入product番号設定 */
    public static void setProductNumber(String pNumber) {
        BILLING_PRODUCT_NUMBER.save(pNumber);
    }
    
    /** 【課金】ItemId */
    public static String getItemId() {
        return BILLING_ITEM_ID.loadString();
    }
    
    /** 【課金】ItemId */
    public static void setItemId(String itemId) {
        BILLING_ITEM_ID.save(itemId);
    }
    
    /** 【課金】課金注文ID */
    public static String getOrdeId() {
        // Reads the value written by setOrderId, and returns null if nothing has been stored.
        return BILLING_ORDER_ID.loadString();
    }
    
    /** 【課金】課金注文ID */
    public static void setOrderId(String orderId) {
    	BILLING_ORDER_ID.save(orderId);
    }
    
    /** 【課金】Receipt Data */
    public static String getReceiptData() {
        // Returns null after clear or before setReceiptData has been called.
        return BILLING_RECEIPT_DATA.loadString();
    }
    
    /** 【課金】Receipt Data */
    public static void setReceiptData(String receiptData) {
        BILLING_RECEIPT_DATA.save(receiptData);
    }
    
    /** 【課金】課金終了後の戻りView名 */
    public static String getReturnViewName() {
        return BILLING_RETURN_VIEW_NAME.loadString();
    }
    
    /** 【課金】課金終了後の戻りView名 */
    public static void setReturnViewName(String viewName) {
        BILLING_RETURN_VIEW_NAME.save(viewName);
    }
    
    /** 【課金】購入データ */
    public static String getPurchaseData() {
        return BILLING_PURCHASE_DATA.loadString();
    }
    
    /** 【課金】購入データ */
    public static void setPurchaseData(String receiptData) {
    	// The parameter is named receiptData, but the value goes to BILLING_PURCHASE_DATA. The
    	// same holds for the signature and buy-temp setters below.
    	BILLING_PURCHASE_DATA.save(receiptData);
    }
    
    /** 【課金】署名データ */
    public static String getSignatureData() {
        return BILLING_SIGNATURE_DATA.loadString();
    }
    
    /** 【課金】署名データ */
    public static void setSignatureData(String receiptData) {
    	// Stored under BILLING_SIGNATURE_DATA, separate from the purchase data, so the two values
    	// are written by two separate calls.
    	BILLING_SIGNATURE_DATA.save(receiptData);
    }
    
    /** 【課金】購入時レスポンスデータ */
    public static String getBuyTempData() {
        return BILLING_BUY_TEMP_DATA.loadString();
    }
    
    /** 【課金】購入時レスポンスデータ */
    public static void setBuyTempData(String receiptData) {
    	BILLING_BUY_TEMP_DATA.save(receiptData);
    }

    /** 購入ルート */
    public static String getBuyRoute() {
    	// Like the BILLING_ getters, this returns null when the entry is absent.
    	return BUY_ROUTE.loadString();
    }
    
    /** 購入ルート */
    public static void setBuyRoute(String buyRouet) {
    	BUY_ROUTE.save(buyRouet);
    }

    /** 課金タイプ */
    public static String getBuyType() {
    	return BUY_TYPE.loadString();
    }
    
    /** 課金タイプ */
    public static void setBuyType(String buyType) {
    	// Passing null removes the entry, so getBuyType then returns null.
    	BUY_TYPE.save(buyType);
    }

}
