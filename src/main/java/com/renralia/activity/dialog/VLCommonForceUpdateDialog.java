/*
 * There is a single OK button and the dialog cannot be cancelled, so closing the notice always
 * means pressing OK.
 */
package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLUrl;

/**
 * Forced update: OK opens the app's store page.
 */
public class VLCommonForceUpdateDialog extends AbstractVLDialog {

	public VLCommonForceUpdateDialog(AbstractVLActivity activity) {
		super(activity, VLMessage.FORCEUPDATE_MSG, false);
	}

	@Override
	protected void onPositive() {
		// Each press of OK sends the user to the store page.
		activity.startBrowser(VLUrl.GOOGLE_PLAY.getUrl());
	}
}
