/*
 * Replay handler for the story select movie that sets the banner display flag from the release
 * flag and clears the activity's after-movie flag.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLStorySelectPref;

/**
 * ストーリー選択配信リプレイリスナー<br>
 */
public class VLStorySelectMovieReplayListener extends AbstractVLOnClickListener {

	/** アクティビティ */
	private VLStorySelectActivity activity;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 */
	public VLStorySelectMovieReplayListener(VLStorySelectActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}
	
	/**
	 * The display flag becomes the inverse of the release flag: if the banner was already released
	 * it is set false, otherwise true.
	 */
	@Override
	protected void click(View v) {
		// 配信開始バナー　表示フラグ進行
		VLStorySelectPref.setBannerDisplayFlag(!VLStorySelectPref.isBannerReleaseFlag());
		// 配信動画後フラグ初期化
		activity.setAfterMovieFlag(false);
	}
}
