/*
 * Configures the story selection screen for VLStorySelectActivity: menu music, layout, character
 * info, album, home and season buttons, a character image, free and buy buttons, price artwork and
 * the embedded web view block shared with other screens. Most buttons come as an ID plus a single
 * drawable.
 */
package com.renralia.g.koyoi.en.activity;

import com.renralia.activity.VLStorySelectActivity;
import com.renralia.define.VLBgm;
import com.renralia.g.koyoi.en.R;

public class StorySelectActivity extends VLStorySelectActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.view_story_select;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}

	@Override
	protected int getButtonCharaInfoId() {
		return R.id.button_select_charainfo;
	}

	@Override
	protected int getButtonCharaInfoDrawable() {
		return R.drawable.button_select_charainfo;
	}

	@Override
	protected int getButtonAlbumId() {
		return R.id.button_select_album;
	}

	@Override
	protected int getButtonAlbumDrawable() {
		return R.drawable.button_select_album;
	}

	@Override
	protected int getButtonHomeId() {
		return R.id.button_home;
	}

	@Override
	protected int getButtonHomeDrawable() {
		return R.drawable.button_home;
	}

	@Override
	protected int getButtonSeasonId() {
		return R.id.button_change_season;
	}

	@Override
	protected int getButtonSeasonDrawable() {
		return R.drawable.button_change_season;
	}

	@Override
	protected int getImageCharaId() {
		return R.id.object_select_charaimage;
	}

	@Override
	protected int getImageCharaInfoId() {
		return R.id.view_roadmap_chara_info;
	}

	/**
	 * The character info image has only a coming-soon drawable here; no other drawable for it is
	 * supplied by this class.
	 */
	@Override
	protected int getImageCharaInfoComingSoonDrawable() {
		return R.drawable.object_select_charainfo_cs;
	}

	/**
	 * The free and buy buttons get IDs only, while the prologue and story read drawables below
	 * come without IDs of their own.
	 */
	@Override
	protected int getButtonFreeId() {
		return R.id.button_select_free;
	}

	@Override
	protected int getButtonBuyId() {
		return R.id.button_buy;
	}

	@Override
	protected int getButtonPrologueReadDrawable() {
		return R.drawable.button_select_prologue;
	}

	@Override
	protected int getButtonStoryReadDrawable() {
		return R.drawable.button_select_storyeread;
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

	/**
	 * Named like R.id.surface_extra_select used by ExtraSelectActivity.
	 */
	@Override
	protected int getStorySelectId() {
		return R.id.surface_story_select;
	}

	/**
	 * Named as a button but returns the ID bg_price_main, matching the bg_price_main drawable
	 * below.
	 */
	@Override
	protected int getButtonPriceMainId() {
		return R.id.bg_price_main;
	}

	@Override
	protected int getButtonPriceMainDrawable() {
		return R.drawable.bg_price_main;
	}
}
