/*
 * Persists the state of the extra-story selection: buy and promotion flags, the chosen genre, a
 * sub-genre id per genre, the list start position and the detail story id. The genre is saved by
 * its enum name and read back through VLExtraGenre.getGenreByName, falling back to POPULAR.
 */
package com.renralia.preference;

import static com.renralia.preference.VLPreferenceKey.*;

import com.renralia.define.VLExtraGenre;

/**
 * 番外管理情報
 */
public class VLExtraSelectPref {
	
	// ---------------------------------------------------------- 
	// コンストラクタ
	// ---------------------------------------------------------- 
	private VLExtraSelectPref () {}
    
    /**
     * 初期化
     */
    public static void clear() {
    	// Resets the state to its defaults. The genre is stored as POPULAR rather than removed,
    	// the detail story is removed, and the sub-genre ids are left untouched.
    	VLExtraSelectPref.setBuyAfterFlag(false);
    	VLExtraSelectPref.setExtraGenre(null);
    	VLExtraSelectPref.setStartPositionX(0);
    	VLExtraSelectPref.setDetailStory(null);
    	VLExtraSelectPref.setPromotionAfterFlag(false);
    }
    
    /** 【番外】購入後フラグ */
    public static boolean isBuyAfterFlag() {
        return EXTRA_SELECT_BUY_AFTER_FLAG.loadBoolean(false);
    }
    
    /** 【番外】購入後フラグ */
    public static void setBuyAfterFlag(boolean buyAfterFlag) {
        EXTRA_SELECT_BUY_AFTER_FLAG.save(buyAfterFlag);
    }
    
    /** 【番外】ジャンル */
    public static VLExtraGenre getExtraGenre() {
        // A missing entry gives "", and any name that getGenreByName does not resolve falls back
        // to POPULAR, so this never returns null.
        String lastGenre = EXTRA_SELECT_GENRE.loadString("");
        VLExtraGenre genre = VLExtraGenre.getGenreByName(lastGenre);
        if (genre == null) {
        	genre = VLExtraGenre.POPULAR;
        }
        return genre;
    }
    
    /** 【番外】ジャンル */
    public static void setExtraGenre(VLExtraGenre genre) {
    	// A null genre saves POPULAR, so the stored genre is never removed through this setter.
    	EXTRA_SELECT_GENRE.save((genre == null) ? VLExtraGenre.POPULAR.name() : genre.name());
    }
    
    /** 【番外】サブジャンルID */
    public static String getExtraGenreId(VLExtraGenre genre) {
    	String key = String.valueOf(VLExtraGenre.getSubGenreKey(genre));
    	// Two String arguments resolve to the static loadString(String, String), so the key is
    	// only the sub-genre key text, without EXTRA_GENRE_ID's name or suffix. setExtraGenreId
    	// must build the key the same way.
    	return EXTRA_GENRE_ID.loadString(key, "");
    }
    
    /** 【番外】サブジャンルID */
    public static void setExtraGenreId(VLExtraGenre genre, String subGenreId) {
    	String key = String.valueOf(VLExtraGenre.getSubGenreKey(genre));
    	// This likewise resolves to the static save(String, Object) with the raw sub-genre key.
    	EXTRA_GENRE_ID.save(key, subGenreId);
    }
    
    /** 【番外】一覧上の開始位置X */
    public static int getStartPositionX() {
        // The value is parsed as an int, and a missing entry gives 0.
        return EXTRA_START_POSITION_X.loadInt(0);
    }
    
    /** 【番外】一覧上の開始位置X */
    public static void setStartPositionX(int position) {
    	EXTRA_START_POSITION_X.save(position);
    }
    
    /** 店舗特典付物語の詳細フラグ */
    public static boolean isDetailFlag() {
    	// Returns true when the detail story id is non-empty. The "" default from getDetailStory
    	// keeps length() from being called on null.
    	return (getDetailStory().length() > 0);
    }
    
    /** 店舗特典付物語の詳細ストーリーを取得 */
    public static String getDetailStory() {
    	return EXTRA_DETAIL_GSTORY_TYPE_ID.loadString("");
    }
    
    /** 店舗特典付物語の詳細ストーリーを設定 */
    public static void setDetailStory(String gstoryTypeId) {
    	// Passing null removes the entry, which makes isDetailFlag false.
    	// VLPlayPref.setAllGstoryTypeId also writes this entry.
    	EXTRA_DETAIL_GSTORY_TYPE_ID.save(gstoryTypeId);
    }

	/** プロモーションコード適用後フラグ */
	public static boolean isPromotionAfterFlag() {
		return EXTRA_DETAIL_PROMOTION_AFTER_FLAG.loadBoolean(false);
	}
	
	/** プロモーションコード適用後フラグセット */
	public static void setPromotionAfterFlag(boolean flag) {
		EXTRA_DETAIL_PROMOTION_AFTER_FLAG.save(flag);
	}
}
