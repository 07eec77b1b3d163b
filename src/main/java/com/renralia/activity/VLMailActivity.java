/*
 * Builds the DTOs for the mail registration screen: a send button, a skip button, a privacy
 * button, two checkboxes and an internal web view. Subclasses supply every layout id and drawable
 * through the abstract getters. Both checkbox states are kept in VLUserPref. Each checkbox is
 * drawn from its stored flag when it is built, and clickCheckBox later flips that flag and redraws
 * it. The send button's click listener is chosen by language when the button is built. The mail
 * address field is filled from VLUserPref in create and read back by getMailAddress.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.View;

import com.renralia.activity.listener.VLCommonClickInternalWebViewListener;
import com.renralia.activity.listener.VLCommonClickMailRegisterListener;
import com.renralia.activity.listener.VLCommonClickMoveListener;
import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.activity.listener.VLMailClickCheckBoxListener;
import com.renralia.activity.listener.VLMailEnClickCheckListener;
import com.renralia.define.VLCgi;
import com.renralia.define.VLLanguage;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLInternalWebViewDto;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.g.koyoi.en.R;
import com.renralia.preference.VLUserPref;

import java.util.ArrayList;
import java.util.List;

/**
 * メールアプリ共通activity
 *
 */
public abstract class VLMailActivity extends AbstractVLActivity {

	@Override
	protected List<VLViewDto> getViewDtoList() {
		// A new list is built on each call, in this order: send, skip, privacy, the chara mail
		// checkbox and the mail magazine checkbox.
		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();

		viewDtoList.add(createButtonMailSend());
		viewDtoList.add(createButtonSkip());
		viewDtoList.add(createButtonPrivacy());
		viewDtoList.add(createButtonCheckBoxCharaMail());
		viewDtoList.add(createButtonCheckBoxMailMagagine());

		return viewDtoList;
	}

	@Override
	protected VLInternalWebViewDto getInternalWebViewDto() {
		// Each call builds a new DTO, with the close button and web view ids taken from the
		// subclass.
		return createInternalWebView();
	}

	@Override
	public void create(Bundle savedInstanceState) {
		// メールアドレスの文字列初期化
		setEditText(getEditTextMailId(), VLUserPref.getMailAddress());
	}

	/**
	 * メールビューに入力したメールアドレスを返します。
	 *
	 * @return メールアドレス
	 */
	public String getMailAddress() {
		// Reads the field whose id comes from getEditTextMailId, the same id that create fills
		// from the stored address.
		return getEditText(getEditTextMailId());
	}

	/**
	 * 各種チェックボックスを押した際の処理を行います。
	 *
	 * @param id
	 * 		チェックボックスのID
	 */
	public void clickCheckBox(int id) {
		// An id that matches neither checkbox falls through both branches, so no preference and no
		// image changes.
		boolean flag = false;

		if(getCheckBoxCharaMailId() == id) {
			// The stored flag is the source of truth, not the image: it is negated, saved, and the
			// new value is then drawn. For example, a stored false becomes true, is saved, and the
			// checked image is shown.
			flag = !VLUserPref.isCharaMailFlag();
			VLUserPref.setCharaMailFlag(flag);
			setCheckBoxCheckedImage(getCheckBoxCharaMailId(), flag);
		} else if(getCheckBoxMailMagagineId() == id) {
			// The mail magazine flag is toggled in the same way, kept separate from the chara mail
			// flag.
			flag = !VLUserPref.isMailMagazineFlag();
			VLUserPref.setMailMagazineFlag(flag);
			setCheckBoxCheckedImage(getCheckBoxMailMagagineId(), flag);
		}
	}

	/**
	 * 登録ボタンを作成
	 *
	 * @return Button Dto
	 */
	private VLViewButtonDto createButtonMailSend() {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getButtonMailSendId());
		buttonDto.setDrawable(getButtonMailSendDrawable());
		// The touch listener is given this same DTO, so it works on the button it is attached to.
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		// 言語によってリスナーを分ける
		if(VLLanguage.getLanguage() == VLLanguage.ENGLISH) {
			buttonDto.setOnClickListener(new VLMailEnClickCheckListener(this, VLSound.SE_SELECT));
		} else {
			buttonDto.setOnClickListener(new VLCommonClickMailRegisterListener(this, VLSound.SE_SELECT));
		}

