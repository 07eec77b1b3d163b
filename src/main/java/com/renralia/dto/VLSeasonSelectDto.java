package com.renralia.dto;

/**
 * シーズンセレクトDTO<br>
 *
 */
public class VLSeasonSelectDto {

    /** シーズンID */
    private String seasonId;

    /** シーズンの画像ファイル名 */
    private String seasonImageFileName;

    /** これが属するストーリーID */
    private String gstoryTypeId;

    /**
     * @return seasonId
     */
    public String getSeasonId() {
        return seasonId;
    }

    /**
     * @param seasonId
     *            セットする seasonId
     */
    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * @return seasonImageFileName
     */
    public String getSeasonImageFileName() {
        // All three values are null until set.
        return seasonImageFileName;
    }

    /**
     * @param seasonImageFileName
     *            セットする seasonImageFileName
     */
    public void setSeasonImageFileName(String seasonImageFileName) {
        this.seasonImageFileName = seasonImageFileName;
    }

    /**
     * @return gstoryTypeId
     */
    public String getGstoryTypeId() {
        return gstoryTypeId;
    }

    /**
     * @param gstoryTypeId
     *            セットする gstoryTypeId
     */
    public void setGstoryTypeId(String gstoryTypeId) {
        this.gstoryTypeId = gstoryTypeId;
    }

}
