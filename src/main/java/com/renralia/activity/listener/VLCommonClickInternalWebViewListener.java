/*
 * Click listener that sets the internal web view URL and then tells the activity whether to show
 * that view.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLSound;
import com.renralia.preference.VLWebViewPref;

public class VLCommonClickInternalWebViewListener extends AbstractVLOnClickListener {
	private AbstractVLActivity activity;
	private String url;
	private boolean displayFlag;

	public VLCommonClickInternalWebViewListener(AbstractVLActivity activity, VLSound sound, String url) {
		super(activity, sound);
		this.activity = activity;
		this.url = url;
		this.displayFlag = true;
	}

	/**
	 * This is the hide variant. url stays null, and click passes that null to
	 * setInternalWebViewUrl before setting the display flag to false.
	 */
	public VLCommonClickInternalWebViewListener(AbstractVLActivity activity, VLSound sound) {
		super(activity, sound);
		this.activity = activity;
		this.displayFlag = false;
	}

	@Override
	protected void click(View v) {

		// URL設定
		VLWebViewPref.setInternalWebViewUrl(url);
		// WebView表示制御
		activity.setInternalWebViewDisplayFlag(displayFlag);

	}
}
