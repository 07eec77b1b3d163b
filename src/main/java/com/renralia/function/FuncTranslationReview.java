package com.renralia.function;

import android.content.Context;

import com.renralia.util.VLStringUtil;

/**
 * 翻訳クオリティレビュー機能<br>
 * The review is shown once per story: after it is completed, its flag is saved for the story id.
 */
public class FuncTranslationReview {

	private static final String NAME = "QUALITY_REVIEW";

	/**
	 * 機能提供有無を返す
	 * @return true : 機能提供する
	 */
	public static boolean isProvide(Context context) {
		return FuncPreferences.loadFunctionProvide(context, NAME);
	}

	/**
	 * 機能提供有無を記録
	 * @param provide [true=機能提供する] [false=機能提供しない]
	 */
	public static void setProvide(Context context, boolean provide) {
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}

	/**
	 * @return 提供中で、ストーリーのレビューが済んでいない場合true
	 */
	public static boolean isShowQualityReview(Context context, String gstoryTypeId) {
		return isProvide(context)
				&& !FuncPreferences.loadQualityReviewFlag(context, VLStringUtil.toInt(gstoryTypeId));
	}

	/**
	 * ストーリーのレビュー済みフラグを保存する
	 */
	public static void saveQualityReviewFlag(Context context, String gstoryTypeId, boolean flag) {
		FuncPreferences.saveQualityReviewFlag(context, VLStringUtil.toInt(gstoryTypeId), flag);
	}
}
