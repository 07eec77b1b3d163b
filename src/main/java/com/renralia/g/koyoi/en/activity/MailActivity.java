/*
 * Configures the mail screen for VLMailActivity: a language-dependent layout, two check boxes, an
 * address field, send, skip and privacy buttons, and the embedded web view block shared with other
 * screens, under menu music.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLMailActivity;
import com.renralia.define.VLBgm;
import com.renralia.define.VLLanguage;
import com.renralia.g.koyoi.en.R;

public class MailActivity extends VLMailActivity {	
	
	@Override
	protected int getLayoutId() {
		// Reads the language on each call: ENGLISH gives view_mail_en, any other value gives
		// view_mail. The view IDs below do not change with language, so both layouts are paired
		// with the same IDs.
		return VLLanguage.getLanguage() == VLLanguage.ENGLISH ? R.layout.view_mail_en : R.layout.view_mail;
	}
	
	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}
	
	@Override
	protected int getCheckBoxCharaMailId() {
		return R.id.charaMailCheckBox;
	}
	
	@Override
	protected int getCheckBoxMailMagagineId() {
		return R.id.mailMagagineCheckBox;
	}
	
	@Override
	protected int getButtonMailSendId() {
		return R.id.button_mailsend;
	}
	
	@Override
	protected int getButtonMailSendDrawable() {
		return R.drawable.button_mailsend;
	}
	
	@Override
	protected int getButtonSkipId() {
		return R.id.button_skip;
	}
	
	@Override
	protected int getButtonSkipDrawable() {
		return R.drawable.button_skip;
	}
	
	@Override
	protected int getButtonPrivacyId() {
		return R.id.button_privacy;
	}
	
	@Override
	protected int getButtonPrivacyDrawable() {
		return R.drawable.button_privacy;
	}
	
	@Override
	protected int getInternalWebViewId() {
		return R.id.include_internal_webview;
	}
	
	@Override
	protected int getWebViewId() {
		return R.id.internal_webview;
	}
	
	@Override
	protected int getWebViewLoadingId() {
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
	
	@Override
	protected int getEditTextMailId() {
		return R.id.mailAddressEditText;
	}
}
