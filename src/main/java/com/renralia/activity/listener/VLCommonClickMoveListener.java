/*
 * Click listener that moves to the given screen and prepares the season select screen first when
 * that is the target.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.VLSeasonSelectActivity;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.preference.VLUserPref;

public class VLCommonClickMoveListener extends AbstractVLOnClickListener {

	private AbstractVLActivity activity;
	private VLView nextView;

	public VLCommonClickMoveListener(AbstractVLActivity activity,
			VLSound sound, VLView nextView) {

		super(activity, sound);
		this.activity = activity;
		this.nextView = nextView;
	}

	@Override
	protected void click(View v) {

		// シーズン選択画面初期化
		if (nextView == VLView.SEASON_SELECT) {
			// Both the init and the flag are set before startActivity, so they are in place when
			// season select opens.
			VLSeasonSelectActivity.init(activity);
			// シーズン選択画面遷移フラグオン
			VLUserPref.setSeasonFlag(true);
		}
		activity.startActivity(nextView);

	}
}
