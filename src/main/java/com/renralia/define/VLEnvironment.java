/*
 * Describes the deployment environments. Each one resolves its domain from a resource string when
 * the enum loads, and each gives a suffix for its settings file name, which is empty for ACTUAL.
 * The sub-domain and site name are shared statics, built once from one resource string plus
 * language suffixes, so every constant returns the same two values.
 */
package com.renralia.define;

import com.renralia.application.VLKoiApp;

/**
 * 環境名定義.<br>
 * 
 */
public enum VLEnvironment {
	/** 本番 */
	ACTUAL(VLResource.CONTENTS_DOMAIN) {
		/** {@inheritDoc} */
		@Override
		public String getPreferenceSuffix() {
			return "";
		}
	}, 
	/** テスト */
	TEST(VLResource.TEST_DOMAIN) {
		/** {@inheritDoc} */
		@Override
		public String getPreferenceSuffix() {
			return "_TEST";
		}
	},
	/** ステージング */
	STAGING(VLResource.STAGING_DOMAIN) {
		/** {@inheritDoc} */
		@Override
		public String getPreferenceSuffix() {
			return "_STAGING";
		}
	},
	
	;

	private String domain;
	private static String SUB_DOMAIN;
	private static String SITE_NAME;
	static {
		String subDomain = VLKoiApp.getResourceString(VLResource.CONTENTS_SUB_DOMAIN);
		SUB_DOMAIN = subDomain + VLLanguage.getDomainSuffix();
		SITE_NAME = subDomain + VLLanguage.getSuffix();
	}
	
	private VLEnvironment(final VLResource domain) {
		this.domain = VLKoiApp.getResourceString(domain);
	}

	/**
	 * @return ドメイン
	 */
	public String getDomain() {
		return domain;
	}
	
	/**
	 * @return サブドメイン
	 */
	public String getSubDomain() {
		return SUB_DOMAIN;
	}
	
	/**
	 * @return 作品名
	 */
	public String getSiteName() {
		return SITE_NAME;
	}
	
	/**
	 * @return 設定情報保存先ファイル末尾
	 */
	public abstract String getPreferenceSuffix();
}
