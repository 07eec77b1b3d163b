package com.renralia.dto;

/**
 * Story to buy, for the billing dialog.<br>
 * Carries the story to buy to the billing dialog; mirrors the values kept in VLBillingPref.
 */
public class VLBillingDto {

    /** Story id */
    private String gstoryTypeId;

    /** Item id */
    private String itemId;

    /** Product number */
    private String productNumber;

    /**
     * @return gstoryTypeId
     */
    public String getGstoryTypeId() {
        return gstoryTypeId;
    }

    /**
     * @param gstoryTypeId
     *            the value to set: gstoryTypeId
     */
    public void setGstoryTypeId(String gstoryTypeId) {
        this.gstoryTypeId = gstoryTypeId;
    }

    /**
     * @return itemId
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * @param itemId
     *            the value to set: itemId
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * @return productNumber
     */
    public String getProductNumber() {
        return productNumber;
    }

    /**
     * @param productNumber
     *            the value to set: productNumber
     */
    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }
}
