/*
 * Wraps Android animation callbacks so subclasses implement start, end and repeat hooks instead.
 * Each final callback logs entry and exit around its hook. An exception from a hook becomes an
 * error dialog on the held activity, so it does not leave the animation callback.
 */
package com.renralia.activity.listener;

import android.view.animation.Animation;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.util.VLLogUtil;

public abstract class AbstractVLAnimationListener implements Animation.AnimationListener {

	AbstractVLActivity activity;

	public AbstractVLAnimationListener(AbstractVLActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		VLLogUtil.logMethodStart(this);
		try {
			start(animation);
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}
	
	protected abstract void start(Animation animation);
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		VLLogUtil.logMethodStart(this);
		try {
			end(animation);
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}
	
	protected abstract void end(Animation animation);
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		VLLogUtil.logMethodStart(this);
		try {
			repeat(animation);
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);
	}
	
	protected abstract void repeat(Animation animation);
	
	/**
	 * Hosts the dialog on the activity given at construction, which every callback shares.
	 */
	private void handleError(Throwable e) {
		new VLCommonErrorDialog(activity, e).show();
	}
}
