/*
 * Shows a quality-review page inside an embedded web view. On creation it stores the review URL
 * with its parameters in the web view preferences and turns on the internal web view display flag.
 * The base class is given a DTO that names the container layout, the inner web view and its
 * loading image. The container is hidden after each refresh and shown again when the page-finished
 * callback runs, so it stays invisible while the page loads.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.View;

import com.renralia.define.VLCgi;
import com.renralia.dto.VLInternalWebViewDto;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.preference.VLWebViewPref;

/**
 * 翻訳クオリティレビュー画面
 */
public abstract class VLTranslationReviewActivity extends AbstractVLActivity {

    @Override
    protected VLInternalWebViewDto getInternalWebViewDto() {
        return createInternalWebView();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // The URL goes into the preference before the display flag is raised, so anything reading
        // the preference after the flag is set finds the review URL.
        VLWebViewPref.setInternalWebViewUrl(VLCgi.VIEW_QUALITY_REVIEW.getUrlWithParam());
        setInternalWebViewDisplayFlag(true);
    }

    @Override
    protected void afterRefresh() {
        // INVISIBLE keeps the container's layout space while hiding it, and onPageFinisheRefresh
        // reverses it.
        findViewById(getInternalWebViewId()).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinisheRefresh() {
        findViewById(getInternalWebViewId()).setVisibility(View.VISIBLE);
    }

    /**
     * 翻訳クオリティレビューWebViewのdtoを作成
     *
     * @return WebViewのdto
     */
    private VLInternalWebViewDto createInternalWebView() {
        VLInternalWebViewDto viewInternalWebViewDto = new VLInternalWebViewDto();
        // The outer DTO carries the container id and the inner one carries the web view id, and
        // both ids come from the subclass.
        viewInternalWebViewDto.setId(getInternalWebViewId());
        viewInternalWebViewDto.setWebViewDto(createWebView());

        return viewInternalWebViewDto;
    }

    /**
     * 翻訳クオリティレビュー画面WebViewのdtoを作成
     *
     * @return WebViewのdto
     */
    private VLViewWebViewDto createWebView() {
        VLViewWebViewDto viewWebViewDto = new VLViewWebViewDto();
        viewWebViewDto.setId(getWebViewId());
        viewWebViewDto.setVerticalScrollBarEnabled(true);
        viewWebViewDto.setLoadingImageId(getWebViewLoadingId());
        // Marks the inner view as the internal web view, with a vertical scroll bar and a loading
        // image found by id.
        viewWebViewDto.setInternalWebView(true);

        return viewWebViewDto;
    }


    /**
     * 翻訳クオリティレビュー画面WebViewレイアウトID
     */
    protected abstract int getInternalWebViewId();
    /**
     * 翻訳クオリティレビュー画面WebViewID
     */
    protected abstract int getWebViewId();
    /**
     * 翻訳クオリティレビュー画面WebViewLoadingレイアウトID
     */
    protected abstract int getWebViewLoadingId();
}
