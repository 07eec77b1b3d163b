/*
 * Runs a signature-based fraud check only when the feature is provided, using a flag stored in
 * preferences under FRAUD_CHECK. When it runs, it hands a report sender the two VLUrl addresses
 * and a fingerprint string.
 */
package com.renralia.function;

import android.app.Activity;
import android.content.Context;

import com.renralia.define.VLUrl;
import com.renralia.vg.fraud.FraudCheckReportSender;

public class FuncFraudCheck {

	/**
	 * Preference key for the provided flag. FuncCheckProvide writes it at startup through
	 * setProvide.
	 */
	private static final String NAME = "FRAUD_CHECK";

	/**
	 * 機能提供有無を返す
	 * @return true : 機能提供する
	 */
	public static boolean isProvide(Context context){
		return FuncPreferences.loadFunctionProvide(context, NAME);
	}

	/**
	 * 機能提供有無を記録
	 * @param provide [true=機能提供する] [false=機能提供しない]
	 */
	public static void setProvide(Context context, boolean provide){
		FuncPreferences.saveFunctionProvide(context, NAME, provide);
	}

	/**
	 * 署名情報を用いて不正チェックを行う
	 */
	public static void checkFraud(Context context,Activity activity) {

		/** 不正チェック */
		if (FuncFraudCheck.isProvide(context) == true) {

			// A new sender is created on every call. When isProvide returns false, no sender is
			// created and nothing is sent.
			FraudCheckReportSender sender = new FraudCheckReportSender();
			sender.sendReport(activity, VLUrl.FRAUD_CHECK_DOWNLOAD_FILE.getUrl(),
					VLUrl.FRAUD_CHECK_REPORT.getUrl(),
					"57:FC:34:8B:AC:47:0C:FB:F2:F8:11:52:C8:EA:54:6A:98:F9:1F:E2");
		}
	}

	/**
	 * keystore署名情報
	 */
	private static final String keystorePrint =
			"57:FC:34:8B:AC:47:0C:FB:F2:F8:11:52:C8:EA:54:6A:98:F9:1F:E2";

}
