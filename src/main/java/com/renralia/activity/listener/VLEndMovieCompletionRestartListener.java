/*
 * When the movie completes, this listener sets the story select activity's after-movie flag.
 */
package com.renralia.activity.listener;

import android.media.MediaPlayer;

import com.renralia.activity.VLStorySelectActivity;

public class VLEndMovieCompletionRestartListener extends AbstractVLMediaCompletionListener {

	VLStorySelectActivity activity;
	
	public VLEndMovieCompletionRestartListener(VLStorySelectActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void completion(MediaPlayer mp) {
		activity.setAfterMovieFlag(true);
	}
}
