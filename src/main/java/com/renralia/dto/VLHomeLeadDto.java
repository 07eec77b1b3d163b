package com.renralia.dto;

/**
 * Home screen lead banner DTO.<br>
 * A lead banner plus the id of the home button it belongs to.
 */
public class VLHomeLeadDto extends VLBannerDto {

    /** Id of the home button that shows it */
    private int id;

    /**
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            the value to set: id
     */
    public void setId(int id) {
        this.id = id;
    }
}
