/*
 * OK-button handler for the story select album release notice that clears the album release flag
 * in preferences and refreshes the activity.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLStorySelectPref;

/**
 * ストーリー選択(Cコンテンツリリース)OKボタンタップリスナ<br>
 */
public class VLStorySelectClickAlbumReleaseOkListener extends AbstractVLOnClickListener {
	
	/** アクティビティ */
	private VLStorySelectActivity activity;
	
	/**
	 * コンストラクタ<br>
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド名
	 */
	public VLStorySelectClickAlbumReleaseOkListener(VLStorySelectActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
	}
	/**
	 * The flag is cleared before refresh runs, so the redraw that removes the notice already reads
	 * it as false.
	 */
	@Override
	protected void click(View v) {
		// CG追加された旨の表示フラグ初期化
		VLStorySelectPref.setAlbumReleaseFlag(false);

		// 画面の更新(アルバム解放お知らせを消すため)
		activity.refresh();
	};
}
