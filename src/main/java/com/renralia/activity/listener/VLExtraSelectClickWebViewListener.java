/*
 * Click listener that hands the URL given at construction to the extra select activity as its web
 * view URL.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLExtraSelectActivity;
import com.renralia.define.VLSound;

public class VLExtraSelectClickWebViewListener extends AbstractVLOnClickListener {

	private VLExtraSelectActivity activity;
	private String webViewUrl;

	public VLExtraSelectClickWebViewListener(VLExtraSelectActivity activity, VLSound sound, String webViewUrl) {
		super(activity, sound);
		this.activity = activity;
		this.webViewUrl = webViewUrl;
	}

	@Override
	protected void click(View v) {
		// WebViewのURL設定
		activity.setWebViewUrl(webViewUrl);
	}

}
