/*
 * Click listener that records which story the extra select screen should detail, then moves
 * screens like its parent.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.preference.VLExtraSelectPref;

public class VLHomeClickMoveExtraListener extends VLCommonClickMoveListener {

	private String nextGstoryTypeId;
	
	public VLHomeClickMoveExtraListener(AbstractVLActivity activity,
			VLSound sound, VLView nextView, String nextGstoryTypeId) {
		super(activity, sound, nextView);
		this.nextGstoryTypeId = nextGstoryTypeId;
	}
	
	@Override
	protected void click(View v) {

		// エクストラ選択へ画面遷移
		VLExtraSelectPref.setDetailStory(nextGstoryTypeId);
		// The detail story is stored first, so it is set before the parent's click starts the
		// move.
		super.click(v);
	}

}
