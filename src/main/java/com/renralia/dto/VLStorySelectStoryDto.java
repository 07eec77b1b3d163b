/*
 * Holds the data for one entry on the story selection screen. It keeps the character, genre and
 * story type, button image file names, and the display, free, buy and payment flags with their
 * store item identifiers. The ending has its own copy of these fields, and the entry also carries
 * an ad event token and price. Every accessor reads or writes its field directly, except the buy
 * button image getter, which builds a sale image name from the genre id while the sale flag is
 * set. So genreId must hold a decimal integer string before that getter is read with saleFlag
 * true.
 */
package com.renralia.dto;

import java.util.Locale;

public class VLStorySelectStoryDto {
	/** 選択画面 キャラ */
	private String charaId;

	/** 選択画面 ジャンル */
	private String genreId;
	/** ストーリータイプ */
	private String gstoryTypeId;
	/** 選択画面 キャラ情報画像 */
	private String charaInfoImageFileName;
	/** 表示／非表示フラグ */
	private boolean displayFlag;
	/** 選択画面　無料ボタン画像 */
	private String freeButtonImageFileName;
	/** 無料フラグ */
	private boolean freeFlag;
	/** 選択画面　購入ボタン画像 */
	private String buyButtonImageFileName;
	/** 購入フラグ */
	private boolean buyFlag;
	/** 決済フラグ */
	private boolean paymentFlag;
	/** 選択購入項目ID ios */
	private String itemId;
	/** 選択購入項目製品Number ad */
	private String productNumber;
	/** エンディングの選択購入項目製品Number ad */
	private String endProductNumber;
	/** エンディングの表示／非表示フラグ */
	private boolean endDisplayFlag;
	/** エンディングの決済フラグ */
	private boolean endPaymentFlag;
	/** エンディングの選択購入項目ID ios */
	private String endItemId;
	/** エンディングの購入フラグ */
	private boolean endBuyFlag;
	/** エンディングの購入ボタン画像 */
	private String endBuyImageFileName;
	/** TIPSフラグ */
	private boolean tipsDisplayFlag;
	/** AD EVENT TOKEN*/
	private String adEventToken;
	/** AD EVENT PRICE*/
	private String adEventPrice;
	/** 値引きフラグ */
	private boolean saleFlag;
	/**
	 * Format for the sale buy button image; %02d pads the genre number to at least two digits, so
	 * genre "3" gives button_buy_sale_g03.png and genre "12" gives button_buy_sale_g12.png.
	 */
	private static final String buyButtonSale = "button_buy_sale_g%02d.png";

	public String getCharaId() {
		return charaId;
	}
	public void setCharaId(String charaId) {
		this.charaId = charaId;
	}
	public String getGenreId() {
		return genreId;
	}
	public void setGenreId(String genreId) {
		this.genreId = genreId;
	}
	public String getGstoryTypeId() {
		return gstoryTypeId;
	}
	public void setGstoryTypeId(String gstoryTypeId) {
		this.gstoryTypeId = gstoryTypeId;
	}
	public String getCharaInfoImageFileName() {
		return charaInfoImageFileName;
	}
	public void setCharaInfoImageFileName(String charaInfoImageFileName) {
		this.charaInfoImageFileName = charaInfoImageFileName;
	}
	public boolean isDisplayFlag() {
		return displayFlag;
	}
	public void setDisplayFlag(boolean displayFlag) {
		this.displayFlag = displayFlag;
	}
	public String getFreeButtonImageFileName() {
		return freeButtonImageFileName;
	}
	public void setFreeButtonImageFileName(String freeButtonImageFileName) {
		this.freeButtonImageFileName = freeButtonImageFileName;
	}
	public boolean isFreeFlag() {
		return freeFlag;
	}
	public void setFreeFlag(boolean freeFlag) {
		this.freeFlag = freeFlag;
	}
	/**
	 * When saleFlag is true, the stored buyButtonImageFileName is ignored and the name is built
	 * from genreId. Integer.parseInt throws NumberFormatException if genreId is null or not a
	 * number. Locale.US keeps the formatted digits ASCII on every device locale.
	 */
	public String getBuyButtonImageFileName() {
		return getSaleFlag() ?
				String.format(Locale.US, buyButtonSale,Integer.parseInt(getGenreId())) : buyButtonImageFileName;
	}
	/**
	 * The stored name is returned only while saleFlag is false, so setting it has no visible
	 * effect during a sale.
	 */
	public void setBuyButtonImageFileName(String buyButtonImageFileName) {
		this.buyButtonImageFileName = buyButtonImageFileName;
	}
	public boolean isBuyFlag() {
		return buyFlag;
	}
	public void setBuyFlag(boolean buyFlag) {
		this.buyFlag = buyFlag;
	}
	public boolean isPaymentFlag() {
		return paymentFlag;
	}
	public void setPaymentFlag(boolean paymentFlag) {
		this.paymentFlag = paymentFlag;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getProductNumber() {
		return productNumber;
	}
	public void setProductNumber(String productNumber) {
		this.productNumber = productNumber;
	}
	public String getEndProductNumber() {
		return endProductNumber;
	}
	public void setEndProductNumber(String endProductNumber) {
		this.endProductNumber = endProductNumber;
	}
	public boolean isEndDisplayFlag() {
		return endDisplayFlag;
	}
	public void setEndDisplayFlag(boolean endDisplayFlag) {
		this.endDisplayFlag = endDisplayFlag;
	}
	public boolean isEndPaymentFlag() {
		return endPaymentFlag;
	}
	public void setEndPaymentFlag(boolean endPaymentFlag) {
		this.endPaymentFlag = endPaymentFlag;
	}
	public String getEndItemId() {
		return endItemId;
	}
	public void setEndItemId(String endItemId) {
		this.endItemId = endItemId;
	}
	public boolean isEndBuyFlag() {
		return endBuyFlag;
	}
	public void setEndBuyFlag(boolean endBuyFlag) {
		this.endBuyFlag = endBuyFlag;
	}
	public String getEndBuyImageFileName() {
		return endBuyImageFileName;
	}
	public void setEndBuyImageFileName(String endBuyImageFileName) {
		this.endBuyImageFileName = endBuyImageFileName;
	}
	public boolean isTipsDisplayFlag() {
		return tipsDisplayFlag;
	}
	public void setTipsDisplayFlag(boolean tipsDisplayFlag) {
		this.tipsDisplayFlag = tipsDisplayFlag;
	}

	public String getAdEventToken() {
		return adEventToken;
	}
	public void setAdEventToken(String token) {
		this.adEventToken = token;
	}

	public String getAdEventPrice() {
		return adEventPrice;
	}

	public void setAdEventPrice(String price) {
		this.adEventPrice = price;
	}

	/**
	 * Unlike the other boolean accessors this one uses the get prefix. getBuyButtonImageFileName
	 * calls it to choose between the stored and the generated image name.
	 */
	public boolean getSaleFlag() {
		return saleFlag;
	}

	/**
	 * Changing this flag changes what getBuyButtonImageFileName returns without touching the
	 * stored image name, so turning the sale off restores the previous name.
	 */
	public void setSaleFlag(boolean saleFlag) {
		this.saleFlag = saleFlag;
	}
}
