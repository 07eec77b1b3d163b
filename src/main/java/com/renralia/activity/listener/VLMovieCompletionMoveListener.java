/*
 * Media completion handler that moves the activity to the view fixed at construction as soon as
 * playback finishes.
 */
package com.renralia.activity.listener;

import android.media.MediaPlayer;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLView;

/**
 * 映像終了後画面遷移用のリスナー
 */
public class VLMovieCompletionMoveListener extends AbstractVLMediaCompletionListener {
	
	/** アクティビティ */
	AbstractVLActivity activity;
	/** 遷移先 */
	private VLView nextView;
	
	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 * @param nextView 遷移先
	 */
	public VLMovieCompletionMoveListener(AbstractVLActivity activity, VLView nextView) {
		super(activity);
		this.activity = activity;
		this.nextView = nextView;
	}
	
	@Override
	public void completion(MediaPlayer mp) {
		// Every completion triggers the move; no skip or repeat check is made here.
		activity.startActivity(nextView);
	}
}
