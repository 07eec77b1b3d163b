package com.renralia.preference;

public class VLNewBadgePref {

	private VLNewBadgePref () {
		
	}
	
	/**
	 * Preferenceへ日付を登録 
	 * @param time 現在日時
	 * @param key
	 */	
	public static void setNewBadgeDate (String time, String key) {
		VLPreferenceKey.save(VLPreferenceKey.KEY_NEW_BADGE + "_" + key, time);
	}

	/**
	 * Preferenceから日付を取得 
	 * @param key
	 * @return　Preferenceから取得した時間
	 */	
	public static String getNewBadgeDate (String key) {
		// Key is KEY_NEW_BADGE_ plus key, with no environment suffix. Returns null, not "", when
		// never set.
		return VLPreferenceKey.loadString(VLPreferenceKey.KEY_NEW_BADGE + "_" + key, null);
	}
}
