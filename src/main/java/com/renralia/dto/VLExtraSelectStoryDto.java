/*
 * Carries one extra-select story's display and purchase data as a mutable bean. Each value is
 * stored and returned as given except the buy-button image name, which getBuyButtonImageFileName
 * builds from the genre ID whenever the sale flag is set, ignoring the stored name. Boolean flags
 * start false and strings start null until set.
 */
package com.renralia.dto;

import java.util.Locale;

/**
 * おまけセレクトストーリーDTO<br>
 *
 */
public class VLExtraSelectStoryDto {

    /** セール時の購入ボタンイメージファイル名のフォーマット（ジャンルIDを埋め込む） */
    private static final String buyButtonSale = "button_buy_sale_g%02d.png";

    /** おまけ用のストーリーID */
    private String gstoryTypeId;

    /** おまけ用のアイテムID */
    private String itemId;

    /** サブジャンルID */
    private String genreId;

    /** ランクのイメージファイル名。このファイルが無い場合は非表示とする。 */
    private String rankingImageFileName;

    /** ランキング */
    private String rank;

    /** ランキングの有効・無効 */
    private boolean rankingFlag;

    /** 配信日 */
    private String sort;

    /** 購入済みかどうか */
    private boolean buyFlag;

    /** 購入ボタンイメージファイル名 */
    private String buyButtonImageFileName;

    /** セール会員用フラグ */
    private boolean saleFlag;

    /** 有料ストーリーかどうかのフラグ */
    private boolean paymentFlag;

    /** ストーリー画像ファイル名 */
    private String storyImageFileName;

    /** ストーリーダイジェストファイル名 */
    private String storyDigestImageFileName;

    /** プロダクトナンバー */
    private String productNumber;

    /** フリーバナー表示フラグ */
    private boolean freeDisplayFlag;

    /** フリーボタン画像 */
    private String freeButtonImageFileName;

    /** リワード広告視聴用トークン値 */
    private String adEventToken;

    /** リワード広告再生用価格値 */
    private String adEventPrice;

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

    /**
     * @return storyImageFileName
     */
    public String getStoryImageFileName() {
        return storyImageFileName;
    }

    /**
     * @param storyImageFileName
     *            セットする storyImageFileName
     */
    public void setStoryImageFileName(String storyImageFileName) {
        this.storyImageFileName = storyImageFileName;
    }

    /**
     * @return storyDigestImageFileName
     */
    public String getStoryDigestImageFileName() {
        return storyDigestImageFileName;
    }

    /**
     * @param storyDigestImageFileName
     *            セットする storyDigestImageFileName
     */
    public void setStoryDigestImageFileName(String storyDigestImageFileName) {
        this.storyDigestImageFileName = storyDigestImageFileName;
    }

    /**
     * @return buyButtonImageFileName
     */
    public String getBuyButtonImageFileName() {
        // On sale the name comes from the format constant: genreId "7" parses to 7 and formats as
        // button_buy_sale_g07.png, while "12" gives button_buy_sale_g12.png. A genreId that is
        // null or not a decimal integer makes Integer.parseInt throw NumberFormatException here.
        if (getSaleFlag()) {
            int genreId = Integer.parseInt(getGenreId());
            // Locale.US keeps the padded number in ASCII digits whatever the device's default
            // locale is.
            return String.format(Locale.US, buyButtonSale, genreId);
        }
        // Without the sale flag the stored name is returned unchanged, or null if it was never
        // set.
        return buyButtonImageFileName;
    }

    /**
     * @param buyButtonImageFileName
     *            セットする buyButtonImageFileName
     */
    public void setBuyButtonImageFileName(String buyButtonImageFileName) {
        // While the sale flag is true, getBuyButtonImageFileName hides this value, but it is kept
        // and reappears once the flag is cleared.
        this.buyButtonImageFileName = buyButtonImageFileName;
    }

