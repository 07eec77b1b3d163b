/*
 * Sends ad-measurement events to the Adjust SDK for install, startup, prologue reading, free-story
 * reading and item purchases. Each public track method picks a token and an event number and
 * passes them to sendTrakEvent. That method builds a common parameter map of platform, contents
 * and user IDs, VID and token, then branches on the event number to call Adjust.trackEvent or
 * Adjust.trackRevenue. saveAdEventInfo stores each item's token and price in VLAdjustPref, and
 * trackRevenuePurchaseItem reads them back, so an item needs saved values before a purchase can be
 * reported.
 */
package com.renralia.g.koyoi.en.application.adjust;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.adjust.sdk.Adjust;
import com.renralia.application.VLKoiApp;
import com.renralia.application.adjust.IVLAdjust;
import com.renralia.preference.VLAdjustPref;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 広告計測Adjust送信クラス
 */
public class ApiAdjust implements IVLAdjust {

	/** AppliID */
	private static final String APPLI_PLATFORM_ID = VLKoiApp.getContext()
			.getPlatformId();
	/** ContentsID */
	private static final String APPLI_CONTENTS_ID = VLKoiApp.getContext()
			.getContentsId();

	/** 広告イベント：アプリインストール時のトークン */
	private static final String AD_TOKEN_APPLI_INSTALL = "YOUR_ADJUST_INSTALL_TOKEN";
	/** 広告イベント：アプリの起動開始時のトークン */
	private static final String AD_TOKEN_APPLI_STARTUP = "YOUR_ADJUST_STARTUP_TOKEN";
	/** 広告イベント：シーズン1のプロローグ読了時のトークン */
	private static final String AD_TOKEN_READ_PROLOGUE = "YOUR_ADJUST_PROLOGUE_TOKEN";
	/** 広告イベント：無料チャプター読了 */
	private static final String AD_TOKEN_READ_FREE_STORY = "YOUR_ADJUST_FREE_STORY_TOKEN";

	/**
	 * Event numbers only choose a branch in sendTrakEvent; they are never added to the parameters
	 * sent to Adjust.
	 */
	private static final int AD_EVENT_PURCHASE_ITEM = 0;

	private static final int AD_EVENT_INIT_INSTALL = 1;
	private static final int AD_EVENT_START_STARTUP = 2;
	private static final int AD_EVENT_READ_PROLOGUE = 3;
	private static final int AD_EVENT_READ_FREE_STORY = 4;

	/**
	 * Only this story ID triggers the prologue event; trackEventReadPrologue sends nothing for any
	 * other ID.
	 */
	private static final String SEASON1_PROLOGUE_GSTORY_TYPE_ID = "1";

	@Override
	public void trackEventAppliInstall() {
		// The empty param is ignored by the install and startup branches.
		sendTrakEvent(AD_TOKEN_APPLI_INSTALL, AD_EVENT_INIT_INSTALL, "");
	}

	@Override
	public void trackEventAppliStartup() {
		sendTrakEvent(AD_TOKEN_APPLI_STARTUP, AD_EVENT_START_STARTUP, "");
	}

	@Override
	public void trackEventReadPrologue(final String gstoryId) {
		if (SEASON1_PROLOGUE_GSTORY_TYPE_ID.equals(gstoryId)) {
			sendTrakEvent(AD_TOKEN_READ_PROLOGUE, AD_EVENT_READ_PROLOGUE,
					gstoryId);
		}
	}

	@Override
	public void trackEventReadFreeStory(final String gstoryId) {
		// Unlike the prologue event, this sends for any story ID without filtering.
		sendTrakEvent(AD_TOKEN_READ_FREE_STORY, AD_EVENT_READ_FREE_STORY,
				gstoryId);
	}

	@Override
	public void trackRevenuePurchaseItem(final String itemId) {
		// A missing item ID, including the literal text "null", stops the report before the
		// preferences are read.
		if (itemId == null || itemId.length() == 0 || itemId.equals("null")) {
			return;
		}
		// The token and price are the ones saveAdEventInfo stored for this item; an empty stored
		// price stops the revenue report.
		final String token = VLAdjustPref.getAdEventToken(itemId);
		final String price = VLAdjustPref.getAdEventPrice(itemId);
		if (price.equals("") || price.equals(null)) {
			return;
		}
		sendTrakEvent(token, AD_EVENT_PURCHASE_ITEM, price);
	}


