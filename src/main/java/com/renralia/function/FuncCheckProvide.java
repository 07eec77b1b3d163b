/*
 * Writes a fixed on or off setting for each feature into preferences through that feature's
 * setProvide, and also saves a review popup show limit of 5. Two defaults come from flags on the
 * app context and are read once when the class is first initialized, so VLKoiApp must already have
 * its context at that point. exexute is the only public entry and simply runs init.
 */
package com.renralia.function;

import android.content.Context;

import com.renralia.application.VLKoiApp;

/**
 * プロバイドチェックオブジェクト。
 * それぞれの機能の提供有無を設定する。
 */
public class FuncCheckProvide {

	/** 提供or非提供*/
	/**レビューポップアップ*/
	 private static final boolean DEF_REVIEW = VLKoiApp.getContext().isReviewPopUpFlag();
	/**レビューポップアップ表示回数上限数*/
	 private static final int DEF_REVIEW_COUNT = 5;
	/**翻訳レビューポップアップ*/
	 private static final boolean DEF_QUALITY_REVIEW = VLKoiApp.getContext().isTranslationReviewFlag();
	/**トランスファー*/
	 private static final boolean DEF_TRANSFER_DATA = true;
	/**リッチプッシュ*/
	 private static final boolean DEF_RICH_PUSH = true;
	/**プッシュ開封結果連携*/
	 private static final boolean DEF_PUSH_OPEN_RESULT = true;
	 /**
	  * Turns on FuncBuyRoute, whose provided flag decides whether FuncBuyRoute.setSendValue takes
	  * effect.
	  */
	 private static final boolean DEF_BUY_ROUTE = true;
	 /**不正チェック*/
	 private static final boolean DEF_FRAUD = true;
	 /**zipダウンロード*/
	 private static final boolean DEF_FIRST_ZIP_DOWNLOAD = true;
	 /**newBadge*/
	 private static final boolean DEF_NEWBADGE = true;

	/**
	 * Each call rewrites every stored setting, so any provide value changed earlier at runtime is
	 * replaced by these defaults.
	 */
	public static void exexute(Context context) {
		init(context);
	}

	/**
	 * FuncXXXXXX.setProvide(context, DEF_XXXXXXと言う形式で設定する。
	 * @param context
	 */
	private static void init(Context context) {
		/** レビューポップアップ*/
		FuncReviewPopup.setProvide(context, DEF_REVIEW);
		// 上限セッター
		FuncPreferences.saveShowLimitCount(context, DEF_REVIEW_COUNT);
		/**リッチプッシュ*/
		FuncRichPush.setProvide(context, DEF_RICH_PUSH);
		/**トランスファー*/
		FuncTransfer.setProvide(context, DEF_TRANSFER_DATA);
		/** 翻訳レビューポップアップ */
		FuncTranslationReview.setProvide(context, DEF_QUALITY_REVIEW);
		/**プッシュ開封結果連携*/
		FuncPushOpenResult.setProvide(context, DEF_PUSH_OPEN_RESULT);
		/**画面遷移先Route */
		FuncBuyRoute.setProvide(context, DEF_BUY_ROUTE);
		/**不正チェック*/
		FuncFraudCheck.setProvide(context, DEF_FRAUD);
		/**zipダウンロード*/
		FuncZipDownload.setProvide(context , DEF_FIRST_ZIP_DOWNLOAD);
		/**newBadge*/
		FuncNewBadge.setProvide(context, DEF_NEWBADGE);
	}
}
