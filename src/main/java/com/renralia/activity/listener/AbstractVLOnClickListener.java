/*
 * Base for view clicks. It drops taps that come too soon after the last accepted one, plays the
 * given sound, then runs the subclass click() hook, and shows any exception as an error dialog.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.define.VLSound;
import com.renralia.util.VLLogUtil;

public abstract class AbstractVLOnClickListener implements View.OnClickListener {

	private static final Long CLICK_WAIT_TIME = 500L;
	/**
	 * This field is static, so the debounce time is shared by every listener of this kind, not
	 * kept per button.
	 */
	private static Long clickTime;

	private AbstractVLActivity activity;
	private VLSound sound;

	public AbstractVLOnClickListener(AbstractVLActivity activity, VLSound sound) {
		this.activity = activity;
		this.sound = sound;
	}

	@Override
	public final void onClick(View v) {

		VLLogUtil.logMethodStart(this);
		try {
			if (!isClickEnable()) {
				return;
			}
			// The view stays unclickable while the sound and hook run, and is made clickable again
			// on both the normal and the exception path.
			v.setClickable(false);
			sound.start();
			click(v);
			v.setClickable(true);
		} catch (Exception e) {
			v.setClickable(true);
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);

	}

	private boolean isClickEnable() {
		boolean result;
		Long currentTime = System.currentTimeMillis();
		// A tap is accepted only when more than 500 ms have passed since the last accepted one. If
		// a tap is accepted at 1000, one at 1400 is dropped without moving the mark, and one at
		// 1600 is accepted.
		if (clickTime == null || currentTime - clickTime > CLICK_WAIT_TIME) {
			clickTime = System.currentTimeMillis();
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	private void handleError(Throwable e) {
		new VLCommonErrorDialog(activity, e).show();
	}

	protected abstract void click(View v);
}
