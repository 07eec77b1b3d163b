package com.renralia.preference;

import com.renralia.application.VLKoiApp;
import com.renralia.define.VLResource;

/**
 * ゲームのストーリー選択情報のパラメータを保存するクラス<br>
 * 
 */
public class VLStorySelectPref {

	/**
	 * Static-only holder. clear() resets every value in this class, string values by saving null
	 * and flags by saving false. This includes the scenario ID and next-view keys, which lack the
	 * STORY_SELECT prefix, so any other code reading those keys also sees the reset.
	 */
	private VLStorySelectPref() {}

	/**
	 * ストーリー選択の保存情報を全て消す.<br>
	 */
	public static void clear() {
		// シーズンID
		setSeasonId(null);
		// キャラID
		setCharaId(null);
		// プロローグキャラID
		setPrologueCharaId(null);
		// ジャンルID
		setGenreId(null);
		// 物語種別ID
		setGstoryTypeId(null);
		// 購入後遷移フラグ
		setPromotionAfterFlag(false);
		// 次回無償プレイ開放済みフラグ
		setNextFreePlayFlag(false);
		// 購入後シナリオ開始フラグ
		setBuyAfterFlag(false);
		// ムービー再生指示フラグ
		setMovieInfoFlag(false);
		// ムービーファイル名
		setMovieFileName(null);
		// 「新着」バナー表示状態フラグ
		setBannerReleaseFlag(false);
		// 「通常」バナー表示状態フラグ
		setBannerDisplayFlag(false);
		// TIPSのページNo
		setTipsPageNo(null);
		// TIPSの物語種別ID
		setTipsGstoryTypeId(null);
		// ワンエンドクリア開放済みフラグ
		setOneEndClearFlag(false);
		// アルバムスチル開放済みフラグ
		setAlbumReleaseFlag(false);
		// シナリオID
		setScenarioId(null);
		// 次画面ID
		setNextView(null);
	}

	/**
	 * シーズンIDを取得する.<br>
	 * 
	 * @return シーズンID
	 */
	public static String getSeasonId() {
		// Returns "" when no season has been chosen.
		return VLPreferenceKey.STORY_SELECT_SEASON_ID.loadString("");
	}

	/**
	 * シーズンIDを設定する.<br>
	 */
	public static void setSeasonId(String seasonId) {
		VLPreferenceKey.STORY_SELECT_SEASON_ID.save(seasonId);
	}

	/**
	 * キャラIDを取得する.<br>
	 * 
	 * @return キャラID
	 */
	public static String getCharaId() {
		return VLPreferenceKey.STORY_SELECT_CHARA_ID.loadString("");
	}

	/**
	 * キャラIDを設定する.<br>
	 * 
	 * @param charaId
	 *            キャラID
	 */
	public static void setCharaId(String charaId) {
		VLPreferenceKey.STORY_SELECT_CHARA_ID.save(charaId);
	}

	/**
	 * プロローグキャラIDを取得する.<br>
	 * 
	 * @return プロローグキャラID
	 */
	public static String getPrologueCharaId() {
		// Unlike the other IDs, an unset prologue character ID falls back to a resource value
		// rather than "". Callers therefore get that resource ID without having saved one.
		return VLPreferenceKey.STORY_SELECT_PROLOGUE_CHARA_ID.loadString(VLKoiApp.getResourceString(VLResource.STORY_SELECT_DEFAULT_CHARA_ID));
	}

	/**
	 * プロローグキャラIDを設定する.<br>
	 * 
	 * @param charaId
	 *            プロローグキャラID
	 */
	public static void setPrologueCharaId(String charaId) {
		VLPreferenceKey.STORY_SELECT_PROLOGUE_CHARA_ID.save(charaId);
	}

	/**
	 * 選択中のジャンルIDを取得する.<br>
	 * 
	 * @return ストーリーのジャンルID
	 */
	public static String getGenreId() {
		return VLPreferenceKey.STORY_SELECT_GENRE_ID.loadString("");
	}

	/**
	 * 選択中のジャンルIDを設定する.<br>
	 * 
	 * @param genreId
	 *            ストーリーのジャンルID
	 */
	public static void setGenreId(String genreId) {
		VLPreferenceKey.STORY_SELECT_GENRE_ID.save(genreId);
	}

	/**
	 * 選択中のストーリー種別IDを取得する.<br>
	 * 
	 * @return ストーリーのストーリー種別ID
	 */
	public static String getGstoryTypeId() {
		return VLPreferenceKey.STORY_SELECT_GSTORY_TYPE_ID.loadString("");
	}

	/**
	 * 選択中のストーリー種別IDを設定する.<br>
	 * 
	 * @param gstoryTypeId
	 *            ストーリーのストーリー種別ID
	 */
	public static void setGstoryTypeId(String gstoryTypeId) {
		VLPreferenceKey.STORY_SELECT_GSTORY_TYPE_ID.save(gstoryTypeId);
	}

