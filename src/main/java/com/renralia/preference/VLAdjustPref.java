/*
 * Stores and reads two strings per item, an Adjust event token and a price, under keys built from
 * the item number. Each method parses the id, formats the key, and then calls the static
 * VLPreferenceKey save or loadString.
 */
package com.renralia.preference;

import static com.renralia.preference.VLPreferenceKey.*;

public class VLAdjustPref {
	// ---------------------------------------------------------- 
	// コンストラクタ
	// ---------------------------------------------------------- 
	private VLAdjustPref() {}

	/**
	 * Adjustトークン保存
	 * @param itemId
	 * @param token
	 */
	public static void setAdEventToken (String itemId, String token) {
		// Integer.parseInt throws NumberFormatException for a null or non-numeric id, and "7" and
		// "007" both give 7.
		int inddex = Integer.parseInt(itemId);
		// Pads the number to at least three digits, so id 7 gives KEY_AD_EVENT_TOKEN007 and id
		// 1234 gives KEY_AD_EVENT_TOKEN1234. The key uses the constant's bare name, without the
		// environment suffix that the instance methods add.
		String key = String.format(KEY_AD_EVENT_TOKEN + "%1$03d", inddex);
		VLPreferenceKey.save(key, token);
	}
	
	/**
	 * Adjustトークン取得 
	 * @param itemId
	 * @return
	 */
	public static String getAdEventToken (String itemId) {
		int inddex = Integer.parseInt(itemId);
		String key = String.format(KEY_AD_EVENT_TOKEN + "%1$03d", inddex);
		// Returns an empty string when no token has been stored for this item.
		return VLPreferenceKey.loadString(key, "");
	}
	
	/**
	 * Point値設定 
	 * @param itemId
	 * @param price
	 */
	public static void setAdEventPrice (String itemId, String price) {
		int inddex = Integer.parseInt(itemId);
		String key = String.format(KEY_AD_EVENT_PRICE + "%1$03d", inddex);
		VLPreferenceKey.save(key, price);
	}
	
	/**
	 * Id毎の値段取得 
	 * @param itemId
	 * @return
	 */
	public static String getAdEventPrice (String itemId) {
		int inddex = Integer.parseInt(itemId);
		String key = String.format(KEY_AD_EVENT_PRICE + "%1$03d", inddex);
		return VLPreferenceKey.loadString(key, "");
	}
}
