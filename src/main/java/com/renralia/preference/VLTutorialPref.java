/*
 * Keeps five tutorial flags, each under its own VLPreferenceKey, and every getter here reads an
 * unsaved flag as false. onTutorial and offTutorial write the same value to all five through
 * setAllTutorial, while each off method clears a single key as that tutorial finishes. The home
 * pair and the story-select pair are read so that the second flag counts only after the first is
 * cleared, so prologue comes before story and chara before genre.
 */
package com.renralia.preference;

/**
 * チュートリアルに関する設定のパラメータを保存するクラス<br>
 * 
 */
public class VLTutorialPref {

	private VLTutorialPref() {}

	/**
	 * チュートリアルを全て有効にする.<br>
	 */
	public static void onTutorial() {
		// Sets both members of each pair; the paired getters still expose only the first one until
		// it is cleared.
		setAllTutorial(true);
	}

	/**
	 * チュートリアルを全て無効にする.<br>
	 */
	public static void offTutorial() {
		// After this every getter in this class returns false.
		setAllTutorial(false);
	}

	/**
	 * チュートリアルを操作する.<br>
	 * 
	 * @param flag 全チュートリアル状態
	 */
	private static void setAllTutorial(boolean flag) {
		// ダウンロード
		VLPreferenceKey.TUTORIAL_DOWNLOAD_FLAG.save(flag);
		// プロローグホーム
		VLPreferenceKey.TUTORIAL_HOME_PROLOGUE_FLAG.save(flag);
		// ストーリーホーム
		VLPreferenceKey.TUTORIAL_HOME_STORY_FLAG.save(flag);
		// ストーリー選択：ジャンル
		VLPreferenceKey.TUTORIAL_STORY_SELECT_GENRE_FLAG.save(flag);
		// ストーリー選択：キャラ
		VLPreferenceKey.TUTORIAL_STORY_SELECT_CHARA_FLAG.save(flag);
	}

	/**
	 * ダウンロードチュートリアル状態を取得する.<br>
	 * 
	 * @return チュートリアル状態<br>
	 *         true：有効<br>
	 *         false：無効<br>
	 */
	public static boolean isTutorialDownloadFlag() {
		return VLPreferenceKey.TUTORIAL_DOWNLOAD_FLAG.loadBoolean(false);
	}

	/**
	 * ダウンロードチュートリアル状態を無効にする.<br>
	 */
	public static void offTutorialDownloadFlag() {
		VLPreferenceKey.TUTORIAL_DOWNLOAD_FLAG.save(false);
	}

	/**
	 * ホーム画面チュートリアル状態を取得する.<br>
	 * 
	 * @return チュートリアル状態<br>
	 *         true：有効<br>
	 *         false：無効<br>
	 */
	public static boolean isTutorialHomeFlag() {
		// True if either home tutorial is pending; because isTutorialHomeStoryFlag already needs
		// the prologue flag off, at most one operand is true.
		return isTutorialHomePrologueFlag() || isTutorialHomeStoryFlag();
	}

	/**
	 * プロローグホーム画面チュートリアル状態を取得する.<br>
	 * 
	 * @return チュートリアル状態<br>
	 *         true：有効<br>
	 *         false：無効<br>
	 */
	public static boolean isTutorialHomePrologueFlag() {
		return VLPreferenceKey.TUTORIAL_HOME_PROLOGUE_FLAG.loadBoolean(false);
	}

	/**
	 * プロローグホーム画面チュートリアルを無効にする.<br>
	 */
	public static void offTutorialHomePrologueFlag() {
		VLPreferenceKey.TUTORIAL_HOME_PROLOGUE_FLAG.save(false);
	}

	/**
	 * ストーリーホーム画面チュートリアル状態を取得する.<br>
	 * 
	 * @return チュートリアル状態<br>
	 *         true：有効<br>
	 *         false：無効<br>
	 */
	public static boolean isTutorialHomeStoryFlag() {
		// With prologue and story both saved true this returns false; it becomes true once
		// offTutorialHomePrologueFlag clears the prologue key.
		return !isTutorialHomePrologueFlag() && VLPreferenceKey.TUTORIAL_HOME_STORY_FLAG.loadBoolean(false);
	}

	/**
	 * ストーリーホーム画面チュートリアルを無効にする.<br>
	 */
	public static void offTutorialHomeStoryFlag() {
		VLPreferenceKey.TUTORIAL_HOME_STORY_FLAG.save(false);
	}

	/**
	 * ストーリー選択画面チュートリアル状態を取得する.<br>
	 * 
	 * @return チュートリアル状態<br>
	 *         true：有効<br>
	 *         false：無効<br>
	 */
	public static boolean isTutorialStorySelectFlag() {
		return isTutorialStorySelectCharaFlag() || isTutorialStorySelectGenreFlag();
	}

	/**
	 * ストーリー選択画面キャラチュートリアル状態を取得する.<br>
	 * 
	 * @return チュートリアル状態<br>
	 *         true：有効<br>
	 *         false：無効<br>
	 */
	public static boolean isTutorialStorySelectCharaFlag() {
		return VLPreferenceKey.TUTORIAL_STORY_SELECT_CHARA_FLAG.loadBoolean(false);
	}

	/**
	 * ストーリー選択画面キャラチュートリアルを無効にする.<br>
	 */
	public static void offTutorialStorySelectCharaFlag() {
		VLPreferenceKey.TUTORIAL_STORY_SELECT_CHARA_FLAG.save(false);
	}

	/**
	 * ストーリー選択画面ジャンルチュートリアル状態を取得する.<br>
	 * 
	 * @return チュートリアル状態<br>
	 *         true：有効<br>
	 *         false：無効<br>
	 */
	public static boolean isTutorialStorySelectGenreFlag() {
		// Chara masks genre: with chara=true and genre=true this returns false, with chara=false
		// and genre=true it returns true.
		return !isTutorialStorySelectCharaFlag() && VLPreferenceKey.TUTORIAL_STORY_SELECT_GENRE_FLAG.loadBoolean(false);
	}

	/**
	 * ストーリー選択画面ジャンルチュートリアルを無効にする.<br>
	 */
	public static void offTutorialStorySelectGenreFlag() {
		VLPreferenceKey.TUTORIAL_STORY_SELECT_GENRE_FLAG.save(false);
	}

}
