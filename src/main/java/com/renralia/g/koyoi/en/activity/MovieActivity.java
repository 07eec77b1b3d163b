/*
 * Supplies VLMovieActivity with its layout, the video view ID and the raw resource op_01 as the
 * movie, with VLBgm.NONE for music.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLMovieActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class MovieActivity extends VLMovieActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_movie;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	@Override
	protected int getMovieRaw() {
		return R.raw.op_01;
	}

	@Override
	protected int getMovieId() {
		return R.id.titlevideoView1;
	}
}
