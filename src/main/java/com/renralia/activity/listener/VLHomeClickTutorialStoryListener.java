/*
 * Tutorial variant of the home story-select click: it clears the home story tutorial flag without
 * checking it, then performs the inherited move to nextView.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.preference.VLTutorialPref;

/**
 * ホームストーリー選択クリックリスナ（チュートリアル）
 */
public class VLHomeClickTutorialStoryListener extends VLCommonClickMoveListener {
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド
	 * @param nextView 遷移先View
	 */
	public VLHomeClickTutorialStoryListener(AbstractVLActivity activity, VLSound sound, VLView nextView) {
		super(activity, sound, nextView);
	}

	@Override
	protected void click(View v) {
		// Unlike the non-tutorial listener, no check is made first; the flag is written on every
		// click.
		VLTutorialPref.offTutorialHomeStoryFlag();
		super.click(v);
	}
}
