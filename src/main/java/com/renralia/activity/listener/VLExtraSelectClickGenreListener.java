/*
 * Click listener that tells the extra select activity to list the items of the genre given at
 * construction.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLExtraSelectActivity;
import com.renralia.define.VLExtraGenre;
import com.renralia.define.VLSound;

public class VLExtraSelectClickGenreListener extends AbstractVLOnClickListener {

	private VLExtraSelectActivity activity;
	private VLExtraGenre genre;

	public VLExtraSelectClickGenreListener(VLExtraSelectActivity activity, VLSound sound, VLExtraGenre genre) {
		super(activity, sound);
		this.activity = activity;
		this.genre = genre;
	}

	@Override
	protected void click(View v) {
		// ジャンル別一覧表示
		activity.dispList(genre);
	}
}
