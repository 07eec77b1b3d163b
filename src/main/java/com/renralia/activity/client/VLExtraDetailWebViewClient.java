/*
 * Extra detail screen client: all base-class URL handling, but page loads are covered by the
 * central indicator instead of a loading image.
 */
package com.renralia.activity.client;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dto.VLViewWebViewDto;

/**
 * EXTRA詳細画面WebViewClient。
 */
public class VLExtraDetailWebViewClient extends AbstractVLWebViewClient {

	/** コンストラクタ */
	public VLExtraDetailWebViewClient(AbstractVLActivity activity, VLViewWebViewDto webViewDto) {

		super(activity, webViewDto);
	}

	/** ローディング表示タイプを取得する */
	@Override
	protected LoadingType getLoadingType() {

		return LoadingType.INDICATOR;
	}
}
