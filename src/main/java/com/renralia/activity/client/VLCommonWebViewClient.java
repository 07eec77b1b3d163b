/*
 * Default web view client: all base-class URL handling, with a loading image covering the web view
 * while each page loads.
 */
package com.renralia.activity.client;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dto.VLViewWebViewDto;

/**
 * 共通WebViewClient。
 */
public class VLCommonWebViewClient extends AbstractVLWebViewClient {

	public VLCommonWebViewClient(AbstractVLActivity activity, VLViewWebViewDto webViewDto) {

		super(activity, webViewDto);
	}

	@Override
	protected LoadingType getLoadingType() {

		return LoadingType.IMAGE;
	}
}
