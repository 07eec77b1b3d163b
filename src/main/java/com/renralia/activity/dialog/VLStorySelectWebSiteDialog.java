package com.renralia.activity.dialog;

import com.renralia.activity.VLStorySelectActivity;

/**
 * Banner link on the story select screen. The countdown pauses while the dialog is open and goes
 * on after NO.
 */
public class VLStorySelectWebSiteDialog extends VLCommonWebSiteDialog {

	public VLStorySelectWebSiteDialog(VLStorySelectActivity activity, String url) {
		super(activity, url);
	}

	@Override
	protected void onShow() {
		((VLStorySelectActivity) activity).setCountdownFlag(false);
	}

	@Override
	protected void onNegative() {
		((VLStorySelectActivity) activity).setCountdownFlag(true);
	}
}
