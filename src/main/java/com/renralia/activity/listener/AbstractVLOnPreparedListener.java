/*
 * Wraps MediaPlayer preparation so subclasses implement prepared(). Any exception it throws is
 * shown as an error dialog on the held activity.
 */
package com.renralia.activity.listener;

import android.media.MediaPlayer;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.activity.dialog.VLCommonErrorDialog;
import com.renralia.util.VLLogUtil;

public abstract class AbstractVLOnPreparedListener implements MediaPlayer.OnPreparedListener {

	private AbstractVLActivity activity;
	
	public AbstractVLOnPreparedListener(AbstractVLActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * This method is not final, so a subclass overriding it gives up the logging and error
	 * handling.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {

		VLLogUtil.logMethodStart(this);
		try {
			prepared(mp);
		} catch (Exception e) {
			handleError(e);
		}
		VLLogUtil.logMethodEnd(this);

	}
	
	public abstract void prepared(MediaPlayer mp);
	
	private void handleError(Throwable e) {
		new VLCommonErrorDialog(activity, e).show();
	}
}
