/*
 * Configures the home screen for VLHomeActivity by returning layout, view, drawable and file name
 * values, with menu music. It covers a background with a second loading drawable, a tutorial
 * overlay with prologue, story and skip buttons, the menu buttons, news and event buttons given by
 * file name, a news web view and a pop-up banner. Every Animation getter returns null, and the
 * Facebook button's ID and drawable depend on the language at the time of each call.
 */
package com.renralia.g.koyoi.en.activity;

import android.view.animation.Animation;

import com.renralia.activity.VLHomeActivity;
import com.renralia.define.VLBgm;
import com.renralia.define.VLCgi;
import com.renralia.define.VLLanguage;
import com.renralia.g.koyoi.en.R;

public class HomeActivity extends VLHomeActivity {
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_home;
	} 

	@Override
	public VLBgm getBgm() {
		return VLBgm.BGM_MENU;
	}

	@Override 
	protected int getImageBackGroundId() {
		return R.id.bg_base;
	}

	@Override
	protected int getImageBackGroundDrawable() {
		return R.drawable.bg_home;
	}

	/**
	 * Second background drawable beside bg_home; only one background view ID, bg_base, is given.
	 */
	@Override
	protected int getImageBackGroundLoadingDrawable() {
		return R.drawable.bg_common_main;
	}

	@Override
	protected int getImageTutorialId() {
		return R.id.guide_home;
	}

	@Override
	protected int getImageTutorialPrologueDrawable() {
		// The tutorial image view has two drawables, one for the prologue step and one for the
		// story step.
		return R.drawable.guide_home_prologue;
	}

	@Override
	protected int getImageTutorialStoryDrawable() {
		return R.drawable.guide_home_story;
	}

	@Override
	protected int getButtonTutorialPrologueId() {
		return R.id.button_home_prologue;
	}

	@Override
	protected int getButtonTutorialPrologueDrawable() {
		return R.drawable.button_home_prologue;
	}

	@Override
	protected int getButtonTutorialStoryId() {
		return R.id.button_home_tutorial_story;
	}

	@Override
	protected int getButtonTutorialStoryDrawable() {
		// Same drawable as getButtonStoryDrawable, though the view ID differs from
		// getButtonStoryId.
		return R.drawable.button_home_storyselect;
	}

	@Override
	protected int getButtonTutorialSkipId() {
		return R.id.button_guide_skip;
	}

	@Override
	protected int getButtonTutorialSkipDrawable() {
		return R.drawable.button_guide_skip;
	}

	/**
	 * Returns null, so no Animation object is supplied for this button; the other Animation
	 * getters below do the same.
	 */
	@Override
	protected Animation getButtonTutorialPrologueAnimation() {
		return null;
	}

	@Override
	protected Animation getButtonTutorialStoryAnimation() {
		return null;
	}

	@Override
	protected int getButtonStoryId() {
		return R.id.button_home_story;
	}

	@Override
	protected int getButtonStoryDrawable() {
		return R.drawable.button_home_storyselect;
	}

	@Override
	protected Animation getButtonStoryAnimation() {
		return null;
	}

	@Override
	protected int getButtonSubStoryId() {
		return R.id.button_home_substory;
	}

	@Override
	protected int getButtonSubStoryOnDrawable() {
		return R.drawable.button_home_substory;
	}

	/**
	 * The off state uses the _cs variant of the sub-story drawable.
	 */
	@Override
	protected int getButtonSubStoryOffDrawable() {
		return R.drawable.button_home_substory_cs;
	}

	@Override
	protected Animation getButtonSubStoryAnimation() {
		return null;
	}

	@Override
	protected int getButtonNextId() {
		return R.id.button_home_next;
	}

	@Override
	protected int getButtonNextDrawable() {
		return R.drawable.button_home_next;
	}

	@Override
	protected int getTextNextId() {
		return R.id.text_home_next;
	}

	@Override
	protected Animation getButtonNextAnimation() {
		return null;
	}

	@Override
	protected int getButtonSettingId() {
		return R.id.button_home_help;
	}

	@Override
	protected int getButtonSettingDrawable() {
		return R.drawable.button_home_help;
	}

	@Override
	protected Animation getButtonSettingAnimation() {
		return null;
	}

	@Override
	protected int getButtonNewsId() {
		return R.id.button_home_news;
	}

	/**
	 * The news and event buttons are identified by an image file name string rather than an
	 * R.drawable ID like the other buttons here.
	 */
	@Override
	protected String getButtonNewsFileName() {
		return "button_home_news.png";
	}

	@Override
	protected int getButtonEventId() {
		return R.id.button_home_event;
	}

	@Override
	protected String getButtonEventFileName() {
		return "button_home_event.png";
	}

	/**
	 * The three link button getters are public, unlike the protected getters around them.
	 */
	@Override
	public int getButtonEachLinkNewId() {
		return R.id.button_home_eachlink_new;
	}
	
	@Override
	public int getButtonEachLinkOldId() {
		return R.id.button_home_eachlink_old;	
	}
	
	@Override
	public int getButtonEachLinkPopId() {
		return R.id.button_pop_eachlink;
	}

	/**
	 * The news web view block uses its own IDs rather than the include_internal_webview set of the
	 * other screens, but shares the button_close drawable.
	 */
	@Override
	protected int getInternalWebViewId() {
		return R.id.include_view_news;
	}

	@Override
	protected int getWebViewId() {
		return R.id.view_news;
	}

	@Override
	protected int getWebViewLoadingId() {
		return R.id.news_webview_loading;
	}

	@Override
	protected int getButtonCloseId() {
		return R.id.button_close_news;
	}

	@Override
	protected int getButtonCloseDrawable() {
		return R.drawable.button_close;
	}

	@Override
	protected int getImageBannerPopUpId() {
		return R.id.popup_banner;
	}

	@Override
	protected int getIncludeBannerPopUpId() {
		return R.id.include_banner_popup;
	}

	@Override
	protected int getButtonBannerPopUpCloseId() {
		return R.id.browser_back;
	}

	@Override
	protected VLCgi getNewsCgi() {
		return VLCgi.VIEW_NEWS_RENEWAL;
	}

	/**
	 * Returns the Facebook button ID only when the current language is ENGLISH; for any other
	 * language it returns 0, which Android never assigns as a resource ID.
	 */
	@Override
	protected int getButtonFacebookId() {
		return VLLanguage.getLanguage() == VLLanguage.ENGLISH ? R.id.button_home_facebook : 0;
	}

	@Override
	protected int getButtonFacebookDrawable() {
		// Uses the same language check as getButtonFacebookId, so ID and drawable are both real or
		// both 0 as long as the language does not change between the two calls.
		return VLLanguage.getLanguage() == VLLanguage.ENGLISH ? R.drawable.button_home_facebook : 0;
	}

	@Override
	protected int getButtonNewsBadgeId() {
		return R.id.button_home_news_badge;
	}

	@Override
	protected int getButtonCampaignBadgeId() {
		return R.id.button_home_campaign_badge;
	}
}
