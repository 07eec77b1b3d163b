/*
 * Lists the server endpoints the app calls. Each constant pairs a directory with a script or page
 * name and, where the endpoint needs them, builds its request parameters. The constructor takes
 * the server from the directory, so the URL comes from the directory's getPath, while the retry
 * limit and timeout come from that server. Parameter maps are rebuilt on every getParamMap call
 * from the preference classes and helper functions, so they carry whatever values those hold at
 * that moment. getUrlWithParam passes the URL and that map to VLStringUtil.concatenateCgiParam.
 */
package com.renralia.define;

import android.annotation.SuppressLint;
import android.os.Build;

import com.renralia.application.VLKoiApp;
import com.renralia.function.FuncNewBadge;
import com.renralia.function.FuncPushOpenResult;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLErrorReportPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLSnsCampaignPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLSecurityUtil;
import com.renralia.util.VLStringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Each constant with a body is its own anonymous subclass that overrides getParamMap; constants
 * with no body or an empty one fall back to the empty map defined at the bottom. All maps are
 * EnumMaps, which iterate in VLCgiParam's declaration order rather than the order of the put
 * calls, so reordering the puts does not change the map's order.
 */
public enum VLCgi implements IVLCgi {
	/**
	 * Has no body, so getParamMap returns an empty map; its directory differs from the APPLI one
	 * that most endpoints share.
	 */
	AD_INSTALL_CONVERSION( VLDirectory.AD_INSTALL_CONVERSION,	"ad_install_conversion.cgi" ),

