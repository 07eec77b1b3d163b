/*
 * OK-button handler for the story select delivery notice: it clears the movie info flag, shows an
 * indicator when the activity reports a movie playing, and refreshes the screen.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLStorySelectPref;

/**
 * ストーリー選択(配信お知らせ)OKボタンタップリスナ<br>
 */
public class VLStorySelectClickMovieInfoOkListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLStorySelectActivity activity;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 */
	public VLStorySelectClickMovieInfoOkListener(VLStorySelectActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}
	@Override
	protected void click(View v) {
		// EXコンテンツ追加された旨の表示フラグ初期化
		VLStorySelectPref.setMovieInfoFlag(false);

		// Only when isMoviePlay is true; otherwise the flag is just cleared and the screen
		// refreshed.
		if (activity.isMoviePlay()) {
			//　インジケータ表示
			activity.setIndicator();
		}

		// 画面の更新(配信開始お知らせを消すため)
		activity.refresh();
	};
}
