/*
 * Media prepared handler that starts the movie on the activity once the player reports it is
 * ready.
 */
package com.renralia.activity.listener;

import android.media.MediaPlayer;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dto.VLViewVideoViewDto;

/**
 * 映像用アクティビティリスナ
 */
public class VLMoviePreparedListener extends AbstractVLOnPreparedListener {
	
	/** アクティビティ */
	AbstractVLActivity activity;
	/** 遷移パラメータ */
	VLViewVideoViewDto videoViewDto;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param videoViewDto 遷移パラメータ
	 */
	public VLMoviePreparedListener(AbstractVLActivity activity, VLViewVideoViewDto videoViewDto) {
		super(activity);
		this.activity = activity;
		this.videoViewDto = videoViewDto;
	}
	
	@Override
	public void prepared(MediaPlayer mp) {
		// Playback start is delegated to the activity's startMovie instead of calling start on mp
		// here.
		activity.startMovie();
	}
}
