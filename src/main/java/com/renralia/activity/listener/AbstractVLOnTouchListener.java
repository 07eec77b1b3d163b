/*
 * Base for touch handling that logs around the subclass touch() and turns any exception into an
 * error dialog. touch() supplies the consumed flag returned to the view.
 */
package com.renralia.activity.listener;

import android.view.MotionEvent;
import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.util.VLLogUtil;

public abstract class AbstractVLOnTouchListener implements View.OnTouchListener {

	private AbstractVLActivity activity;
	
	public AbstractVLOnTouchListener(AbstractVLActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent me) {
		
		// The flag stays false when touch() throws, so a failed handler reports the event as not
		// consumed.
		boolean result = false;
		VLLogUtil.logMethodStart(this);
		try {
			result = touch(v, me);
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
		return result;
		
	}
	
	public abstract boolean touch(View v, MotionEvent me);
	
	private void handleError(Throwable e) {
		new VLCommonErrorDialog(activity, e).show();
	}
}
