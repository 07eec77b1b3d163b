package com.renralia.dto;

/**
 * User info DTO.<br>
 * Answer of the user id creation.
 */
public class VLUserinfoDto {

    /** DLAP user id */
    private String userId;

    /** Transfer main id */
    private String transferMainId;

    /** Transfer sub id */
    private String transferSubId;

    /**
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the value to set: userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return transferMainId
     */
    public String getTransferMainId() {
        return transferMainId;
    }

    /**
     * @param transferMainId
     *            the value to set: transferMainId
     */
    public void setTransferMainId(String transferMainId) {
        this.transferMainId = transferMainId;
    }

    /**
     * @return transferSubId
     */
    public String getTransferSubId() {
        return transferSubId;
    }

    /**
     * @param transferSubId
     *            the value to set: transferSubId
     */
    public void setTransferSubId(String transferSubId) {
        this.transferSubId = transferSubId;
    }
}
