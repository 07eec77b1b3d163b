/*
 * Configures the extra selection screen by returning layout, view and drawable resource IDs to
 * VLExtraSelectActivity, with menu music. Sort buttons come as an ID plus on and off drawables,
 * four sub-genre buttons get IDs only, and an embedded web view block with its close button reuses
 * IDs found in other screens of this package.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLExtraSelectActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class ExtraSelectActivity extends VLExtraSelectActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_extra_select;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}

	@Override
	protected int getImageButtonBgId() {
		return R.id.image_extra_button_bg;
	}

	@Override
	protected int getImageButtonBgDrawable() {
		return R.drawable.bg_selects4_left;
	}

	@Override
	protected int getButtonExtraPopularId() {
		return R.id.button_extra_popular;
	}

	/**
	 * The popular, all and payment buttons each pair an on drawable with an off drawable.
	 */
	@Override
	protected int getButtonExtraPopularOnDrawable() {
		return R.drawable.button_selects4_sort_rank_on;
	}

	@Override
	protected int getButtonExtraPopularOffDrawable() {
		return R.drawable.button_selects4_sort_rank;
	}

	@Override
	protected int getButtonExtraAllId() {
		return R.id.button_extra_all;
	}

	@Override
	protected int getButtonExtraAllOnDrawable() {
		return R.drawable.button_selects4_sort_all_on;
	}

	@Override
	protected int getButtonExtraAllOffDrawable() {
		return R.drawable.button_selects4_sort_all;
	}

	/**
	 * The four sub-genre buttons are given view IDs only; this class returns no drawables for
	 * them.
	 */
	@Override
	protected int getButtonExtraSubGenreId1() {
		return R.id.button_extra_sub_genre_1;
	}

	@Override
	protected int getButtonExtraSubGenreId2() {
		return R.id.button_extra_sub_genre_2;
	}

	@Override
	protected int getButtonExtraSubGenreId3() {
		return R.id.button_extra_sub_genre_3;
	}

	@Override
	protected int getButtonExtraSubGenreId4() {
		return R.id.button_extra_sub_genre_4;
	}

	@Override
	protected int getButtonExtraPaymentId() {
		return R.id.button_extra_payment;
	}

	@Override
	protected int getButtonExtraPaymentOnDrawable() {
		return R.drawable.button_selects4_sort_buy_on;
	}

	@Override
	protected int getButtonExtraPaymentOffDrawable() {
		return R.drawable.button_selects4_sort_buy;
	}

	/**
	 * The payment button alone has a third drawable, with the same _cs suffix as the drawable
	 * StorySelectActivity returns from getImageCharaInfoComingSoonDrawable.
	 */
	@Override
	protected int getButtonExtraPaymentCsDrawable() {
		return R.drawable.button_selects4_sort_buy_cs;
	}

	@Override
	protected int getExtraSelectId() {
		return R.id.surface_extra_select;
	}

	/**
	 * These include, web view, loading and close IDs match those in HelpSettingActivity,
	 * MailActivity and StorySelectActivity, so renaming one in the resources affects all four
	 * screens.
	 */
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

	/**
	 * A second web view ID, separate from internal_webview above.
	 */
	@Override
	protected int getWebViewDetailId() {
		return R.id.webview_extra_detail;
	}
}
