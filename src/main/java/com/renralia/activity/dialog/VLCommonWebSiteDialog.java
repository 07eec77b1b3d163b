/*
 * Asks before opening an outside link in the browser; the message text is fixed when the dialog is
 * built.
 */
package com.renralia.activity.dialog;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLUrl;

/**
 * Outside link: YES opens the URL in the browser.
 */
public class VLCommonWebSiteDialog extends AbstractVLDialog {

	private String url;

	public VLCommonWebSiteDialog(AbstractVLActivity activity, String url) {
		// A URL that contains the KOI_CAFE address gets its own message; any other URL, or a null
		// one, gets the general website message.
		super(activity, url != null && url.contains(VLUrl.KOI_CAFE.getUrl())
				? VLMessage.EXPRESSION_KOI_CAFE_MSG : VLMessage.EXPRESSION_WEBSITE_MSG, true);
		this.url = url;
	}

	public VLCommonWebSiteDialog(AbstractVLActivity activity, VLUrl url) {
		this(activity, url.getUrl());
	}

	@Override
	protected void onPositive() {
		activity.startBrowser(url);
	}
}
