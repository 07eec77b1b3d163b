/*
 * Builds an extra-story selection screen: a list panel with genre tab buttons, a detail web view,
 * and an internal web view overlay. create stores the extra season id, restores any saved detail
 * story, and starts a data task; until setExtraDto supplies data, every list element is hidden.
 * dispDetail and dispList switch between detail and list by changing detailStory and calling
 * refresh. Each view builder reads detailStory, extraDto, the stored genre and the internal web
 * view flag when called. afterRefresh writes detailStory back to preferences, and create reads it
 * from there. Subclasses supply every layout id and drawable.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.View;

import com.renralia.activity.client.VLExtraDetailWebViewClient;
import com.renralia.activity.listener.VLCommonTouchButtonListener;
import com.renralia.activity.listener.VLExtraSelectClickGenreListener;
import com.renralia.activity.task.VLExtraSelectCreateTask;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLCgi;
import com.renralia.define.VLExtraGenre;
import com.renralia.define.VLResource;
import com.renralia.define.VLSound;
import com.renralia.dto.VLExtraSelectDto;
import com.renralia.dto.VLExtraSelectGenreDto;
import com.renralia.dto.VLExtraSelectStoryDto;
import com.renralia.dto.VLInternalWebViewDto;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewImageDto;
import com.renralia.dto.VLViewWebViewDto;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLLogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class VLExtraSelectActivity extends AbstractVLActivity {

	/**
	 * gstoryTypeId of the story whose detail is shown; null or empty means the list is shown
	 * instead, which is what createWebViewDetail and setExtraDto test.
	 */
	private String detailStory;
	/**
	 * Null until data is loaded; every list builder hides its element while it is null.
	 */
	private VLExtraSelectDto extraDto;

	@Override
	protected List<VLViewDto> getViewDtoList() {
		// Each builder reads the current fields and preferences at call time, so the returned DTOs
		// reflect state at the moment of this call.
		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
		viewDtoList.add(createExtraSelect());
		viewDtoList.add(createImageButtonBg());
		viewDtoList.add(createButtonPopular());
		viewDtoList.add(createButtonAll());
		viewDtoList.add(createButtonSubGenre(VLExtraGenre.SUB_GENRE_1, getButtonExtraSubGenreId1()));
		viewDtoList.add(createButtonSubGenre(VLExtraGenre.SUB_GENRE_2, getButtonExtraSubGenreId2()));
		viewDtoList.add(createButtonSubGenre(VLExtraGenre.SUB_GENRE_3, getButtonExtraSubGenreId3()));
		viewDtoList.add(createButtonSubGenre(VLExtraGenre.SUB_GENRE_4, getButtonExtraSubGenreId4()));
		viewDtoList.add(createButtonPayment());
		viewDtoList.add(createWebViewDetail());
		return viewDtoList;
	}

	@Override
	protected VLInternalWebViewDto getInternalWebViewDto() {
		return createInternalWebView();
	}

	@Override
	public void create(Bundle savedInstanceState) {
		// The extra season id goes into play preferences before the data task is started.
		VLPlayPref.setSeasonId(VLKoiApp.getResourceString(VLResource.EXTRA_SEASON_ID));
		// Reads the value afterRefresh saved, so a recreated screen can reopen the same detail.
		detailStory = VLExtraSelectPref.getDetailStory();
		// The task is handed this activity; until extraDto is set, the list elements stay hidden.
		new VLExtraSelectCreateTask(this).execute();
	}

	@Override
	protected void afterRefresh() {
		VLExtraSelectPref.setDetailStory(detailStory);
	}

	public VLExtraSelectDto getExtraDto() {
		return extraDto;
	}

	public void setExtraDto(VLExtraSelectDto extraDto) {
		this.extraDto = extraDto;
		// A non-empty restored story reopens its detail through dispDetail, which also sets the
		// URL and refreshes; null or "" takes a plain refresh, which shows the now-loaded list.
		if (this.detailStory != null && this.detailStory.length() > 0) {
			dispDetail(this.detailStory);
		} else {
			refresh();
		}
	}

	public void setWebViewUrl(String url) {
		// No refresh is done here; on the next refresh the set flag hides the list panel and
		// leaves the genre buttons visible without listeners.
		VLWebViewPref.setInternalWebViewUrl(url);
		setInternalWebViewDisplayFlag(true);
	}

	public void dispDetail(String gstoryTypeId) {
		VLLogUtil.logD("dispDetail : ", gstoryTypeId);
		// The story id is stored and the detail URL set before detailStory changes and refresh
		// runs, so createWebViewDetail sees a non-empty id and shows the detail web view.
		VLPlayPref.setAllGstoryTypeId(gstoryTypeId);
		VLWebViewPref.setWebViewUrl(VLCgi.VIEW_INTRODUCTION.getUrlWithParam());
		this.detailStory = gstoryTypeId;
		refresh();
	}

	public void dispList() {
		// A null detailStory hides the detail web view on refresh, and afterRefresh then passes
		// null to preferences.
		detailStory = null;
		refresh();
	}

	public void dispList(VLExtraGenre genre) {
		VLLogUtil.logD("dispList : ", genre.name());
		// The genre is stored before refresh because the button builders read it back to choose on
		// or off images.
		VLExtraSelectPref.setExtraGenre(genre);
		dispList();
	}

	private VLViewDto createExtraSelect() {
		VLViewDto viewDto = new VLViewDto();
		viewDto.setId(getExtraSelectId());
		// Hidden both before data arrives and while the internal web view flag is set.
		if (extraDto == null) {
			viewDto.invisible();
		} else if (isInternalWebViewDisplayFlag()) {
			viewDto.invisible();
		} else {
			viewDto.visible();
		}
		return viewDto;
	}

	private VLViewImageDto createImageButtonBg() {
		VLViewImageDto imageDto = new VLViewImageDto();
		imageDto.setId(getImageButtonBgId());
		imageDto.setDrawable(getImageButtonBgDrawable());
		if (extraDto == null) {
			imageDto.invisible();
		} else {
			imageDto.visible();
		}
		return imageDto;
	}

	private VLViewButtonDto createButtonPopular() {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getButtonExtraPopularId());
		if (extraDto == null) {
			buttonDto.invisible();
		} else {
			// Only the stored genre gets the on drawable. While the internal web view is shown, no
			// listeners are attached, so the button is shown but not wired.
			if (VLExtraSelectPref.getExtraGenre() == VLExtraGenre.POPULAR) {
				buttonDto.setDrawable(getButtonExtraPopularOnDrawable());
			} else {
				buttonDto.setDrawable(getButtonExtraPopularOffDrawable());
			}
			if (isInternalWebViewDisplayFlag()) {
				buttonDto.visible();
			} else {
				buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
				buttonDto.setOnClickListener(new VLExtraSelectClickGenreListener(this, VLSound.SE_SELECT, VLExtraGenre.POPULAR));
			}
		}
		return buttonDto;
	}

	private VLViewButtonDto createButtonAll() {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getButtonExtraAllId());
		if (extraDto == null) {
			buttonDto.invisible();
		} else {
			if (VLExtraSelectPref.getExtraGenre() == VLExtraGenre.ALL) {
				buttonDto.setDrawable(getButtonExtraAllOnDrawable());
			} else {
				buttonDto.setDrawable(getButtonExtraAllOffDrawable());
			}
			if (isInternalWebViewDisplayFlag()) {
				buttonDto.visible();
			} else {
				buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
				buttonDto.setOnClickListener(new VLExtraSelectClickGenreListener(this, VLSound.SE_SELECT, VLExtraGenre.ALL));
			}
		}
		return buttonDto;
	}

	private VLViewButtonDto createButtonSubGenre(VLExtraGenre genre, int buttonId) {
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(buttonId);
		if (extraDto == null) {
			buttonDto.invisible();
		} else {
			// genreDto is used in both branches: for the disabled image when the genre has no
			// stories and for the on/off images otherwise.
			VLExtraSelectGenreDto genreDto = extraDto.getGenreDto(genre);
			List<VLExtraSelectStoryDto> storyList = extraDto.getList(genre);
			// A genre with a null or empty story list shows its cs image and gets no listeners.
			// For example, SUB_GENRE_3 with 0 stories is visible but cannot be selected.
			if (storyList == null || storyList.size() == 0) {
				buttonDto.setFileName(genreDto.getCsImageFileName());
				buttonDto.visible();
			} else {
				if (VLExtraSelectPref.getExtraGenre() == genre) {
					buttonDto.setFileName(genreDto.getOnImageFileName());
				} else {
					buttonDto.setFileName(genreDto.getImageFileName());
				}
				if (isInternalWebViewDisplayFlag()) {
					buttonDto.visible();
				} else {
					buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
					buttonDto.setOnClickListener(new VLExtraSelectClickGenreListener(this, VLSound.SE_SELECT, genre));
				}
			}
		}
		return buttonDto;
	}

	private VLViewButtonDto createButtonPayment() {
		VLExtraGenre genre = VLExtraGenre.PAYMENT;
		VLViewButtonDto buttonDto = new VLViewButtonDto();
		buttonDto.setId(getButtonExtraPaymentId());
		if (extraDto == null) {
			buttonDto.invisible();
		} else {
			// The on/off drawable is set first and is then replaced by the cs drawable if the
			// payment genre has no stories.
			if (VLExtraSelectPref.getExtraGenre() == genre) {
				buttonDto.setDrawable(getButtonExtraPaymentOnDrawable());
			} else {
				buttonDto.setDrawable(getButtonExtraPaymentOffDrawable());
			}
			List<VLExtraSelectStoryDto> storyList = extraDto.getList(genre);
			if (storyList == null || storyList.size() == 0) {
				buttonDto.setDrawable(getButtonExtraPaymentCsDrawable());
				buttonDto.visible();
			} else {
				if (isInternalWebViewDisplayFlag()) {
					buttonDto.visible();
				} else {
					buttonDto.setOnTouchListener(new VLCommonTouchButtonListener(this, buttonDto));
					buttonDto.setOnClickListener(new VLExtraSelectClickGenreListener(this, VLSound.SE_SELECT, VLExtraGenre.PAYMENT));
				}
			}
		}
		return buttonDto;
	}

	private VLViewWebViewDto createWebViewDetail() {
		VLViewWebViewDto webViewDto = new VLViewWebViewDto();
		webViewDto.setId(getWebViewDetailId());
		// Shown only for a non-empty detailStory. A new client is attached on each build.
		if (detailStory == null || detailStory.length() == 0) {
			webViewDto.invisible();
		} else {
			webViewDto.setClient(new VLExtraDetailWebViewClient(this, webViewDto));
			webViewDto.visible();
		}
		return webViewDto;
	}

	/**
	 * Supplied through getInternalWebViewDto: the overlay carries its own close button and an
	 * inner web view marked as internal.
	 */
	private VLInternalWebViewDto createInternalWebView() {
		VLInternalWebViewDto internalWebViewDto = new VLInternalWebViewDto();
		internalWebViewDto.setId(getInternalWebViewId());
		internalWebViewDto.setCloseButtonId(getButtonCloseId());
		internalWebViewDto.setCloseButtonDrawable(getButtonCloseDrawable());
		internalWebViewDto.setWebViewDto(createWebView());
		return internalWebViewDto;
	}

	private VLViewWebViewDto createWebView() {
		VLViewWebViewDto webViewDto = new VLViewWebViewDto();
		webViewDto.setId(getWebViewId());
		webViewDto.setVerticalScrollBarEnabled(true);
		// Both focus directions are combined into one flag value with bitwise OR.
		webViewDto.setFocus(View.FOCUS_DOWN|View.FOCUS_FORWARD);
		webViewDto.setLoadingImageId(getWebViewLoadingId());
		webViewDto.setInternalWebView(true);
		return webViewDto;
	}

	/**
	 * Resource and layout ids that each concrete screen must supply.
	 */
	protected abstract int getWebViewId();
	protected abstract int getImageButtonBgId();
	protected abstract int getImageButtonBgDrawable();
	protected abstract int getButtonCloseId();
	protected abstract int getButtonCloseDrawable();
	protected abstract int getExtraSelectId();
	protected abstract int getButtonExtraPopularId();
	protected abstract int getButtonExtraPopularOnDrawable();
	protected abstract int getButtonExtraPopularOffDrawable();
	protected abstract int getButtonExtraAllId();
	protected abstract int getButtonExtraAllOnDrawable();
	protected abstract int getButtonExtraAllOffDrawable();
	protected abstract int getButtonExtraSubGenreId1();
	protected abstract int getButtonExtraSubGenreId2();
	protected abstract int getButtonExtraSubGenreId3();
	protected abstract int getButtonExtraSubGenreId4();
	protected abstract int getButtonExtraPaymentId();
	protected abstract int getButtonExtraPaymentOnDrawable();
	protected abstract int getButtonExtraPaymentOffDrawable();
	protected abstract int getButtonExtraPaymentCsDrawable();
	protected abstract int getInternalWebViewId();
	protected abstract int getWebViewDetailId();
	protected abstract int getWebViewLoadingId();
}
