/*
 * Carries the result of a navigation step: the view to show, an optional movie file, flags for
 * banner release, clear, album image release and free play state, and the season, story type and
 * scenario ids for the next play.
 */
package com.renralia.dto;

public class VLUnityNavigateDto {
	/** Web IF movie用 viewタイプ */
	private String viewName;
	/** 遷移先movieファイル名(存在する場合) */
	private String movieFileName;
	/** バナーを解放するかどうか */
	private boolean bannerReleaseFlag;
	/** クリアイベント発生 */
	private boolean clearFlag;
	/** freeplayの回数が終了したかの確認用 */
	private boolean freePlayEndFlag;
	/** 次の１本遊びがフリープレイかの確認用 */
	private boolean nextFreePlayFlag;
	/** 次の１本遊びのシーズンID */
	private String nextSeasonId;
	/** イベントを一本遊びするのかどうかの確認用 */
	private boolean oneEndClearFlag;
	/** 次の１本遊びのストーリータイプ */
	private String nextGStoryTypeId;
	/** アルバム画像解放IDをハンドリングするための変数 */
	private boolean albumImageReleaseFlag;
	/** シナリオIDをハンドリングするための変数 */
	private String scenarioId;

	/**
	 * Every accessor reads or writes its field with no validation or cross-checking. Nothing here
	 * ties nextSeasonId or nextGStoryTypeId to nextFreePlayFlag or oneEndClearFlag, so callers
	 * must keep them consistent themselves.
	 */
	public String getNextSeasonId() {
		return nextSeasonId;
	}
	public void setNextSeasonId(String nextSeasonId) {
		this.nextSeasonId = nextSeasonId;
	}
	public String getNextGStoryTypeId() {
		return nextGStoryTypeId;
	}
	public void setNextGStoryTypeId(String nextGStoryTypeId) {
		this.nextGStoryTypeId = nextGStoryTypeId;
	}
	/**
	 * The boolean fields start false and the String fields start null until a setter is called, so
	 * a freshly built instance means no clear, no banner release and no next play.
	 */
	public boolean isClearFlag() {
		return clearFlag;
	}
	public void setClearFlag(boolean clearFlag) {
		this.clearFlag = clearFlag;
	}
	public boolean isFreePlayEndFlag() {
		return freePlayEndFlag;
	}
	public void setFreePlayEndFlag(boolean freePlayEndFlag) {
		this.freePlayEndFlag = freePlayEndFlag;
	}
	public boolean isNextFreePlayFlag() {
		return nextFreePlayFlag;
	}
	public void setNextFreePlayFlag(boolean nextFreePlayFlag) {
		this.nextFreePlayFlag = nextFreePlayFlag;
	}
	public String getViewName() {
		return viewName;
	}
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	public String getMovieFileName() {
		return movieFileName;
	}
	public void setMovieFileName(String movieFileName) {
		this.movieFileName = movieFileName;
	}
	public boolean isBannerReleaseFlag() {
		return bannerReleaseFlag;
	}
	public void setBannerReleaseFlag(boolean bannerReleaseFlag) {
		this.bannerReleaseFlag = bannerReleaseFlag;
	}
	public boolean isOneEndClearFlag() {
		return oneEndClearFlag;
	}
	public void setOneEndClearFlag(boolean oneEndClearFlag) {
		this.oneEndClearFlag = oneEndClearFlag;
	}
	public boolean isAlbumImageReleaseFlag() {
		return albumImageReleaseFlag;
	}
	public void setAlbumImageReleaseFlag(boolean albumImageReleaseFlag) {
		this.albumImageReleaseFlag = albumImageReleaseFlag;
	}
	public String getScenarioId() {
		return scenarioId;
	}
	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}
}