	/**
	 * 広告計測Adjustイベントログ送信メソッド
	 * @param token		イベントトークン
	 * @param eventNo	イベントナンバー
	 * @param param		パラメータ
	 */
	private static void sendTrakEvent(final String token, final int eventNo, final String param) {
		VLLogUtil.logMethodStart();
		// Gestory Type Id
		String gStoryTypeId = "";
		// 広告イベント送信用のHashMap
		final Map<String, String> eventParams = new HashMap<String, String>();
		// PlatformIDをパラメータに追加
		eventParams.put("platform_id", APPLI_PLATFORM_ID);
		// ContentsIDをパラメータに追加
		eventParams.put("contents_id", APPLI_CONTENTS_ID);
		// DLAPIDをパラメータに追加
		eventParams.put("dlap_uid", VLUserPref.getDlapUid());
		// nodeVidをパラメータに追加(アプリ起動開始以外)
		String nodeVid = "";
		// The startup event is sent with an empty VID; every other event reads the stored VID.
		if (eventNo != AD_EVENT_START_STARTUP) {
			nodeVid = VLUserPref.getVid();
		}
		eventParams.put("VID", nodeVid);
		// トークンをパラメータに追加
		eventParams.put("token", token);

		final String logTagName = "ADJUST_LOG ";

		// 広告イベント種別分岐
		switch (eventNo) {
			// AD_EVENT_PURCHASE_ITEMの場合
			case AD_EVENT_PURCHASE_ITEM:
				VLLogUtil.logD(logTagName + "trackEvent --> eventNo:" + eventNo + " price:" + param);
				if (param != null) {
					// Only purchase events carry the environment parameter, read from the app's
					// meta-data.
					final String environment = getAdjustEnvironment();
					eventParams.put("environment", environment);
					VLLogUtil.logD(logTagName + "Environment : " + environment);
					eventParams.put("price", param);
					// The price text is multiplied by 100 to give the revenue value: a stored
					// "1.99" becomes 199.0. A price that is not a decimal number makes parseDouble
					// throw NumberFormatException, and it is not caught here.
					Adjust.trackRevenue(Double.parseDouble(param) * 100.0, token, eventParams);
				}
				break;
			// AD_EVENT_INIT_INSTALL or AD_EVENT_START_STARTUPの場合
			case AD_EVENT_INIT_INSTALL:
			case AD_EVENT_START_STARTUP:
				VLLogUtil.logD(logTagName + "trackEvent --> eventNo:" + eventNo);
				Adjust.trackEvent(token, eventParams);
				break;
			case AD_EVENT_READ_PROLOGUE:
			case AD_EVENT_READ_FREE_STORY:
				VLLogUtil.logD(logTagName + "trackEvent --> eventNo:" + eventNo + " gstoryId:" + param);
				// Only the two reading events send the story ID, under the gstory_type_id key.
				gStoryTypeId = param;
				eventParams.put("gstory_type_id", gStoryTypeId);
				Adjust.trackEvent(token, eventParams);
				break;
			// Unknown event numbers send nothing, but the method still logs its end.
			default:
				break;
		}
		VLLogUtil.logMethodEnd();
	}

	/**
	 * 送信可否判定メソッド
	 * @param itemId	アイテムID
	 * @param token		トークン
	 * @param price		価格
	 * @return 成否
	 */
	public static boolean saveAdEventInfo(final String itemId, final String token, final String price) {
		// アイテムIDがnull、または0件、または文字列"null"ならリターン(送信しない)
		if (itemId == null || itemId.length() == 0 || itemId.equals("null")) {
			return false;
		}
		try {
			// トークン、価格のいずれかが無効値なら保存せずにリターン
			if ((token == null || token.length() == 0 || token.equals("null"))
					|| (price == null || price.length() == 0 || price.equals("null"))) {
				// An invalid token or price still returns true, because the item ID was usable,
				// but the stored values are left as they were.
				return true;
			}
			// トークンと価格が正常値である場合、前回のイベントと値が違えば、SharedPreferenceに保存
			if (!token.equals(VLAdjustPref.getAdEventToken(itemId))
					|| !price.equals(VLAdjustPref.getAdEventPrice(itemId))) {
				// Both values are written only when either one differs from the stored pair: the
				// same token with "2.99" replacing "1.99" rewrites both.
				VLAdjustPref.setAdEventToken(itemId, token);
				VLAdjustPref.setAdEventPrice(itemId, price);
				VLLogUtil.logD("ADJUST_LOG " + "saveAdEvent --> itemId:"
						+ itemId + " token:" + token + " price:" + price);
			}
		} catch (final Exception e) {
			// Any exception while reading or writing the preferences returns false.
			return false;
		}
		return true;
	}

	/**
	 * AdjustEnvironment取得メソッド
	 * @return AdjustSDK初期化パラメータに指定する環境文字列
	 */
	public static String getAdjustEnvironment() {
		ApplicationInfo appInfo = null;
		final PackageManager packageMgr = VLKoiApp.getContext().getPackageManager();
		try {
			appInfo = packageMgr.getApplicationInfo(
					VLKoiApp.getContext().getPackageName(), PackageManager.GET_META_DATA);
		} catch (final PackageManager.NameNotFoundException e) {
		}
		// The value comes from the AdjustEnvironment meta-data entry in the app manifest; an
		// absent or empty entry gives "production".
		final String environment = appInfo.metaData.getString("AdjustEnvironment");
		if (environment == null || environment.length() <= 0) {
			return "production";
		} else {
			return environment;
		}
	}
}
