/*
 * Sets the story screen's genre ID after an empty background step, so the change runs on the UI
 * thread. Errors from setGenreId go through the base class's error dialog.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLStorySelectActivity;

public class VLGenreSelectTask extends AbstractVLAsyncTask<Void,Void,Void> {

	private VLStorySelectActivity activity;
	private String genreId;

	public VLGenreSelectTask(VLStorySelectActivity activity,String genreId) {
		super(activity);
		this.activity = activity;
		this.genreId = genreId;
	}

	@Override
	protected Void backGround(Void... param) {
		return null;
	}

	@Override
	protected void postExecute(final Void result) {
		activity.setGenreId(genreId);
	}
}
