/*
 * Builds a help and settings screen with a return button, six tab buttons and a main web view,
 * plus an internal web view overlay. selectedButton holds the view id of the current tab. create
 * starts on FAQ and stores the FAQ URL, while selectButton records a tapped view's id and calls
 * refresh. Each tab builder compares its id with selectedButton: the match shows its on drawable
 * with listeners cleared, and every other tab shows its off drawable with a click listener
 * carrying that tab's URL. Subclasses supply all ids and drawables.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.View;

import com.renralia.activity.listener.VLCommonClickMoveListener;
import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.activity.listener.VLHelpSettingClickListener;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLCgi;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLInternalWebViewDto;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.preference.VLWebViewPref;

import java.util.ArrayList;
import java.util.List;

public abstract class VLHelpSettingActivity extends AbstractVLActivity {

	/**
	 * A view id, not an index; a tab is highlighted only when its id equals this value.
	 */
	private int selectedButton;

	@Override
	protected List<VLViewDto> getViewDtoList() {
		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
		viewDtoList.addAll(createButtonList());
		viewDtoList.add(createWebView());
		return viewDtoList;
	}

	@Override
	protected VLInternalWebViewDto getInternalWebViewDto() {
		return createInternalWebView();
	}

	@Override
	public void create(Bundle savedInstanceState) {
		// The FAQ tab and the FAQ URL are set together, so the first page shown matches the
		// highlighted tab.
		selectedButton = getButtonFaqId();
		VLWebViewPref.setWebViewUrl(VLCgi.VIEW_HELP_FAQ.getUrlWithParam());
	}

	public void selectButton(View v) {
		// Any view id is accepted; an id that matches no tab, such as the return button's, leaves
		// every tab unhighlighted. No URL is set here.
		selectedButton = v.getId();
		refresh();
	}

	private List<VLViewButtonDto> createButtonList() {
		List<VLViewButtonDto> buttonList = new ArrayList<VLViewButtonDto>();
		// The return button has no selected state; it is always wired to move to HOME.
		buttonList.add(createButtonReturn());
		buttonList.add(createButtonFaq());
		buttonList.add(createButtonHowto());
		buttonList.add(createButtonInq());
		buttonList.add(createButtonTransfer());
		buttonList.add(createButtonName());
		buttonList.add(createButtonMail());
		buttonList.add(createButtonBgm());
		return buttonList;
	}

	private VLViewButtonDto createButtonReturn() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonReturnId());
		button.setDrawable(getButtonReturnDrawable());
		button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
		button.setOnClickListener(new VLCommonClickMoveListener(this, VLSound.SE_SELECT, VLView.HOME));
		return button;
	}

	private VLViewButtonDto createButtonFaq() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonFaqId());
		// The current tab gets null listeners, so tapping it again does nothing while it shows its
		// on drawable.
		if (button.getId() == selectedButton) {
			button.setDrawable(getButtonFaqOnDrawable());
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		} else {
			button.setDrawable(getButtonFaqOffDrawable());
			button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
			// The URL is computed when the button is built and handed to the click listener.
			button.setOnClickListener(new VLHelpSettingClickListener(this, VLSound.SE_SELECT, VLCgi.VIEW_HELP_FAQ.getUrlWithParam()));
		}
		return button;
	}

	private VLViewButtonDto createButtonHowto() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonHowtoId());
		if (button.getId() == selectedButton) {
			button.setDrawable(getButtonHowtoOnDrawable());
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		} else {
			button.setDrawable(getButtonHowtoOffDrawable());
			button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
			button.setOnClickListener(new VLHelpSettingClickListener(this, VLSound.SE_SELECT, VLCgi.VIEW_HELP_HOWTO.getUrlWithParam()));
		}
		return button;
	}

	private VLViewButtonDto createButtonInq() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonInqId());
		if (button.getId() == selectedButton) {
			button.setDrawable(getButtonInqOnDrawable());
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		} else {
			button.setDrawable(getButtonInqOffDrawable());
			button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
			// The inquiry URL comes from the application context instead of a CGI constant.
			button.setOnClickListener(new VLHelpSettingClickListener(this, VLSound.SE_SELECT, VLKoiApp.getContext().getInquireUrl()));
		}
		return button;
	}

	private VLViewButtonDto createButtonTransfer() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonTransferId());
		if (button.getId() == selectedButton) {
			button.setDrawable(getButtonTransferOnDrawable());
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		} else {
			button.setDrawable(getButtonTransferOffDrawable());
			button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
			button.setOnClickListener(new VLHelpSettingClickListener(this, VLSound.SE_SELECT, VLCgi.VIEW_SETTING_TRANSFER_PLAYHISTORY.getUrlWithParam()));
		}
		return button;
	}

	private VLViewButtonDto createButtonName() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonNameId());
		if (button.getId() == selectedButton) {
			button.setDrawable(getButtonNameOnDrawable());
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		} else {
			button.setDrawable(getButtonNameOffDrawable());
			button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
			button.setOnClickListener(new VLHelpSettingClickListener(this, VLSound.SE_SELECT, VLCgi.VIEW_SETTING_NAME.getUrlWithParam()));
		}
		return button;
	}

	private VLViewButtonDto createButtonMail() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonMailId());
		if (button.getId() == selectedButton) {
			button.setDrawable(getButtonMailOnDrawable());
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		} else {
			button.setDrawable(getButtonMailOffDrawable());
			button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
			button.setOnClickListener(new VLHelpSettingClickListener(this, VLSound.SE_SELECT, VLCgi.VIEW_SETTING_MAIL.getUrlWithParam()));
		}
		return button;
	}

	private VLViewButtonDto createButtonBgm() {
		VLViewButtonDto button = new VLViewButtonDto();
		button.setId(getButtonBgmId());
		if (button.getId() == selectedButton) {
			button.setDrawable(getButtonBgmOnDrawable());
			button.setOnTouchListener(null);
			button.setOnClickListener(null);
		} else {
			button.setDrawable(getButtonBgmOffDrawable());
			button.setOnTouchListener(new VLCommonTouchButtonListener(this, button));
			button.setOnClickListener(new VLHelpSettingClickListener(this, VLSound.SE_SELECT, VLCgi.VIEW_SETTING_BGM.getUrlWithParam()));
		}
		return button;
	}

	/**
	 * Only the id and loading image are set here; no visibility, focus or scroll setting is
	 * applied, unlike createSubWebView.
	 */
	private VLViewWebViewDto createWebView() {
		VLViewWebViewDto webViewDto = new VLViewWebViewDto();
		webViewDto.setId(getWebViewId());
		webViewDto.setLoadingImageId(getWebViewLoadingId());
		return webViewDto;
	}

	/**
	 * Supplied through getInternalWebViewDto: an overlay with its own close button and an inner
	 * web view.
	 */
	private VLInternalWebViewDto createInternalWebView() {
		VLInternalWebViewDto internalWebViewDto = new VLInternalWebViewDto();
		internalWebViewDto.setId(getInternalWebViewId());
		internalWebViewDto.setCloseButtonId(getButtonCloseId());
		internalWebViewDto.setCloseButtonDrawable(getButtonCloseDrawable());
		internalWebViewDto.setWebViewDto(createSubWebView());
		return internalWebViewDto;
	}

	private VLViewWebViewDto createSubWebView() {
		VLViewWebViewDto webViewDto = new VLViewWebViewDto();
		webViewDto.setId(getSubWebViewId());
		webViewDto.setVerticalScrollBarEnabled(true);
		// Both focus directions are combined into one flag value with bitwise OR.
		webViewDto.setFocus(View.FOCUS_DOWN|View.FOCUS_FORWARD);
		webViewDto.setLoadingImageId(getSubWebViewLoadingId());
		webViewDto.setInternalWebView(true);
		return webViewDto;
	}

	/**
	 * Tab ids must be distinct; if two getters returned the same id, both tabs would match
	 * selectedButton and show as selected.
	 */
	protected abstract int getButtonReturnId();
	protected abstract int getButtonReturnDrawable();
	protected abstract int getButtonFaqId();
	protected abstract int getButtonFaqOnDrawable();
	protected abstract int getButtonFaqOffDrawable();
	protected abstract int getButtonHowtoId();
	protected abstract int getButtonHowtoOnDrawable();
	protected abstract int getButtonHowtoOffDrawable();
	protected abstract int getButtonInqId();
	protected abstract int getButtonInqOnDrawable();
	protected abstract int getButtonInqOffDrawable();
	protected abstract int getButtonTransferId();
	protected abstract int getButtonTransferOnDrawable();
	protected abstract int getButtonTransferOffDrawable();
	protected abstract int getButtonNameId();
	protected abstract int getButtonNameOnDrawable();
	protected abstract int getButtonNameOffDrawable();
	protected abstract int getButtonMailId();
	protected abstract int getButtonMailOnDrawable();
	protected abstract int getButtonMailOffDrawable();
	protected abstract int getButtonBgmId();
	protected abstract int getButtonBgmOnDrawable();
	protected abstract int getButtonBgmOffDrawable();
	protected abstract int getWebViewId();
	protected abstract int getWebViewLoadingId();
	protected abstract int getInternalWebViewId();
	protected abstract int getButtonCloseId();
	protected abstract int getButtonCloseDrawable();
	protected abstract int getSubWebViewId();
	protected abstract int getSubWebViewLoadingId();

}
