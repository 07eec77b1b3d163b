/*
 * Hands VLFullWebViewActivity its layout, the web view ID and the ID of the image tied to loading,
 * and selects the menu music.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLFullWebViewActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class FullWebViewActivity extends VLFullWebViewActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_full_webview;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}

	@Override
	protected int getWebViewId() {
		return R.id.full_webview;
	}

	@Override
	protected int getImageLoadingId() {
		return R.id.bg_full_webview_loading;
	}
}