	/**
	 * 購入後遷移フラグ取得する.<br>
	 * 
	 * @return 購入後遷移フラグ<br>
	 *         true：購入後遷移する<br>
	 *         false：購入後遷移しない<br>
	 */
	public static boolean isPromotionAfterFlag() {
		// Every flag in this class reads false when never saved, which matches the false that
		// clear() writes.
		return VLPreferenceKey.STORY_SELECT_PROMOTION_AFTER_FLAG.loadBoolean(false);
	}

	/**
	 * 購入後遷移フラグを設定する.<br>
	 * 
	 * @param promotionAfterFlag
	 *            購入後遷移フラグ
	 */
	public static void setPromotionAfterFlag(boolean promotionAfterFlag) {
		VLPreferenceKey.STORY_SELECT_PROMOTION_AFTER_FLAG.save(promotionAfterFlag);
	}

	/**
	 * 次回無償プレイ開放済みフラグ取得する.<br>
	 * 
	 * @return 次回無償プレイ開放済みフラグ<br>
	 *         true：次回無償プレイあり<br>
	 *         false：次回無償プレイなし<br>
	 */
	public static boolean isNextFreePlayFlag() {
		return VLPreferenceKey.STORY_SELECT_NEXT_FREE_PLAY_FLAG.loadBoolean(false);
	}

	/**
	 * 次回無償プレイ開放済みフラグを設定する.<br>
	 * 
	 * @param nextFreePlayFlag
	 *            次回無償プレイ開放済みフラグ
	 */
	public static void setNextFreePlayFlag(boolean nextFreePlayFlag) {
		VLPreferenceKey.STORY_SELECT_NEXT_FREE_PLAY_FLAG.save(nextFreePlayFlag);
	}

	/**
	 * 購入後シナリオ開始フラグ取得する.<br>
	 * 
	 * @return 購入後シナリオ開始フラグ<br>
	 *         true：購入後シナリオ開始する<br>
	 *         false：購入後シナリオ開始しない<br>
	 */
	public static boolean isBuyAfterFlag() {
		return VLPreferenceKey.STORY_SELECT_BUY_AFTER_FLAG.loadBoolean(false);
	}

	/**
	 * 購入後シナリオ開始フラグを設定する.<br>
	 * 
	 * @param buyAfterFlag
	 *            購入後シナリオ開始フラグ
	 */
	public static void setBuyAfterFlag(boolean buyAfterFlag) {
		VLPreferenceKey.STORY_SELECT_BUY_AFTER_FLAG.save(buyAfterFlag);
	}

	/**
	 * ムービー再生指示フラグを取得する.<br>
	 * 
	 * @return ムービー再生指示フラグ<br>
	 *         true：ムービー再生を指示する<br>
	 *         false：ムービー再生を指示しない<br>
	 */
	public static boolean isMovieInfoFlag() {
		return VLPreferenceKey.STORY_SELECT_MOVIE_INFO_FLAG.loadBoolean(false);
	}

	/**
	 * ムービー再生指示フラグを設定する.<br>
	 * 
	 * @param movieInfoFlag
	 *            ムービー再生指示フラグ
	 */
	public static void setMovieInfoFlag(boolean movieInfoFlag) {
		VLPreferenceKey.STORY_SELECT_MOVIE_INFO_FLAG.save(movieInfoFlag);
	}

	/**
	 * ムービーファイル名を取得する.<br>
	 * 
	 * @return ムービーファイル名
	 */
	public static String getMovieFileName() {
		// The movie file name is kept apart from isMovieInfoFlag. Setting one does not set the
		// other.
		return VLPreferenceKey.STORY_SELECT_MOVIE_FILE_NAME.loadString("");
	}

	/**
	 * ムービーファイル名を設定する.<br>
	 * 
	 * @param movieFileName
	 *            ムービーファイル名
	 */
	public static void setMovieFileName(String movieFileName) {
		VLPreferenceKey.STORY_SELECT_MOVIE_FILE_NAME.save(movieFileName);
	}

	/**
	 * 「新着」バナー表示状態フラグを取得する.<br>
	 * 
	 * @return 「新着」バナー表示状態フラグ<br>
	 *         true：表示する<br>
	 *         false：表示しない<br>
	 */
	public static boolean isBannerReleaseFlag() {
		return VLPreferenceKey.STORY_SELECT_BANNER_RELEASE_FLAG.loadBoolean(false);
	}

	/**
	 * 「新着」バナー表示状態フラグを設定する.<br>
	 * 
	 * @param bannerReleaseFlag
	 *            「新着」バナー表示状態フラグ
	 */
	public static void setBannerReleaseFlag(boolean bannerReleaseFlag) {
		VLPreferenceKey.STORY_SELECT_BANNER_RELEASE_FLAG.save(bannerReleaseFlag);
	}

