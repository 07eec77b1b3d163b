package com.renralia.define;

import com.renralia.application.VLKoiApp;

/**
 * 言語定義.<br>
 * The build's language comes from the string resource "language" (e.g. "en").
 */
public enum VLLanguage {
	/** 英語 */
	ENGLISH("en", "_en", "-en", "_en"),
	/** 日本語 */
	JAPANESE("ja", "", "", ""),
	;

	/** リソースの値 */
	private final String code;
	/** リソースキーの末尾 */
	private final String suffix;
	/** サブドメインの末尾（ホスト名に使えるもの） */
	private final String domainSuffix;
	/** リマーケティング用の末尾 */
	private final String remarketingSuffix;

	private VLLanguage(String code, String suffix, String domainSuffix, String remarketingSuffix) {
		this.code = code;
		this.suffix = suffix;
		this.domainSuffix = domainSuffix;
		this.remarketingSuffix = remarketingSuffix;
	}

	/**
	 * @return リソース"language"に対応する言語（一致しない場合は日本語）
	 */
	public static VLLanguage getLanguage() {
		String value = VLKoiApp.getResourceString(VLResource.LANGUAGE);
		for (VLLanguage language : values()) {
			if (language.code.equalsIgnoreCase(value)) {
				return language;
			}
		}
		return JAPANESE;
	}

	/**
	 * @return リソースキーの末尾（英語は"_en"）
	 */
	public static String getSuffix() {
		return getLanguage().suffix;
	}

	/**
	 * @return サブドメインの末尾
	 */
	public static String getDomainSuffix() {
		return getLanguage().domainSuffix;
	}

	/**
	 * @return リマーケティングの画面名の末尾
	 */
	public static String getRemarketingSuffix() {
		return getLanguage().remarketingSuffix;
	}
}
