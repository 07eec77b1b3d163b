package com.renralia.activity;

import static com.renralia.activity.VLHomeActivityTest.app;
import static com.renralia.activity.VLHomeActivityTest.click;
import static com.renralia.activity.VLHomeActivityTest.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.renralia.define.VLCgi;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.HelpSettingActivity;
import com.renralia.g.koyoi.en.activity.HomeActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.g.koyoi.en.application.KoiApp;
import com.renralia.host.Host;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;
import com.renralia.util.VLSecurityUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VLHelpSettingActivityTest {

	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
	}

	/** FAQ is the first tab; each tab loads its page and becomes the selected, inert tab. */
	@Test
	public void tabsLoadTheirPages() {
		Activity help = launch();
		assertEquals(VLCgi.VIEW_HELP_FAQ.getUrlWithParam(), lastUrl(help, R.id.help_webview));
		assertFalse(help.findViewById(R.id.button_help_faq).hasOnClickListeners());
		Object[][] tabs = {
				{ R.id.button_help_howto, VLCgi.VIEW_HELP_HOWTO.getUrlWithParam() },
				{ R.id.button_help_inq, ((KoiApp) app()).getInquireUrl() },
				{ R.id.button_help_data, VLCgi.VIEW_SETTING_TRANSFER_PLAYHISTORY.getUrlWithParam() },
				{ R.id.button_help_name, VLCgi.VIEW_SETTING_NAME.getUrlWithParam() },
				{ R.id.button_help_mail, VLCgi.VIEW_SETTING_MAIL.getUrlWithParam() },
				{ R.id.button_help_bgm, VLCgi.VIEW_SETTING_BGM.getUrlWithParam() },
				{ R.id.button_help_faq, VLCgi.VIEW_HELP_FAQ.getUrlWithParam() } };
		for (Object[] tab : tabs) {
			click(help, (Integer) tab[0]);
			assertEquals(tab[1], lastUrl(help, R.id.help_webview));
			assertFalse(help.findViewById((Integer) tab[0]).hasOnClickListeners());
		}
		assertTrue(help.findViewById(R.id.button_help_bgm).hasOnClickListeners());
		assertTrue(VLCgi.VIEW_SETTING_TRANSFER_PLAYHISTORY.getUrlWithParam().contains("dlap_uid=" + VLSecurityUtil.pass(VLUserPref.getDlapUid())));
	}

	/** The music page's links turn the music off and on again. */
	@Test
	public void musicPageLinksTurnMusicOffAndOn() {
		Activity help = launch();
		click(help, R.id.button_help_bgm);
		WebView page = help.findViewById(R.id.help_webview);
		Host.tapLink(page, "Music off");
		assertFalse(VLUserPref.isBgmFlag());
		Host.tapLink(page, "Music on");
		assertTrue(VLUserPref.isBgmFlag());
	}

	/** The mail page's links turn both mails off; home gets the new flags with its next request. */
	@Test
	public void mailPageLinksChangeFlagsThatHomeSends() {
		Activity help = launch();
		click(help, R.id.button_help_mail);
		WebView page = help.findViewById(R.id.help_webview);
		Host.tapLink(page, "Mail magazine off");
		Host.tapLink(page, "Character mail off");
		assertFalse(VLUserPref.isMailMagazineFlag());
		assertFalse(VLUserPref.isCharaMailFlag());
		click(help, R.id.button_home);
		assertTrue(Host.follow(help) instanceof HomeActivity);
		Map<String, String> request = lastRequest("appli_get_home_eco2.cgi");
		assertEquals("0", request.get("mail_mag_flag"));
		assertEquals("0", request.get("chara_mail_flag"));
	}

	/** The mail page's register link offers the registration mail; YES hands a mail with the user id to START. */
	@Test
	public void mailPageRegisterLinkOffersRegistrationMail() {
		Activity help = launch();
		click(help, R.id.button_help_mail);
		Host.tapLink((WebView) help.findViewById(R.id.help_webview), "Register a mail address");
		VLHomeActivityTest.accept();
		assertTrue(VLAppPref.getMailTo().startsWith("mailto:"));
		assertTrue(VLAppPref.getMailTo().contains(VLUserPref.getDlapUid()));
		assertEquals(StartActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}

	/** On a new device the old device's transfer ids find its account; only that account's link restores it. */
	@Test
	public void transferPageRestoresOldAccount() {
		VLHomeActivityTest.firstStart();
		String old = VLUserPref.getDlapUid();
		String mainId = VLUserPref.getTransferMainid();
		String subId = VLUserPref.getTransferSubid();
		VLUserPref.setDlapUid("");
		Activity help = launch();
		String uid = VLUserPref.getDlapUid();
		assertNotEquals(old, uid);
		click(help, R.id.button_help_data);
		WebView page = help.findViewById(R.id.help_webview);
		Host.submitForm(page, Map.of("main_id", mainId, "sub_id", "1"));
		assertTrue(Host.page(page).contains("No account has these transfer ids"));
		assertEquals(uid, VLUserPref.getDlapUid());
		Host.submitForm(page, Map.of("main_id", mainId, "sub_id", subId));
		Host.tapLink(page, "Restore");
		assertEquals(old, VLUserPref.getDlapUid());
		assertTrue(Host.page(page).contains("Account " + old + " is restored"));
	}

	/** The name page's form saves a new name; the next home answer brings it to the app. */
	@Test
	public void namePageFormChangesNameThatHomeBrings() {
		Activity help = launch();
		click(help, R.id.button_help_name);
		Host.submitForm((WebView) help.findViewById(R.id.help_webview), Map.of("first_name", "Ann", "last_name", "Lee"));
		click(help, R.id.button_home);
		assertTrue(Host.follow(help) instanceof HomeActivity);
		assertEquals("Ann", VLUserPref.getFirstName());
		assertEquals("Lee", VLUserPref.getLastName());
	}

	/** A privacy link opens the in-page web view; its close button hides it. */
	@Test
	public void privacyLinkOpensInPageWebViewAndCloseHidesIt() {
		Activity help = launch();
		assertFalse(help.findViewById(R.id.include_internal_webview).isShown());
		link(help, R.id.help_webview, scheme() + "?internal_web_view=privacy");
		assertTrue(help.findViewById(R.id.include_internal_webview).isShown());
		assertEquals(VLCgi.VIEW_PRIVACY.getUrlWithParam(), lastUrl(help, R.id.internal_webview));
		click(help, R.id.button_close);
		assertFalse(help.findViewById(R.id.include_internal_webview).isShown());
	}

	// ----------

	/** Settings as the user reaches them: from home, after the data download. */
	static Activity launch() {
		Activity home = VLHomeActivityTest.plainHome();
		click(home, R.id.button_home_help);
		Activity help = Host.follow(home);
		assertTrue(help instanceof HelpSettingActivity);
		return help;
	}

	private static String scheme() {
		return app().getString(R.string.contents_package) + "://";
	}

	/** The page in the given web view follows a link: the app's web-view client handles it. */
	static void link(Activity activity, int webViewId, String url) {
		WebView webView = activity.findViewById(webViewId);
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
		Host.settle();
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
}
