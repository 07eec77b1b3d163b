package com.renralia.dto;

/**
 * シーズンセレクトDTO<br>
 *
 */
public class VLSeasonSelectDto {

    /** シーズンID */
    private String seasonId;

    /** シーズンの画像ファイル名 */
    private String seasonImageName;

    /** これが属するストーリーID */
    private String gstoryType;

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
     * @return seasonImageName
     */
    public String getSeasonImageFileName() {
        // The accessor names differ from the fields: this pair uses seasonImageName, and the
        // gstoryTypeId pair uses gstoryType. All three values are null until set.
        return seasonImageName;
    }

    /**
     * @param seasonImageName
     *            セットする seasonImageName
     */
    public void setSeasonImageFileName(String seasonImageName) {
        this.seasonImageName = seasonImageName;
    }

    /**
     * @return gstoryType
     */
    public String getGstoryTypeId() {
        return gstoryType;
    }

    /**
     * @param gstoryType
     *            セットする gstoryType
     */
    public void setGstoryTypeId(String gstoryType) {
        this.gstoryType = gstoryType;
    }

}
