package com.renralia.dto;

/**
 * Story select genre DTO.<br>
 *
 */
public class VLStorySelectGenreDto {

    /** Genre id */
    private String genreId;

    /** Genre mark image file name */
    private String imageFileName;

    /** Prologue flag */
    private boolean prologueFlag;

    /** Prologue scenario id */
    private String prologueScenarioId;

    /**
     * @return genreId
     */
    public String getGenreId() {
        return genreId;
    }

    /**
     * @param genreId
     *            the value to set: genreId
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
     * @param imageFileName
     *            the value to set: imageFileName
     */
    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    /**
     * @return prologueFlag
     */
    public boolean isPrologueFlag() {
        return prologueFlag;
    }

    /**
     * @param prologueFlag
     *            the value to set: prologueFlag
     */
    public void setPrologueFlag(boolean prologueFlag) {
        this.prologueFlag = prologueFlag;
    }

    /**
     * @return prologueScenarioId
     */
    public String getPrologueScenarioId() {
        return prologueScenarioId;
    }

    /**
     * @param prologueScenarioId
     *            the value to set: prologueScenarioId
     */
    public void setPrologueScenarioId(String prologueScenarioId) {
        this.prologueScenarioId = prologueScenarioId;
    }
}
