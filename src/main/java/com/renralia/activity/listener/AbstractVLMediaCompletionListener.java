/*
 * Wraps media completion so subclasses implement completion(). Any exception it throws is shown as
 * an error dialog instead of leaving the callback.
 */
package com.renralia.activity.listener;

import android.media.MediaPlayer;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.util.VLLogUtil;

public abstract class AbstractVLMediaCompletionListener implements MediaPlayer.OnCompletionListener {

	private AbstractVLActivity activity;
	
	public AbstractVLMediaCompletionListener(AbstractVLActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * This method is not final, so a subclass that overrides it loses the logging and the error
	 * dialog.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

		VLLogUtil.logMethodStart(this);
		try {
			completion(mp);
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);

	}
	
	public abstract void completion(MediaPlayer mp);
	
	private void handleError(Throwable e) {
		new VLCommonErrorDialog(activity, e).show();
	}
}