		return buttonDto;
	}

	/**
	 * スキップボタンを作成
	 *
	 * @return Button Dto
	 */
	private VLViewButtonDto createButtonSkip() {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getButtonSkipId());
		buttonDto.setDrawable(getButtonSkipDrawable());
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		// Skipping does not register anything; the listener moves straight to VLView.PLAY.
		buttonDto.setOnClickListener(new VLCommonClickMoveListener(this, VLSound.SE_SELECT, VLView.PLAY));

		return buttonDto;
	}

	/**
	 * プライバシーボタンを作成
	 *
	 * @return Button Dto
	 */
	private VLViewButtonDto createButtonPrivacy() {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getButtonPrivacyId());
		buttonDto.setDrawable(getButtonPrivacyDrawable());
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		// The privacy URL, with its parameters, is computed once when the button is built, not on
		// each click.
		buttonDto.setOnClickListener(new VLCommonClickInternalWebViewListener(this, VLSound.SE_SELECT, VLCgi.VIEW_PRIVACY.getUrlWithParam()));

		return buttonDto;
	}

	/**
	 * チェックボックスのボタンを作成(CM)
	 *
	 * @return Button Dto
	 */
	private VLViewButtonDto createButtonCheckBoxCharaMail() {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getCheckBoxCharaMailId());
		// setCheckBoxDrawable changes and returns the same object, so the reassignment keeps this
		// DTO. Its image reflects the saved flag at build time.
		buttonDto = setCheckBoxDrawable(buttonDto, VLUserPref.isCharaMailFlag());
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		// The listener carries this checkbox's id, which clickCheckBox later compares against both
		// checkbox ids.
		buttonDto.setOnClickListener(new VLMailClickCheckBoxListener(this, VLSound.SE_SELECT, getCheckBoxCharaMailId()));

		return buttonDto;
	}

	/**
	 * チェックボックスのボタンを作成(メールマガジン)
	 *
	 * @return Button Dto
	 */
	private VLViewButtonDto createButtonCheckBoxMailMagagine() {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getCheckBoxMailMagagineId());
		buttonDto = setCheckBoxDrawable(buttonDto, VLUserPref.isMailMagazineFlag());
		buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
		buttonDto.setOnClickListener(new VLMailClickCheckBoxListener(this, VLSound.SE_SELECT, getCheckBoxMailMagagineId()));

		return buttonDto;
	}

	/**
	 * 状態から画像をセット
	 *
	 * @param checkbox
	 * 		セットするViewDto
	 * @param flag
	 * 		チェックボックスの状態
	 * @return チェックボックスの状態による画像を設定したViewDto
	 */
	private VLViewButtonDto setCheckBoxDrawable(VLViewButtonDto checkbox, boolean flag) {
		// A true flag selects button_check, and a false flag selects button_box.
		if(flag) {
			checkbox.setDrawable(R.drawable.button_check);
		} else {
			checkbox.setDrawable(R.drawable.button_box);
		}

		return checkbox;
	}

	/**
	 * 内部ウェブビューを作成
	 *
	 * @return WebView Dto
	 */
	private VLInternalWebViewDto createInternalWebView() {
		VLInternalWebViewDto internalWebViewDto = new VLInternalWebViewDto();
		internalWebViewDto.setId(getInternalWebViewId());
		internalWebViewDto.setCloseButtonId(getButtonCloseId());
		internalWebViewDto.setCloseButtonDrawable(getButtonCloseDrawable());
		internalWebViewDto.setWebViewDto(createWebView());

		return internalWebViewDto;
	}

	/**
	 * ウェブビューを作成
	 *
	 * @return WebView Dto
	 */
	private VLViewWebViewDto createWebView() {
		VLViewWebViewDto webViewDto = new VLViewWebViewDto();
		webViewDto.setId(getWebViewId());
		// The web view is marked as internal, scrolls vertically, takes focus downward and uses
		// the subclass's loading image id.
		webViewDto.setVerticalScrollBarEnabled(true);
		webViewDto.setFocus(View.FOCUS_DOWN);
		webViewDto.setLoadingImageId(getWebViewLoadingId());
		webViewDto.setInternalWebView(true);

		return webViewDto;
	}

	/**
	 * @return the editTextMailId
	 */
	protected int getEditTextMailId() {
		return 0;
	}
	/**
	 * @return the buttonMailSendId
	 */
	protected abstract int getButtonMailSendId();
	/**
	 * @return the buttonPrivacyId
	 */
	protected abstract int getButtonPrivacyId();
	/**
	 * @return the checkBoxId
	 */
	protected abstract int getCheckBoxCharaMailId();
	/**
	 * @return the checkBoxId
	 */
	protected abstract int getCheckBoxMailMagagineId();
	/**
	 * @return the buttonSkipId
	 */
	protected abstract int getButtonSkipId();
	/**
	 * @return the buttonMailSendDrawable
	 */
	protected abstract int getButtonMailSendDrawable();
	/**
	 * @return the buttonPrivacyDrawable
	 */
	protected abstract int getButtonPrivacyDrawable();
	/**
	 * @return the buttonSkipDrawable
	 */
	protected abstract int getButtonSkipDrawable();
	/**
	 * @return the internalWebViewId
	 */
	protected abstract int getInternalWebViewId();
	/**
	 * @return the buttonCloseId
	 */
	protected abstract int getButtonCloseId();
	/**
	 * @return the buttonCloseDrawable
	 */
	protected abstract int getButtonCloseDrawable();
	/**
	 * @return the webViewId
	 */
	protected abstract int getWebViewId();
	/**
	 * @return the webViewLoadingId
	 */
	protected abstract int getWebViewLoadingId();
}
