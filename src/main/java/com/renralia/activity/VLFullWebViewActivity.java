/*
 * Shows one full-screen web view: getViewDtoList returns a single always-visible web view DTO with
 * focus flags and a loading image, and each subclass supplies both ids.
 */
package com.renralia.activity;

import android.view.View;

import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewWebViewDto;

import java.util.ArrayList;
import java.util.List;

public abstract class VLFullWebViewActivity extends AbstractVLActivity {

	@Override
	protected List<VLViewDto> getViewDtoList() {
		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
		viewDtoList.add(createWebView());
		return viewDtoList;
	}

	private VLViewWebViewDto createWebView() {
		VLViewWebViewDto webViewDto = new VLViewWebViewDto();
		webViewDto.setId(getWebViewId());
		// Both focus directions are combined into one flag value with bitwise OR.
		webViewDto.setFocus(View.FOCUS_DOWN|View.FOCUS_FORWARD);
		webViewDto.setLoadingImageId(getImageLoadingId());
		webViewDto.visible();
		return webViewDto;
	}

	protected abstract int getWebViewId();
	protected abstract int getImageLoadingId();
}