    /**
     * @return rankingImageFileName
     */
    public String getRankingImageFileName() {
        return rankingImageFileName;
    }

    /**
     * @param rankingImageFileName
     *            セットする rankingImageFileName
     */
    public void setRankingImageFileName(String rankingImageFileName) {
        this.rankingImageFileName = rankingImageFileName;
    }

    /**
     * @return buyFlag
     */
    public boolean isBuyFlag() {
        return buyFlag;
    }

    /**
     * @param buyFlag
     *            セットする buyFlag
     */
    public void setBuyFlag(boolean buyFlag) {
        // Defaults to false. The setter stores the flag without checking it against paymentFlag or
        // any other field.
        this.buyFlag = buyFlag;
    }

    /**
     * @return paymentFlag
     */
    public boolean isPaymentFlag() {
        return paymentFlag;
    }

    /**
     * @param paymentFlag
     *            セットする paymentFlag
     */
    public void setPaymentFlag(boolean paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    /**
     * @return itemId
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * @param itemId
     *            セットする itemId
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
     *            セットする productNumber
     */
    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * @return sort
     */
    public String getSort() {
        return sort;
    }

    /**
     * @param sort
     *            セットする sort
     */
    public void setSort(String sort) {
        // Kept as a String; nothing here parses or compares it.
        this.sort = sort;
    }

    /**
     * @return rank
     */
    public String getRank() {
        return rank;
    }

    /**
     * @param rank
     *            セットする rank
     */
    public void setRank(String rank) {
        // Rank is stored as a String and is independent of rankingFlag and of the ranking image
        // name; this class does not tie them together.
        this.rank = rank;
    }

    /**
     * @return rankingFlag
     */
    public boolean isRankingFlag() {
        return rankingFlag;
    }

    /**
     * @param rankingFlag
     *            セットする rankingFlag
     */
    public void setRankingFlag(boolean rankingFlag) {
        this.rankingFlag = rankingFlag;
    }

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
        // Besides being returned as is, this ID drives the sale button name, so while the sale
        // flag is set it must parse as an int.
        this.genreId = genreId;
    }

    public boolean isFreeDisplayFlag() {
        return freeDisplayFlag;
    }

    public void setFreeDisplayFlag(boolean freeDisplayFlag) {
        this.freeDisplayFlag = freeDisplayFlag;
    }

    public String getFreeButtonImageFileName() {
        // Returned as stored; unlike the buy button name, this value is not affected by the sale
        // flag.
        return freeButtonImageFileName;
    }

    public void setFreeButtonImageFileName(String freeButtonImageFileName) {
        this.freeButtonImageFileName = freeButtonImageFileName;
    }

    /**
     * @return adEventToken
     */
    public String getAdEventToken() {
        return adEventToken;
    }

    /**
     * @param token
     *            値
     *            セットするRewardAd再生用のトークン値
     */
    public void setAdEventToken(String token) {
        this.adEventToken = token;
    }

    /**
     * @return adEventPrice
     */
    public String getAdEventPrice() {
        return adEventPrice;
    }

    /**
     * @param price
     *            値
     *            セットするRewardAd再生用の価格値
     */
    public void setAdEventPrice(String price) {
        // The price is stored as a String, not parsed or validated.
        this.adEventPrice = price;
    }

    /**
     * セールフラグの有無を判断する
     *
     * @return セールフラグがtrueならtrue フラグがfalseまたはセールフラグが無い場合はfalseを返す
     */
    public boolean getSaleFlag() {
        // Named get rather than is, unlike the other boolean accessors, and it only returns the
        // stored flag.
        return saleFlag;
    }

    /**
     * セールフラグを設定
     *
     * @param セールフラグ
     */
    public void setSaleFlag(boolean saleFlag) {
        // Setting this to true switches getBuyButtonImageFileName from the stored name to the
        // genre-based sale name, and the stored name is not touched.
        this.saleFlag = saleFlag;
    }

}
