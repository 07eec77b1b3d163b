/*
 * Close-button handler for the story select movie replay: it clears the stored movie file name,
 * resets the banner display and banner release flags in preferences, and clears the activity's
 * after-movie flag.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLStorySelectPref;

/**
 * ストーリー選択(配信再生)閉じるボタンクリックリスナ<br>
 */
public class VLStorySelectMovieReplayCloseListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLStorySelectActivity activity;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 */
	public VLStorySelectMovieReplayCloseListener(VLStorySelectActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}
	/**
	 * All four resets run on every click whatever the current values are, so a second close leaves
	 * the same state as the first.
	 */
	@Override
	protected void click(View v) {
		//　再生する動画のファイル名初期化
		VLStorySelectPref.setMovieFileName(null);

		// 配信開始バナー　表示フラグ初期化
		VLStorySelectPref.setBannerDisplayFlag(false);

		// 配信開始バナー　表示済みフラグ初期化
		VLStorySelectPref.setBannerReleaseFlag(false);

		//　配信動画後フラグ初期化
		activity.setAfterMovieFlag(false);
	}
}
