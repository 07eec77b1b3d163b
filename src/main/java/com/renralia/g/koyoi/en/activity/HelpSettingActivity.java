/*
 * Configures the help and settings screen for VLHelpSettingActivity: menu music, layout, a return
 * button, seven buttons each given an ID with on and off drawables, and two web views. The main
 * web view uses IDs unique to this screen, while the one called the sub web view here reuses the
 * embedded block IDs shared with ExtraSelectActivity, MailActivity and StorySelectActivity.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLHelpSettingActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class HelpSettingActivity extends VLHelpSettingActivity {

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_help;
	}

	/**
	 * The return button reuses the ID and drawable that StorySelectActivity returns from
	 * getButtonHomeId and getButtonHomeDrawable.
	 */
	@Override
	protected int getButtonReturnId() {
		return R.id.button_home;
	}

	@Override
	protected int getButtonReturnDrawable() {
		return R.drawable.button_home;
	}

	@Override
	protected int getButtonFaqId() {
		return R.id.button_help_faq;
	}

	@Override
	protected int getButtonFaqOnDrawable() {
		return R.drawable.button_help_faq_on;
	}

	@Override
	protected int getButtonFaqOffDrawable() {
		return R.drawable.button_help_faq;
	}

	@Override
	protected int getButtonHowtoId() {
		return R.id.button_help_howto;
	}

	@Override
	protected int getButtonHowtoOnDrawable() {
		return R.drawable.button_help_howto_on;
	}

	@Override
	protected int getButtonHowtoOffDrawable() {
		return R.drawable.button_help_howto;
	}

	@Override
	protected int getButtonInqId() {
		return R.id.button_help_inq;
	}

	@Override
	protected int getButtonInqOnDrawable() {
		return R.drawable.button_help_inq_on;
	}

	@Override
	protected int getButtonInqOffDrawable() {
		return R.drawable.button_help_inq;
	}

	/**
	 * The transfer button is wired to the resources named button_help_data, not to a name
	 * containing transfer.
	 */
	@Override
	protected int getButtonTransferId() {
		return R.id.button_help_data;
	}

	@Override
	protected int getButtonTransferOnDrawable() {
		return R.drawable.button_help_data_on;
	}

	@Override
	protected int getButtonTransferOffDrawable() {
		return R.drawable.button_help_data;
	}

	@Override
	protected int getButtonNameId() {
		return R.id.button_help_name;
	}

	@Override
	protected int getButtonNameOnDrawable() {
		return R.drawable.button_help_name_on;
	}

	@Override
	protected int getButtonNameOffDrawable() {
		return R.drawable.button_help_name;
	}

	@Override
	protected int getButtonMailId() {
		return R.id.button_help_mail;
	}

	@Override
	protected int getButtonMailOnDrawable() {
		return R.drawable.button_help_mail_on;
	}

	@Override
	protected int getButtonMailOffDrawable() {
		return R.drawable.button_help_mail;
	}

	@Override
	protected int getButtonBgmId() {
		return R.id.button_help_bgm;
	}

	@Override
	protected int getButtonBgmOnDrawable() {
		return R.drawable.button_help_bgm_on;
	}

	@Override
	protected int getButtonBgmOffDrawable() {
		return R.drawable.button_help_bgm;
	}

	/**
	 * Main web view and its loading image, distinct from the sub web view IDs below.
	 */
	@Override
	protected int getWebViewId() {
		return R.id.help_webview;
	}

	@Override
	protected int getWebViewLoadingId() {
		return R.id.bg_help_loading;
	}

	@Override
	protected int getInternalWebViewId() {
		return R.id.include_internal_webview;
	}

	/**
	 * Reuses internal_webview, the ID the other screens return from getWebViewId rather than from
	 * a sub web view getter.
	 */
	@Override
	protected int getSubWebViewId() {
		return R.id.internal_webview;
	}

	@Override
	protected int getSubWebViewLoadingId() {
		return R.id.webview_loading;
	}

	@Override
	protected int getButtonCloseId() {
		return R.id.button_close;
	}

	@Override
	protected int getButtonCloseDrawable() {
		return R.drawable.button_close;
	}
}
