/*
 * Extends VLViewDto with what an in-app web view screen needs: the view ID of a close button, the
 * drawable ID used for that button, and a nested VLViewWebViewDto describing the web content. All
 * three are plain stored values.
 */
package com.renralia.dto;

/**
 * アプリ内WebViewDTO<br>
 *
 */
public class VLInternalWebViewDto extends VLViewDto {

    /** 閉じるボタンID */
    private int closeButtonId;

    /** 閉じるボタン用ドローアブルID */
    private int closeButtonDrawable;

    /** 表示用WebViewDTO */
    private VLViewWebViewDto webViewDto;

    /**
     * @return closeButtonId
     */
    public int getCloseButtonId() {
        // Both int IDs read as 0 until set, and the nested DTO reads as null.
        return closeButtonId;
    }

    /**
     * @param closeButtonId
     *            セットする closeButtonId
     */
    public void setCloseButtonId(int closeButtonId) {
        this.closeButtonId = closeButtonId;
    }

    /**
     * @return closeButtonDrawable
     */
    public int getCloseButtonDrawable() {
        return closeButtonDrawable;
    }

    /**
     * @param closeButtonDrawable
     *            セットする closeButtonDrawable
     */
    public void setCloseButtonDrawable(int closeButtonDrawable) {
        this.closeButtonDrawable = closeButtonDrawable;
    }

    /**
     * @return webViewDto
     */
    public VLViewWebViewDto getWebViewDto() {
        return webViewDto;
    }

    /**
     * @param webViewDto
     *            セットする webViewDto
     */
    public void setWebViewDto(VLViewWebViewDto webViewDto) {
        this.webViewDto = webViewDto;
    }

}
