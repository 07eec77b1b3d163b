package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLTranslationReviewActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class TranslationReviewActivity extends VLTranslationReviewActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_translation_review;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}

	@Override
	protected int getInternalWebViewId() {
		return R.id.include_internal_translation_webview;
	}

	@Override
	protected int getWebViewId() {
		return R.id.internal_translation_webview;
	}

	/**
	 * The shared loading id; the review page has no loading view of its own name.
	 */
	@Override
	protected int getWebViewLoadingId() {
		return R.id.webview_loading;
	}
}
