/*
 * Shows the review popup only while the feature is provided and the stored display count is below
 * the stored limit; saveReviewPopupCount adds one per display.
 */
package com.renralia.function;

import android.content.Context;

public class FuncReviewPopup {
	
	protected static final String NAME = "REVIEW";
	public static boolean isShowPopup(Context context) {
		boolean show = false;
		if (isProvide(context)) {
			// With a limit of 3, counts 0, 1 and 2 show the popup, and 3 stops it.
			if (FuncPreferences.loadReviewPopupCount(context) < FuncPreferences
					.loadShowLimitCount(context)) {
				show = true;
			}
		}
		return show;
	}
	public static boolean isProvide(Context context) {
		return FuncPreferences.loadFunctionProvide(context, NAME);
	}
	public static void setProvide(Context context, boolean provide) {
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}
	public static void saveReviewPopupCount(Context context) {
			FuncPreferences.saveReviewPopupCount(context);
	}
}
