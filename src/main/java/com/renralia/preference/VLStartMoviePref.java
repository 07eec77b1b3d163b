/*
 * Persists one boolean, the start-movie skip flag, under MOVIE_SKIP_FLAG; onMovieSkipFlag and
 * offMovieSkipFlag write it only through the private setter.
 */
package com.renralia.preference;

/**
 * 開始ムービーに関する設定のパラメータを保存するクラス<br>
 * 
 */
public class VLStartMoviePref {

	private VLStartMoviePref() {}
	
	/**
	 * 開始ムービースキップフラグを有効にする.<br>
	 */
	public static void onMovieSkipFlag() {
		setMovieSkipFlag(true);
	}

	/**
	 * 開始ムービースキップフラグを無効にする.<br>
	 */
	public static void offMovieSkipFlag() {
		setMovieSkipFlag(false);
	}
	
	/**
	 * 開始ムービースキップフラグを操作する.<br>
	 * 
	 * @param flag 開始ムービースキップフラグ
	 */
	private static void setMovieSkipFlag(boolean flag) {
		VLPreferenceKey.MOVIE_SKIP_FLAG.save(flag);
	}

	/**
	 * 開始ムービースキップフラグを取得する.<br>
	 * 
	 * @return true スキップ有効<br>
	 *         false スキップ無効
	 */
	public static boolean isMovieSkipFlag() {
		// Calls loadBoolean without a default, so a never-saved flag reads as that overload's
		// default.
		return VLPreferenceKey.MOVIE_SKIP_FLAG.loadBoolean();
	}

}