	/**
	 * VIEW_CHAPTER, VIEW_ALBUM and VIEW_INTRODUCTION build identical maps: the user id plus the
	 * story type saved in VLPlayPref. They differ only by script, so the story type must be stored
	 * before their URL is built.
	 */
	VIEW_CHAPTER(				VLDirectory.APPLI,				 	"view_chapter.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLUserPref.getDlapUid());
			param.put(VLCgiParam.GSTORY_TYPE_ID,		VLPlayPref.getGstoryTypeId());
			return param;
		}
	},
	VIEW_ALBUM(					VLDirectory.APPLI,					"view_album.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLUserPref.getDlapUid());
			param.put(VLCgiParam.GSTORY_TYPE_ID,		VLPlayPref.getGstoryTypeId());
			return param;
		}
	},
	VIEW_INTRODUCTION(			VLDirectory.APPLI,					"view_introduction.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLUserPref.getDlapUid());
			param.put(VLCgiParam.GSTORY_TYPE_ID,		VLPlayPref.getGstoryTypeId());
			return param;
		}
	},
	VIEW_NEWS(					VLDirectory.APPLI,					"view_news.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLUserPref.getDlapUid());
			return param;
		}
	},
	/**
	 * Unlike its neighbours, this points at a static page under the HTML directory. The contents
	 * id comes from the application context and the two flags from FuncNewBadge, all read fresh on
	 * each call.
	 */
	VIEW_NEWS_RENEWAL(			VLDirectory.HTML,					"news.html") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,			VLUserPref.getDlapUid());
			param.put(VLCgiParam.CONTENTS_ID,		VLKoiApp.getContext().getContentsId());
			param.put(VLCgiParam.UP_COMING_FLAG, 	FuncNewBadge.getNewBadgeUpComingFlg());
			param.put(VLCgiParam.ERROR_INFO_FLAG, 	FuncNewBadge.getNewBadgeErrorInfoFlg());
			return param;
		}
	},
	VIEW_CAMPAIGN(				VLDirectory.APPLI,					"temp_view_campaign.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLUserPref.getDlapUid());
			return param;
		}
	},
	VIEW_PRIVACY(				VLDirectory.APPLI,					"view_privacy.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	VIEW_HELP_FAQ(				VLDirectory.APPLI,					"view_help_faq.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	VIEW_HELP_HOWTO(			VLDirectory.APPLI,					"view_help_howto.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	VIEW_HELP_INQ(				VLDirectory.APPLI,					"view_help_inq.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	/**
	 * Sends only the user id like the surrounding pages, but resolves through the INQUIRE_CGI_BIN
	 * directory and therefore through that directory's server, retry limit and timeout.
	 */
	VIEW_INQUIRE(				VLDirectory.INQUIRE_CGI_BIN,		"view_inquire.cgi"		) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	VIEW_SETTING_TRANSFER(		VLDirectory.APPLI,					"view_setting_transfer.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	/**
	 * Here the user id goes through VLSecurityUtil.pass before being placed in the map, whereas
	 * the neighbouring pages send it unchanged; keep that call if the parameter is changed.
	 */
	VIEW_SETTING_TRANSFER_PLAYHISTORY(						VLDirectory.APPLI,									"transfer_playhistory.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLSecurityUtil.pass(VLUserPref.getDlapUid()));
			return param;
		}
	},
	/**
	 * The language suffix is concatenated while the enum constants are initialised, so it is fixed
	 * when VLCgi is first loaded, and a later language change does not alter this file name.
	 * VIEW_SETTING_MAIL below is built the same way.
	 */
	VIEW_SETTING_NAME(					VLDirectory.APPLI,			"view_setting_name"+ VLLanguage.getSuffix() +".cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	/**
	 * Sends the mail magazine and character mail flags as currently stored in VLUserPref,
	 * alongside the user id.
	 */
	VIEW_SETTING_MAIL(					VLDirectory.APPLI,			"view_setting_mail"+ VLLanguage.getSuffix() +".cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,			VLUserPref.getDlapUid());
			param.put(VLCgiParam.MAIL_MAG_FLAG,		VLUserPref.getMailMagazeneFlag());
			param.put(VLCgiParam.CHARA_MAIL_FLAG,	VLUserPref.getCharaMailFlag());
			return param;
		}
	},
	VIEW_SETTING_BGM(					VLDirectory.APPLI,	"view_setting_bgm.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,			VLUserPref.getDlapUid());
			param.put(VLCgiParam.BGM_FLAG,			VLUserPref.getBgmFlag());
			return param;
		}
	},
	VIEW_MAINTENANCE(			VLDirectory.APPLI,					"view_maintenance.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,					VLUserPref.getDlapUid());
			return param;
		}
	},

	/**
	 * The four tips constants share view_tips.cgi and differ only by TIPS_TYPE and PAGE_NO. This
	 * one and the BANNER_SKIP and END_MOVIE variants always ask for page 1, while
	 * VIEW_TIPS_END_CHAPTER reads the page from VLStorySelectPref. All four take the story type
	 * from VLStorySelectPref rather than VLPlayPref.
	 */
	VIEW_TIPS_END_CHAPTER_INDEX(VLDirectory.APPLI,		"view_tips.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLUserPref.getDlapUid());
			param.put(VLCgiParam.GSTORY_TYPE_ID,		VLStorySelectPref.getTipsGstoryTypeId());
			param.put(VLCgiParam.TIPS_TYPE,				VLTipsType.END_CHAPTER.getId());
			param.put(VLCgiParam.PAGE_NO,				1);
			return param;
		}
	},
	/**
	 * Same tips type as the index variant, but the page number is read from VLStorySelectPref;
	 * with a stored page of 3 the map holds PAGE_NO 3 instead of 1.
	 */
	VIEW_TIPS_END_CHAPTER(		VLDirectory.APPLI,					"view_tips.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,					VLUserPref.getDlapUid());
			param.put(VLCgiParam.GSTORY_TYPE_ID,			VLStorySelectPref.getTipsGstoryTypeId());
			param.put(VLCgiParam.TIPS_TYPE,					VLTipsType.END_CHAPTER.getId());
			param.put(VLCgiParam.PAGE_NO,					VLStorySelectPref.getTipsPageNo());
			return param;
		}
	},
	VIEW_TIPS_BANNER_SKIP(		VLDirectory.APPLI,					"view_tips.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,				VLUserPref.getDlapUid());
			param.put(VLCgiParam.GSTORY_TYPE_ID,		VLStorySelectPref.getTipsGstoryTypeId());
			param.put(VLCgiParam.TIPS_TYPE,				VLTipsType.BANNER_SKIP.getId());
			param.put(VLCgiParam.PAGE_NO,				1);
			return param;
		}
	},
	VIEW_TIPS_END_MOVIE(		VLDirectory.APPLI,					"view_tips.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,					VLUserPref.getDlapUid());
			param.put(VLCgiParam.GSTORY_TYPE_ID,			VLStorySelectPref.getTipsGstoryTypeId());
			param.put(VLCgiParam.TIPS_TYPE,					VLTipsType.END_MOVIE.getId());
			param.put(VLCgiParam.PAGE_NO,					1);
			return param;
		}
	},
	/**
	 * Sends the scenario id saved in VLPlayPref, so it reflects whichever scenario was last stored
	 * there.
	 */
	VIEW_QUALITY_REVIEW(		VLDirectory.APPLI,					"view_quality_review.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,					VLUserPref.getDlapUid());
			param.put(VLCgiParam.SCENARIO_ID,				VLPlayPref.getScenarioId());
			return param;
		}
	},
	/**
	 * TF carries a URL read from VLWebViewPref, alongside the user id and the two news badge
	 * flags. VIEW_NEWS_INFO_TMPL and VIEW_NEWS_ERROR_TMPL send the same id and flags without TF.
	 */
	VIEW_NO_INST_TMPL(			VLDirectory.APPLI,			"view_pg.cgi"					) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.TF,						VLWebViewPref.getNoInstTmplUrl());
			param.put(VLCgiParam.DLAP_UID,					VLUserPref.getDlapUid());
			param.put(VLCgiParam.UP_COMING_FLAG, 			FuncNewBadge.getNewBadgeUpComingFlg());
			param.put(VLCgiParam.ERROR_INFO_FLAG, 			FuncNewBadge.getNewBadgeErrorInfoFlg());
			return param;
		}
	},
	VIEW_NEWS_INFO_TMPL(			VLDirectory.APPLI,					"view_news_notice.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,					VLUserPref.getDlapUid());
			param.put(VLCgiParam.UP_COMING_FLAG, 			FuncNewBadge.getNewBadgeUpComingFlg());
			param.put(VLCgiParam.ERROR_INFO_FLAG, 			FuncNewBadge.getNewBadgeErrorInfoFlg());
			return param;
		}
	},
	VIEW_NEWS_ERROR_TMPL(			VLDirectory.APPLI,					"view_news_error.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,					VLUserPref.getDlapUid());
			param.put(VLCgiParam.UP_COMING_FLAG, 			FuncNewBadge.getNewBadgeUpComingFlg());
			param.put(VLCgiParam.ERROR_INFO_FLAG, 			FuncNewBadge.getNewBadgeErrorInfoFlg());
			return param;
		}
	},

	/**
	 * Takes no parameters, so getUrlWithParam works from an empty map; the transfer variant below
	 * adds the current user id.
	 */
	APPLI_CREATE_USER_ID(		VLDirectory.APPLI,					"appli_user_id_create.cgi"	),
	APPLI_TRANSFER_CREATE_USER_ID(		VLDirectory.APPLI,					"transfer_user_id_create.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	APPLI_GET_DOWNLOAD_LIST(	VLDirectory.APPLI,					"appli_get_download_list.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			// TMP_FLAG is the fixed string "1" rather than a preference value, so every request
			// sends the same value.
			param.put(VLCgiParam.TMP_FLAG,	"1");
			return param;
		}
	},
	/**
	 * Builds the largest map here: the user's three settings flags, the home banner array, two
	 * timing values, the home tutorial flag and the extra season id read from resources.
	 */
	APPLI_GET_HOME_ECO(			VLDirectory.APPLI,					"appli_get_home_eco2.cgi"	) {		// ホーム画面の情報取得
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			// リクエストパラメータ
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,			VLUserPref.getDlapUid());
			param.put(VLCgiParam.MAIL_MAG_FLAG,		VLUserPref.getMailMagazeneFlag());
			param.put(VLCgiParam.CHARA_MAIL_FLAG,	VLUserPref.getCharaMailFlag());
			param.put(VLCgiParam.BGM_FLAG,			VLUserPref.getBgmFlag());
			// The banner pattern value is whatever VLBanner.getHomeBannerArray returns, so how it
			// appears in the URL depends on VLStringUtil.concatenateCgiParam.
			param.put(VLCgiParam.BANNER_PATTERN_TYPE, VLBanner.getHomeBannerArray());
			// Both times are in milliseconds. The current time is taken on each call, while the
			// last time is the popup display time held in VLAppPref, so the pair spans the
			// interval since that stored time; a difference of 60000 means one minute.
			long currentTime = System.currentTimeMillis();
			long lastTime    = VLAppPref.getPopDispTime();
			param.put(VLCgiParam.CURRENT_TIME,		currentTime);
			param.put(VLCgiParam.LAST_TIME,			lastTime);
			param.put(VLCgiParam.TUTORIAL_HOME_FLAG, VLTutorialPref.isTutorialHomeFlag());
			param.put(VLCgiParam.EXTRA_SEASON_ID, 	VLKoiApp.getResourceString(VLResource.EXTRA_SEASON_ID));
			return param;
		}
	},
	/**
	 * The season comes from VLStorySelectPref here, whereas APPLI_GET_EXTRA_STORY below reads it
	 * from the EXTRA_SEASON_ID resource string, the same one the home request sends.
	 */
	APPLI_GET_STORY_SELECT(		VLDirectory.APPLI,					"appli_get_story_select2.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			param.put(VLCgiParam.SEASON_ID,	VLStorySelectPref.getSeasonId());
			param.put(VLCgiParam.BANNER_PATTERN_TYPE, VLBanner.getStorySelectBannerArray());
			return param;
		}
	},
	APPLI_GET_EXTRA_STORY(		VLDirectory.APPLI,					"appli_get_extra_story2.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			param.put(VLCgiParam.SEASON_ID, VLKoiApp.getResourceString(VLResource.EXTRA_SEASON_ID));
			return param;
		}
	},
	/**
	 * First and last names are read from VLUserPref, so they must be saved there before this
	 * request is built.
	 */
	APPLI_REG_NAME(				VLDirectory.APPLI,					"appli_reg_name.cgi"		) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			param.put(VLCgiParam.FIRST_NAME, VLUserPref.getFirstName());
			param.put(VLCgiParam.LAST_NAME,  VLUserPref.getLastName());
			return param;
		}
	},
	/**
	 * Uses the AD_CGI_BIN directory with a script inside a subfolder. The user id goes under
	 * WHERE_STR instead of DLAP_UID, and both the id and the mail address are run through
	 * VLSecurityUtil.pass.
	 */
	APPLI_REG_MAIL(					VLDirectory.AD_CGI_BIN,				"regmail/regmail.cgi"	) {	// メール登録
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.WHERE_STR,	VLSecurityUtil.pass(VLUserPref.getDlapUid()));
			param.put(VLCgiParam.MAIL,		VLSecurityUtil.pass(VLUserPref.getMailAddress()));
			return param;
		}
	},
	APPLI_REG_DEVICE(			VLDirectory.APPLI,						"appli_reg_device.cgi"	) {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			param.put(VLCgiParam.PUSH_TOKEN, VLUserPref.getPushToken());
			// The app version is converted from int to String, while the OS version and model come
			// straight from android.os.Build.
			param.put(VLCgiParam.APL_VER,    Integer.toString(VLKoiApp.getAppVersion()));
			param.put(VLCgiParam.OS_VER,     Build.VERSION.RELEASE);
			param.put(VLCgiParam.DEVICE_NAME, Build.MODEL);
			return param;
		}
	},
	/**
	 * SuppressLint silences the lint warning about a SimpleDateFormat built without an explicit
	 * Locale, so the formatter uses the default locale and time zone.
	 */
	APPLI_REG_DEVICE_EX(		VLDirectory.APPLI,						"appli_reg_device_ex.cgi")		{
		@SuppressLint("SimpleDateFormat")
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);

			long currentTimes = System.currentTimeMillis();
			Date date = new Date(currentTimes);
			// A new formatter is created per call; because SimpleDateFormat is not thread-safe, a
			// local instance avoids sharing one across threads. The pattern yields a 24-hour,
			// zero-padded date and time down to seconds.
			SimpleDateFormat formatter =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			// Language and country come from the default Locale at the moment the map is built, so
			// a locale change is picked up on the next call.
			param.put(VLCgiParam.LANGUAGE_CODE, Locale.getDefault().getLanguage());
			param.put(VLCgiParam.COUNTRY_CODE, Locale.getDefault().getCountry());
			param.put(VLCgiParam.DEVICE_TIME, formatter.format(date));

			return param;
		}
	},

	/**
	 * Sends the stack traces stored as JSON in VLErrorReportPref together with the app and OS
	 * versions; the JSON must be written there before the map is built.
	 */
	APPLI_ERRORREPORT(VLDirectory.APPLI,	"appli_errorreport_handler.cgi")	{
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,			VLUserPref.getDlapUid());
			param.put(VLCgiParam.APL_VER,    		Integer.toString(VLKoiApp.getAppVersion()));
			param.put(VLCgiParam.OS_VER,     		Build.VERSION.RELEASE);
			param.put(VLCgiParam.STACK_TRACES, 		VLErrorReportPref.getStackTraceJson());
			return param;
		}
	},


	/**
	 * Sends two device keys from VLUserPref: getVid under DEVICE_IDENTIFIER_KEY and getNewVid
	 * under PROVIDER_UNIQUE_KEY.
	 */
	IDENTIFY_DEVICE(			VLDirectory.APPLI,					"identify_device.cgi"		)	{
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			param.put(VLCgiParam.DEVICE_IDENTIFIER_KEY, VLUserPref.getVid());
			param.put(VLCgiParam.PROVIDER_UNIQUE_KEY,   VLUserPref.getNewVid());
			return param;
		}
	},

	/**
	 * 決済API
	 */
	CONFIRM_RECEIPT_START(		VLDirectory.BILLING,						"comfirm_ggl_receipt_start.php") 		{},
	/**
	 * The receipt start and finish constants use the BILLING directory and have empty bodies, so
	 * getParamMap gives them no parameters.
	 */
	CONFIRM_RECEIPT_FINISH(		VLDirectory.BILLING,						"comfirm_ggl_receipt_finish.php") 		{},

	/**
	 * Reads the product number from VLBillingPref, so it must be stored before this call.
	 */
	CONFIRM_RECEIPT_PAY_SKIP(VLDirectory.BILLING,					"temp_comfirm_ggl_receipt.php"	) {		// 支払い情報付きAPI(支払い処理したと見なす)
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			param.put(VLCgiParam.PRODUCT_NUMBER, VLBillingPref.getProductNumber());
			return param;
		}
	},
	
	/**
	 * The only parameter is JSON_SEND_DATA, which holds the error user id from VLUserPref after
	 * VLSecurityUtil.pass; no DLAP_UID is sent.
	 */
	TRANSFER_ERORR_ROG(			VLDirectory.APPLI,						"transfer_illegal_user_handler.cgi"	)
			{
				@Override
				public Map<VLCgiParam, Object> getParamMap() {
					Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
					param.put(VLCgiParam.JSON_SEND_DATA,		VLSecurityUtil.pass( VLUserPref.getErrorUserid()));
					return param;
				}
			},

	/**
	 * Both SNS campaign constants send the same two values. The SNS type is read from
	 * VLSnsCampaignPref and must be set before either map is built.
	 */
	SNS_CAMPAIGN_GET_INFO(		VLDirectory.APPLI,						"sns_campaign_get_info.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.SNS_TYPE,	VLSnsCampaignPref.getSnsType());
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},
	SNS_CAMPAIGN_SET_PRESENT( VLDirectory.APPLI,	"sns_campaign_set_present.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.SNS_TYPE,			VLSnsCampaignPref.getSnsType());
			param.put(VLCgiParam.DLAP_UID,			VLUserPref.getDlapUid());
			return param;
		}
	},
	/**
	 * The reserve id and open pattern id come from FuncPushOpenResult and are read on each call.
	 */
	PUSH_OPEN_RESULT( VLDirectory.APPLI,	"push_open_result.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,			VLUserPref.getDlapUid());
			param.put(VLCgiParam.RESERVE_ID,		FuncPushOpenResult.getSendPushReserveId());
			param.put(VLCgiParam.OPEN_PATTERN_ID,	FuncPushOpenResult.getSendPushOpenPatternId());
			return param;
		}
	},

	/**
	 * The check and register agreement constants send only the user id and differ only by script.
	 */
	APPLI_CHECK_AGREEMENT(		VLDirectory.APPLI,					"appli_check_agreement.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	},

	APPLI_REG_AGREEMENT(		VLDirectory.APPLI,					"appli_reg_agreement.cgi") {
		@Override
		public Map<VLCgiParam, Object> getParamMap() {
			Map<VLCgiParam, Object> param = new EnumMap<>(VLCgiParam.class);
			param.put(VLCgiParam.DLAP_UID,	VLUserPref.getDlapUid());
			return param;
		}
	};

	/**
	 * These fields are set once in the constructor and nowhere else, and server is taken from
	 * dirType, so the two always belong together.
	 */
	private IVLServer		server;
	private IVLDirectory	dirType;
	private String			cgi;

	/**
	 * Runs once per constant during class initialisation. A null dirType would throw on getServer
	 * and make loading of the whole enum fail.
	 */
	VLCgi(final IVLDirectory dirType, final String cgi) {
		this.server		= dirType.getServer();
		this.dirType	= dirType;
		this.cgi		= cgi;
	}

	/**
	 * Delegates to the directory, which turns the script name into the full URL.
	 */
	@Override
	public String getUrl() {
		return this.dirType.getPath(cgi);
	}

	/**
	 * Calls getParamMap through dynamic dispatch, so each constant's override supplies its values;
	 * constants without parameters pass the empty map.
	 */
	@Override
	public String getUrlWithParam() {
		return VLStringUtil.concatenateCgiParam(this.getUrl(), this.getParamMap());
	}

	/**
	 * Default for constants without an override. It returns a fresh map each time, so a caller can
	 * add entries without affecting other calls.
	 */
	@Override
	public Map<VLCgiParam, Object> getParamMap() {
		return new EnumMap<>(VLCgiParam.class);
	}

	/**
	 * Retry limit and timeout are set per server rather than per endpoint, so all constants on the
	 * same server share them.
	 */
	@Override
	public int getRetryLimit() {
		return server.getRetryLimit();
	}

	@Override
	public int getTimeout() {
		return server.getTimeout();
	}
}
