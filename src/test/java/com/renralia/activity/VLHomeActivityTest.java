package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renralia.define.VLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.define.VLUrl;
import com.renralia.dto.VLJSONObject;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.DownloadActivity;
import com.renralia.g.koyoi.en.activity.ExtraSelectActivity;
import com.renralia.g.koyoi.en.activity.HelpSettingActivity;
import com.renralia.g.koyoi.en.activity.HomeActivity;
import com.renralia.g.koyoi.en.activity.NameActivity;
import com.renralia.g.koyoi.en.activity.SeasonSelectActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.g.koyoi.en.activity.StorySelectActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.server.GameServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VLHomeActivityTest {

	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
	}

	/** The home data is asked for, stored, and the due pop-up banner covers the menu. */
	@Test
	public void homeLoadsDataAndShowsDuePopupBanner() {
		Activity home = home(true);
		Map<String, String> request = lastRequest("appli_get_home_eco2.cgi");
		assertEquals(VLUserPref.getDlapUid(), request.get("dlap_uid"));
		assertEquals("false", request.get("tutorial_home_flag"));
		assertEquals("0", request.get("last_time"));
		assertEquals(VLJSONObject.create(VLUserPref.getSeasonJsonData()).getKeyList().size(), VLUserPref.getSeasonCount());
		assertTrue(VLUserPref.getSeasonCount() > 1);
		assertTrue(VLAppPref.getPopDispTime() > 0);
		assertTrue(home.findViewById(R.id.include_banner_popup).isShown());
		assertTrue(home.findViewById(R.id.popup_banner).isShown());
		assertTrue(lastRequest("lead_3.png") != null);
		// The menu is drawn under the banner, without listeners.
		assertTrue(home.findViewById(R.id.button_home_story).isShown());
		assertFalse(home.findViewById(R.id.button_home_story).hasOnClickListeners());
		// The server's span is a month: the banner is not due again on the next visit.
		home = Host.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
		assertFalse(home.findViewById(R.id.include_banner_popup).isShown());
	}

	/** Closing the banner opens the news once; closing the news gives the menu back. */
	@Test
	public void closingBannerShowsNewsOnceAndClosingNewsRestoresMenu() {
		Activity home = home(true);
		click(home, R.id.browser_back);
		assertFalse(home.findViewById(R.id.include_banner_popup).isShown());
		assertTrue(home.findViewById(R.id.include_view_news).isShown());
		assertEquals(VLCgi.VIEW_NEWS_RENEWAL.getUrlWithParam(), lastUrl(home, R.id.view_news));
		assertFalse(VLWebViewPref.isNewsDisplayFlag());
		click(home, R.id.button_close_news);
		assertFalse(home.findViewById(R.id.include_view_news).isShown());
		assertTrue(isEmpty(VLWebViewPref.getInternalWebViewUrl()));
		assertTrue(home.findViewById(R.id.button_home_story).hasOnClickListeners());
	}

	/** Newer server data sends the user to Download; back home the news shows by itself, no banner. */
	@Test
	public void newerServerDataSendsUserToDownloadThenNewsShowsOnce() {
		plainHome();
		String serverDate = VLAppPref.getUpdateDate();
		VLAppPref.setUpdateDate(String.valueOf(Long.parseLong(serverDate) - 1));
		Activity home = Host.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
		assertFalse(home.findViewById(R.id.button_home_story).isShown());
		Activity download = Host.follow(home);
		assertTrue(download instanceof DownloadActivity);
		home = Host.follow(download);
		assertTrue(home instanceof HomeActivity);
		assertEquals(serverDate, VLAppPref.getUpdateDate());
		assertFalse(home.findViewById(R.id.include_banner_popup).isShown());
		assertTrue(home.findViewById(R.id.include_view_news).isShown());
		assertFalse(VLWebViewPref.isNewsDisplayFlag());
	}

	/** The re-download flag alone sends the user to Download; equal dates keep the user home. */
	@Test
	public void reDownloadFlagSendsUserToDownload() {
		plainHome();
		Activity home = Host.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(home.findViewById(R.id.button_home_story).isShown());
		VLDownloadPref.setReDownloadFlag(true);
		home = Host.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
		assertEquals(DownloadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/** The news button opens the news page and retires the news badge, also on the next visit. */
	@Test
	public void newsButtonOpensNewsAndRetiresItsBadge() {
		Activity home = plainHome();
		assertTrue(home.findViewById(R.id.button_home_news_badge).isShown());
		click(home, R.id.button_home_news);
		assertTrue(home.findViewById(R.id.include_view_news).isShown());
		assertEquals(VLCgi.VIEW_NEWS_RENEWAL.getUrlWithParam(), lastUrl(home, R.id.view_news));
		assertFalse(home.findViewById(R.id.button_home_news_badge).isShown());
		home = Host.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
		assertFalse(home.findViewById(R.id.button_home_news_badge).isShown());
		assertTrue(home.findViewById(R.id.button_home_campaign_badge).isShown());
	}

	/** On the news page a new up-coming badge's link opens its page and retires only that badge. */
	@Test
	public void newsPageUpComingLinkRetiresOnlyItsBadge() {
		Activity home = plainHome();
		click(home, R.id.button_home_news);
		WebView news = home.findViewById(R.id.view_news);
		assertTrue(Host.page(news).contains("Up-coming (new)"));
		Host.tapLink(news, "Up-coming");
		assertEquals(VLCgi.VIEW_NEWS_INFO_TMPL.getUrlWithParam(), lastUrl(home, R.id.view_news));
		assertTrue(Host.page(news).contains("What comes next."));
		click(home, R.id.button_close_news);
		click(home, R.id.button_home_news);
		String page = Host.page(news);
		assertFalse(page.contains("Up-coming (new)"));
		assertTrue(page.contains("Error information (new)"));
	}

	/** The campaign button opens the campaign page in the same web view and retires its badge. */
	@Test
	public void campaignButtonOpensCampaignAndRetiresItsBadge() {
		Activity home = plainHome();
		assertTrue(home.findViewById(R.id.button_home_campaign_badge).isShown());
		click(home, R.id.button_home_event);
		assertTrue(home.findViewById(R.id.include_view_news).isShown());
		assertEquals(VLCgi.VIEW_CAMPAIGN.getUrlWithParam(), lastUrl(home, R.id.view_news));
		assertFalse(home.findViewById(R.id.button_home_campaign_badge).isShown());
		assertTrue(home.findViewById(R.id.button_home_news_badge).isShown());
	}

	/** With more than one season the story button opens season select and home stays open. */
	@Test
	public void storyButtonOpensSeasonSelectKeepingHome() {
		Activity home = plainHome();
		click(home, R.id.button_home_story);
		assertFalse(home.isFinishing());
		assertTrue(Host.follow(home) instanceof SeasonSelectActivity);
	}

	/** The extra button, shown and released, opens extra select. */
	@Test
	public void extraButtonOpensExtraSelect() {
		Activity home = plainHome();
		click(home, R.id.button_home_substory);
		assertTrue(home.isFinishing());
		assertTrue(Host.follow(home) instanceof ExtraSelectActivity);
	}

	/** The next story, not started yet, opens story select on that story and season. */
	@Test
	public void nextButtonOpensStorySelectOnUnstartedNextStory() {
		Activity home = plainHome();
		VLJSONObject first = VLJSONObject.create(VLUserPref.getSeasonJsonData()).getJSONObject("000");
		assertTrue(((TextView) home.findViewById(R.id.text_home_next)).getText().length() > 0);
		click(home, R.id.button_home_next);
		assertEquals(first.getString(VLCgiParam.GSTORY_TYPE_ID), VLPlayPref.getGstoryTypeId());
		assertEquals(first.getString(VLCgiParam.SEASON_ID), VLStorySelectPref.getSeasonId());
		assertTrue(Host.follow(home) instanceof StorySelectActivity);
	}

	/** The help button opens the settings screen. */
	@Test
	public void helpButtonOpensSettings() {
		Activity home = plainHome();
		click(home, R.id.button_home_help);
		assertTrue(Host.follow(home) instanceof HelpSettingActivity);
	}

	/** A lead banner and the social button ask first, then open their page outside the app. */
	@Test
	public void leadBannerAndSocialButtonOpenTheirPagesOutside() {
		Activity home = plainHome();
		assertTrue(home.findViewById(R.id.button_home_eachlink_new).isShown());
		click(home, R.id.button_home_eachlink_new);
		accept();
		assertTrue(VLAppPref.getBrowserUrl().endsWith("/lead_1.html"));
		assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home = Host.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
		click(home, R.id.button_home_facebook);
		accept();
		assertEquals(VLUrl.FACEBOOK.getUrl(), VLAppPref.getBrowserUrl());
	}

	/** In the tutorial only the prologue is offered; it plays the prologue (name entry first). */
	@Test
	public void tutorialPrologueButtonPlaysPrologue() {
		Activity home = home(false);
		assertEquals("true", lastRequest("appli_get_home_eco2.cgi").get("tutorial_home_flag"));
		assertTrue(home.findViewById(R.id.guide_home).isShown());
		assertFalse(home.findViewById(R.id.button_home_story).isShown());
		click(home, R.id.button_home_prologue);
		assertFalse(VLTutorialPref.isTutorialHomePrologueFlag());
		assertFalse(isEmpty(VLPlayPref.getScenarioId()));
		assertTrue(Host.follow(home) instanceof NameActivity);
	}

	/** After the prologue the story-select step of the tutorial opens story select. */
	@Test
	public void tutorialStoryButtonOpensStorySelect() {
		home(false);
		VLTutorialPref.offTutorialHomePrologueFlag();
		Activity home = Host.launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
		assertFalse(home.findViewById(R.id.button_home_prologue).isShown());
		click(home, R.id.button_home_tutorial_story);
		assertFalse(VLTutorialPref.isTutorialHomeStoryFlag());
		assertTrue(Host.follow(home) instanceof StorySelectActivity);
	}

	/** Skipping the tutorial turns it off, brings the menu and shows the news once. */
	@Test
	public void tutorialSkipTurnsTutorialOffAndShowsNews() {
		Activity home = home(false);
		click(home, R.id.button_guide_skip);
		assertFalse(VLTutorialPref.isTutorialHomeFlag());
		assertFalse(VLTutorialPref.isTutorialDownloadFlag());
		assertFalse(home.findViewById(R.id.guide_home).isShown());
		assertTrue(home.findViewById(R.id.include_view_news).isShown());
		assertFalse(VLWebViewPref.isNewsDisplayFlag());
		click(home, R.id.button_close_news);
		assertTrue(home.findViewById(R.id.button_home_story).hasOnClickListeners());
	}

	// ----------

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A first start (the user id from the server, the tutorial turned on), then the program from
	 * Download to Home; tutorialDone stands for a user who has finished the tutorial.
	 */
	static Activity home(boolean tutorialDone) {
		firstStart();
		if (tutorialDone) {
			VLTutorialPref.offTutorial();
		}
		Activity download = Host.launch(DownloadActivity.class, new Intent(app(), DownloadActivity.class));
		if (!tutorialDone) {
			accept();
		}
		Activity home = Host.follow(download);
		assertTrue(home instanceof HomeActivity);
		return home;
	}

	/** The first start: the user id from the server; the install conversion page it opens is let go. */
	static void firstStart() {
		Activity start = Host.launch(StartActivity.class, new Intent(app(), StartActivity.class));
		while (shadowOf(start).getNextStartedActivity() != null) {
			// nothing else was started
		}
	}

	/** Home after the banner and the news it opened were closed. */
	static Activity plainHome() {
		Activity home = home(true);
		click(home, R.id.browser_back);
		click(home, R.id.button_close_news);
		return home;
	}

	/** Taps a shown control; taps less than half a second apart are dropped by the app. */
	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(activity.getResources().getResourceEntryName(id) + " shown", view.isShown());
		click(view);
	}

	/** Taps the view after the app's half-second tap guard. */
	static void click(View view) {
		Host.click(view);
		Host.settle();
	}

	/** Answers YES / OK on the latest dialog. */
	static void accept() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	static String lastUrl(Activity activity, int webViewId) {
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}

	private Map<String, String> lastRequest(String ending) {
		Map<String, String> found = null;
		for (Map<String, String> request : server.getRequests()) {
			if (request.get("path").endsWith(ending)) {
				found = request;
			}
		}
		return found;
	}

	private static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
