/*
 * Holds one lead-header banner as a mutable bean: an image path, a link URL, a text value and a
 * Bitmap, each stored and returned exactly as given with no checks or conversion. All four fields
 * stay null until their setters are called, because the constructor sets nothing.
 */
package com.renralia.dto;

import android.graphics.Bitmap;

/**
 * リードヘッダバナー用DTO<br>
 *
 */
public class VLBannerDto {

    /** リードヘッダ画像パス */
    private String leadImgPath;

    /** リンク先URL */
    private String leadUrl;

    /** トラッキングID */
    private String leadTxt;

    /** リードヘッダ画像 */
    private Bitmap bitmap;

    /** コンストラクタ */
    public VLBannerDto() {
    };

    /**
     * @return リードヘッダ画像パス
     */
    public String getLeadImgPath() {
        return leadImgPath;
    }

    /**
     * @param リードヘッダ画像パス
     */
    public void setLeadImgPath(String leadImgPath) {
        this.leadImgPath = leadImgPath;
    }

    /**
     * @return リンク先URL
     */
    public String getLeadUrl() {
        return leadUrl;
    }

    /**
     * @param リンク先URL
     */
    public void setLeadUrl(String leadUrl) {
        this.leadUrl = leadUrl;
    }

    /**
     * @return トラッキングID
     */
    public String getLeadTxt() {
        return leadTxt;
    }

    /**
     * @param トラッキングID
     */
    public void setLeadTxt(String leadTxt) {
        this.leadTxt = leadTxt;
    }

    /**
     * @return リードヘッダ画像
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @param リードヘッダ画像
     */
    public void setBitmap(Bitmap bitmap) {
        // Keeps the caller's Bitmap reference itself; this class neither copies nor recycles it.
        this.bitmap = bitmap;
    }

}
