/*
 * Reports app milestones to the AdWords remarketing reporter: startup, name registration, prologue
 * read, free chapter read and purchase. Each public method maps to a TagType constant. The
 * constant's screen name joins the contents sub-domain resource, the language's remarketing suffix
 * and a fixed tag suffix, and report sends it as screen_name together with the fixed conversion
 * ID.
 */
package com.renralia.g.koyoi.en.application.remarketing;

import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.renralia.application.VLKoiApp;
import com.renralia.application.remarketing.IVLRemarketing;
import com.renralia.define.VLLanguage;
import com.renralia.define.VLResource;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLStringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * リマーケティング広告送信機能クラス
 */
public class Remarketing implements IVLRemarketing {

	// ------------- 定数 -------------

	/**
	 * RemarketingのメタデータTypeName定数(ENUM)
	 */
	private static enum TagType {

		// ------------- 定数 -------------
		/** 起動時 */
		APP_START("_starting"),
		/** 名前登録完了時 */
		NAME_REGISTER("_username"),
		/** シーズン1プロローグ読了時 */
		READ_PROLOGUE("_prologue"),
		/** フリーチャプター読了 */
		READ_FREE("_finishedreading-free"),
		/** 課金 */
		BILLING("_purchase");

		private String screenName;

		/**
		 * Each screen name is built once, when the enum is first initialized. The sub-domain
		 * resource and language suffix in effect then are kept for the life of the process, so a
		 * later language change does not alter them.
		 */
		TagType(final String tagSuffix) {
			screenName = VLStringUtil.concatenate(
					VLKoiApp.getResourceString(VLResource.CONTENTS_SUB_DOMAIN),
					VLLanguage.getRemarketingSuffix(),
					tagSuffix);
		}
	}

	/**
	 * リマーケティング広告のコンバージョンID
	 */
	private static final String CONVERSION_ID = "YOUR_CONVERSION_ID";

	// ------------- メソッド実装 -------------

	@Override
	public void reportAppStart() {
		report(TagType.APP_START);
	}

	@Override
	public void reportNameRegister() {
		report(TagType.NAME_REGISTER);
	}

	@Override
	public void reportReadPrologue() {
		report(TagType.READ_PROLOGUE);
	}

	@Override
	public void reportReadFree() {
		report(TagType.READ_FREE);
	}

	@Override
	public void reportBilling() {
		report(TagType.BILLING);
	}

	// ------------- 自作メソッド -------------

	private void report(final TagType tagType) {
		VLLogUtil.logMethodStart();

		// Each report builds a new map, and screen_name is its only entry.
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("screen_name", tagType.screenName);
		AdWordsRemarketingReporter.reportWithConversionId(VLKoiApp.getContext(), CONVERSION_ID, params);

		VLLogUtil.logMethodEnd();
	}
}