	/**
	 * 「通常」バナー表示状態を取得する.<br>
	 * 
	 * @return 「通常」バナー表示状態フラグ<br>
	 *         true：表示する<br>
	 *         false：表示しない<br>
	 */
	public static boolean isBannerDisplayFlag() {
		return VLPreferenceKey.STORY_SELECT_BANNER_DISPLAY_FLAG.loadBoolean(false);
	}

	/**
	 * 「通常」バナー表示状態フラグを設定する.<br>
	 * 
	 * @param bannerDisplayFlag
	 *            「通常」バナー表示状態フラグ
	 */
	public static void setBannerDisplayFlag(boolean bannerDisplayFlag) {
		VLPreferenceKey.STORY_SELECT_BANNER_DISPLAY_FLAG.save(bannerDisplayFlag);
	}

	/**
	 * TIPSのページNoを取得する.<br>
	 * 
	 * @return TIPSのページNo
	 */
	public static String getTipsPageNo() {
		// Defaults to "1" rather than "". The page number is kept as a String.
		return VLPreferenceKey.STORY_SELECT_TIPS_PAGE_NO.loadString("1");
	}

	/**
	 * TIPSのページNoを設定する.<br>
	 * 
	 * @param tipsPageNo
	 *            TIPSのページNo
	 */
	public static void setTipsPageNo(String tipsPageNo) {
		VLPreferenceKey.STORY_SELECT_TIPS_PAGE_NO.save(tipsPageNo);
	}

	/**
	 * TIPSの物語種別IDを取得する.<br>
	 * 
	 * @return TIPSの物語種別ID
	 */
	public static String getTipsGstoryTypeId() {
		// The TIPS story type is stored apart from getGstoryTypeId, so changing one leaves the
		// other as it was.
		return VLPreferenceKey.STORY_SELECT_TIPS_GSTORY_TYPE_ID.loadString("");
	}

	/**
	 * TIPSの物語種別IDを設定する.<br>
	 * 
	 * @param gstoryTypeId
	 *            TIPSの物語種別ID
	 */
	public static void setTipsGstoryTypeId(String gstoryTypeId) {
		VLPreferenceKey.STORY_SELECT_TIPS_GSTORY_TYPE_ID.save(gstoryTypeId);
	}

	/**
	 * ワンエンドクリア開放済みフラグを取得する.<br>
	 * 
	 * @return ワンエンドクリア開放済みフラグ<br>
	 *         true：開放済み<br>
	 *         false：未開放<br>
	 */
	public static boolean isOneEndClearFlag() {
		return VLPreferenceKey.STORY_SELECT_ONE_END_CLEAR_FLAG.loadBoolean(false);
	}

	/**
	 * ワンエンドクリア開放済みフラグを設定する.<br>
	 * 
	 * @param oneEndClearFlag
	 *            ワンエンドクリア開放済みフラグ
	 */
	public static void setOneEndClearFlag(boolean oneEndClearFlag) {
		VLPreferenceKey.STORY_SELECT_ONE_END_CLEAR_FLAG.save(oneEndClearFlag);
	}

	/**
	 * アルバムスチル開放済みフラグを取得する.<br>
	 * 
	 * @return アルバムスチル開放済みフラグ<br>
	 *         true：開放済み<br>
	 *         false：未開放<br>
	 */
	public static boolean isAlbumReleaseFlag() {
		return VLPreferenceKey.STORY_SELECT_ALBUM_RELEASE_FLAG.loadBoolean(false);
	}

	/**
	 * アルバムスチル開放済みフラグを設定する.<br>
	 * 
	 * @param albumReleaseFlag
	 *            アルバムスチル開放済みフラグ
	 */
	public static void setAlbumReleaseFlag(boolean albumReleaseFlag) {
		VLPreferenceKey.STORY_SELECT_ALBUM_RELEASE_FLAG.save(albumReleaseFlag);
	}

	/**
	 * 選択中のシナリオIDを取得する.<br>
	 * 
	 * @return シナリオID
	 */
	public static String getScenarioId() {
		// Reads PLAY_SCENARIO_ID, a key outside the STORY_SELECT group. The same value is visible
		// to any other code that uses that key.
		return VLPreferenceKey.PLAY_SCENARIO_ID.loadString("");
	}

	/**
	 * 選択中のシナリオIDを設定する.<br>
	 * 
	 * @param scenarioId
	 *            シナリオID
	 */
	public static void setScenarioId(String scenarioId) {
		VLPreferenceKey.PLAY_SCENARIO_ID.save(scenarioId);
	}

	/**
	 * 選択中の次画面IDを取得する.<br>
	 * 
	 * @return 次画面ID
	 */
	public static String getNextView() {
		// Reads NEXT_VIEW, also outside the STORY_SELECT group, and is reset by clear() as well.
		return VLPreferenceKey.NEXT_VIEW.loadString("");
	}

	/**
	 * 次画面IDを設定する.<br>
	 * 
	 * @param nextview
	 *            次画面ID
	 */
	public static void setNextView(String nextview) {
		VLPreferenceKey.NEXT_VIEW.save(nextview);
	}
}
