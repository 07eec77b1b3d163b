/*
 * Offers the store page of an app that is not installed; YES passes the caller's URL to the
 * browser unchanged.
 */
package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;

/**
 * App not installed: YES opens its store page.
 */
public class VLStoreCreateDialog extends AbstractVLDialog {

	private String url;

	public VLStoreCreateDialog(AbstractVLActivity activity, String url) {
		super(activity, VLMessage.EXPRESSION_STORE_MSG, true);
		this.url = url;
	}

	@Override
	protected void onPositive() {
		activity.startBrowser(url);
	}
}
