/*
 * Configures the top screen: layout, background, and a start image whose animation is given as the
 * R.anim resource ID fade_in_fast_loop rather than as an Animation object as in HomeActivity, with
 * VLBgm.NONE for music.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLTopActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class TopActivity extends VLTopActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_top;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	@Override 
	protected int getImageBackGroundId() {
		return R.id.bg_title;
	}

	@Override
	protected int getImageBackGroundDrawable() {
		return R.drawable.bg_title;
	}

	@Override
	protected int getImageStartId() {
		return R.id.image_start;
	}

	@Override
	protected int getImageStartDrawable() {
		return R.drawable.button_title_start;
	}

	@Override
	protected int getImageStartAnimation() {
		return R.anim.fade_in_fast_loop;
	}
}
