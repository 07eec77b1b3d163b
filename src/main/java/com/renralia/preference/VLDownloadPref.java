/*
 * Persists download state: a version number per content type, a price per item number, and two
 * flags. Versions use raw keys built from the constant's name, while prices and flags use the
 * enum's suffixed keys.
 */
package com.renralia.preference;

import static com.renralia.preference.VLPreferenceKey.*;

/**
 * ダウンロード情報
 *
 */
public class VLDownloadPref {
	
	// ---------------------------------------------------------- 
	// コンストラクタ
	// ---------------------------------------------------------- 
	private VLDownloadPref() {}

	
	/** バージョン */
	public static void setVersion(String type, int version) {
		// The key is the bare constant name followed by the type, so type "bg" gives
		// DOWNLOAD_VERSION_bg, with no environment suffix. The int is stored as its decimal text.
		VLPreferenceKey.save(VLPreferenceKey.DOWNLOAD_VERSION_.name() + type, version);
	}
	
	public static int getVersion(String type) {
		String version = VLPreferenceKey.load(VLPreferenceKey.DOWNLOAD_VERSION_.name() + type);
		// A missing entry reads as version 0, and stored text is parsed back with parseInt.
		return (version == null) ? 0 : Integer.parseInt(version);
	}
	
	/** アイテム価格 */
	public static String getItemPrice(String itemId) {
		int i = Integer.parseInt(itemId);
		// Uses the suffixed key with the parsed number appended without padding, so "007" and "7"
		// share one entry.
		return DOWNLOAD_ITEM_PRICE.loadString(i, "");
	}
	
	/** アイテム価格 */
	public static void setItemPrice(String itemId, String value) {
		int i = Integer.parseInt(itemId);
		DOWNLOAD_ITEM_PRICE.save(i, value);
	}

	/** Zipダウンロードフラグ */
	public static boolean getZipDownloadFlag() {
		// Reads as false until the flag has been saved.
		return ZIP_DOWNLOAD_FLAG.loadBoolean(false);
	}
	public static void setZipDownloadFlag(boolean value) {
		ZIP_DOWNLOAD_FLAG.save(value);
	}

	/** ReDownLoadフラグ */
	public static boolean getReDownloadFlag() {
		return RE_DOWNLOAD_FLAG.loadBoolean(false);
	}
	
	/** ReDownLoadフラグ */
	public static void setReDownloadFlag(boolean redownloadFlag) {
		RE_DOWNLOAD_FLAG.save(redownloadFlag);
	}
	
}
