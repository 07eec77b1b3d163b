/*
 * On movie preparation, this listener removes the indicator and stops BGM, then defers to the
 * parent prepared handling.
 */
package com.renralia.activity.listener;

import android.media.MediaPlayer;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLBgm;
import com.renralia.dto.VLViewVideoViewDto;

public class VLEndMoviePreparedListener extends VLMoviePreparedListener {

	AbstractVLActivity activity;
	
	public VLEndMoviePreparedListener(AbstractVLActivity activity, VLViewVideoViewDto videoViewDto) {
		super(activity, videoViewDto);
		this.activity = activity;
	}

	@Override
	public void prepared(MediaPlayer mp) {
		activity.removeIndicator();
		// BGM終了
		VLBgm.NONE.start();
		// The parent handling runs last, after the indicator is gone and the BGM has been switched
		// to none.
		super.prepared(mp);
	}

}
