/*
 * Click handler that clears the home story tutorial flag if it is set, then performs the inherited
 * move to the screen passed as nextView.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.preference.VLTutorialPref;

/**
 * ホームストーリー選択クリックリスナ
 */
public class VLHomeClickStorySelectListener extends VLCommonClickMoveListener {
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity アクティビティ
	 * @param sound サウンド
	 * @param nextView 遷移先View
	 */
	public VLHomeClickStorySelectListener(AbstractVLActivity activity, VLSound sound, VLView nextView) {
		super(activity, sound, nextView);
	}

	@Override
	protected void click(View v) {
		// Checking first skips the preference write when the flag is already off; the move happens
		// either way.
		if (VLTutorialPref.isTutorialHomeStoryFlag()) {
			VLTutorialPref.offTutorialHomeStoryFlag();
		}
		super.click(v);
	}
}
