/*
 * Holds a genre ID and a base image file name. The two extra getters derive variant file names
 * from that base through VLStringUtil on every call rather than storing them.
 */
package com.renralia.dto;

import com.renralia.util.VLStringUtil;

/**
 * おまけセレクトジャンルDTO<br>
 *
 */
public class VLExtraSelectGenreDto {

    /** ジャンルID */
    private String genreId;

    /** 画像ファイル名 */
    private String imageFileName;

    /**
     * @return genreId
     */
    public String getGenreId() {
        return genreId;
    }

    /**
     * @param genreId
     *            セットする genreId
     */
    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    /**
     * @return imageFileName
     */
    public String getImageFileName() {
        return imageFileName;
    }

    /**
     * alphがONの画像ファイル名を取得
     */
    public String getOnImageFileName() {
        return VLStringUtil.getOnImageFileName(imageFileName);
    }

    /**
     * CSがONの画像ファイル名を取得
     */
    public String getCsImageFileName() {
        return VLStringUtil.getCsImageFileName(imageFileName);
    }

    /**
     * @param imageFileName
     *            セットする imageFileName
     */
    public void setImageFileName(String imageFileName) {
        // Changing the base name also changes what both derived getters return, since nothing is
        // cached.
        this.imageFileName = imageFileName;
    }
}
