package com.renralia.dto;

/**
 * Download file DTO.<br>
 * One entry of the download list answer.
 */
public class VLDownloadFileDto {

    /** File name */
    private String fileName;

    /** Data version */
    private int version;

    /** Product id ("0" when the file has no price) */
    private String productId;

    /** Item id */
    private String itemId;

    /**
     * @return fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName
     *            the value to set: fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return version
     */
    public int getVersion() {
        return version;
    }

    /**
     * @param version
     *            the value to set: version
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @return productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId
     *            the value to set: productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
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
}
