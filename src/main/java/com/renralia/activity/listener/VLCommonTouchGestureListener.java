/*
 * Gesture listener with an empty touchChild hook, so touches go straight to the base gesture
 * handling.
 */
package com.renralia.activity.listener;

import android.view.MotionEvent;
import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.view.AbstractVLSurfaceView;

public class VLCommonTouchGestureListener extends AbstractVLOnTouchGestureListener {

	public VLCommonTouchGestureListener(AbstractVLActivity activity, AbstractVLSurfaceView view) {
		super(activity, view);
	}

	@Override
	protected void touchChild(View v, MotionEvent me) {}
}
