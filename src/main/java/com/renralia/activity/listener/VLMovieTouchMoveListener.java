/*
 * Touch handler for the movie screen that moves to the next view when the user presses down and
 * the movie skip preference allows skipping.
 */
package com.renralia.activity.listener;

import android.view.MotionEvent;
import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLView;
import com.renralia.preference.VLStartMoviePref;

/**
 * "映像画面用タッチリスナ"<br>
 */
public class VLMovieTouchMoveListener extends AbstractVLOnTouchListener {
	
	/** アクティビティ */
	AbstractVLActivity activity;
	/** 遷移先ビュー */
	VLView nextView;
	
	/**
	 * コンストラクタ
	 * @param activity : アクティビティ
	 * @param nextView : 遷移先ビュー
	 */
	public VLMovieTouchMoveListener(AbstractVLActivity activity, VLView nextView) {
		super(activity);
		this.activity = activity;
		this.nextView = nextView;
	}

	@Override
	public boolean touch(View v, MotionEvent event) {
		// Only ACTION_DOWN is acted on, so moves, releases and other actions do nothing.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// スキップが可能であれば
				if (VLStartMoviePref.isMovieSkipFlag()) {
					activity.startActivity(nextView);
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the touch still goes on to other
		// handling.
		return false;
	}

}
