package com.renralia.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renralia.define.VLCgi;
import com.renralia.define.VLDirectory;
import com.renralia.define.VLMessage;
import com.renralia.define.VLServer;
import com.renralia.define.VLView;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.DownloadActivity;
import com.renralia.g.koyoi.en.activity.ErrorActivity;
import com.renralia.g.koyoi.en.activity.FullWebViewActivity;
import com.renralia.g.koyoi.en.activity.HomeActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLErrorReportPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.server.GameServer;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Page links of the web views, driven through the full web view screen's own
 * WebView and client.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractVLWebViewClientTest {

	private static final String PAGE = "http://page.example/ggl/cgi-bin/appli/view_help.cgi";

	private GameServer server;
	private Activity screen;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void setUp() throws IOException {
		server = Host.prepare();
		// A device's shared storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The menu music and the sound effects come with the data download.
		writeDownloadedFile("bgm_menu.ogg");
		writeDownloadedFile("se_select.ogg");
		VLWebViewPref.setWebViewUrl(PAGE);
		// A user whose id the server issued.
		VLUserPref.setDlapUid("100001");
		screen = Host.launch(FullWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), FullWebViewActivity.class));
		webView = screen.findViewById(R.id.full_webview);
		client = shadowOf(webView).getWebViewClient();
	}

	private static void writeDownloadedFile(String name) throws IOException {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, 0)) {
			out.write(new byte[] { 'O', 'g', 'g', 'S' });
		}
	}

	private void tap(String url) {
		assertTrue(client.shouldOverrideUrlLoading(webView, url));
		Host.settle();
	}

	private static AlertDialog latestDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != null && dialog.isShowing());
		return dialog;
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		Host.settle();
	}

	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private String nextScreen() {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** A badge link loads the template named by badge_url, not by the action name. */
	@Test
	public void badgeLinkLoadsTemplateOfItsBadgeUrl() {
		tap(PAGE + "?badge_action=news_notice&badge_url=news_error");

		assertEquals(VLCgi.VIEW_NEWS_ERROR_TMPL.getUrlWithParam(), shadowOf(webView).getLastLoadedUrl());
		assertEquals("news_error", VLWebViewPref.getNoInstTmplUrl());
	}

	/** Close moves to the view named by NEXT_VIEW; with no next view it does nothing. */
	@Test
	public void closeMovesToNextViewOnlyWhenOneIsSet() {
		VLStorySelectPref.setNextView("");
		tap(PAGE + "?close=ON");
		assertNull(nextScreen());

		VLStorySelectPref.setNextView(VLView.HOME.getName());
		tap(PAGE + "?close=ON");
		assertEquals(HomeActivity.class.getName(), nextScreen());
	}

	/** An external link asks first, and YES hands the link target to the browser through START. */
	@Test
	public void externalLinkAsksThenOpensBrowser() {
		tap(PAGE + "?external_link_url=http://outside.example/page");

		AlertDialog dialog = latestDialog();
		assertEquals(VLMessage.EXPRESSION_WEBSITE_MSG.getString(), message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://outside.example/page", VLAppPref.getBrowserUrl());
		assertEquals(StartActivity.class.getName(), nextScreen());
	}

	/** A URL of a known outside site asks too; NO stays on the page. */
	@Test
	public void outsideSiteAsksAndNoStays() {
		tap("https://www.youtube.com/watch?v=1");

		AlertDialog dialog = latestDialog();
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(nextScreen());
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
	}

	/**
	 * A still the server does not have is retried on OK, each time with a fresh task, and
	 * after the retry limit the connection error leads to the error screen and the indicator goes.
	 */
	@Test
	public void failedDownloadRetriesUpToLimitThenShowsError() {
		tap(VLDirectory.DOWNLOAD.getPath("no_such_still.png"));
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);

		int limit = VLServer.AP.getRetryLimit();
		for (int i = 0; i <= limit; i++) {
			AlertDialog retry = latestDialog();
			assertEquals(VLMessage.CONNECT_RETRY.getString(), message(retry));
			press(retry, AlertDialog.BUTTON_POSITIVE);
		}
		AlertDialog error = latestDialog();
		assertEquals(VLMessage.CONNECT_ERROR.getString(), message(error));
		assertEquals(limit + 2, server.getRequests().stream().filter(r -> r.get("path").endsWith("/no_such_still.png")).count());
		press(error, AlertDialog.BUTTON_POSITIVE);
		assertEquals(ErrorActivity.class.getName(), nextScreen());
		assertTrue(ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass().getSimpleName().equals("Indicator")).noneMatch(d -> d.isShowing()));
	}

	/** A sister-app page opens in full view when that app is installed, else the in-page template shows. */
	@Test
	public void sisterAppPageDependsOnInstall() {
		String url = PAGE + "?judge_app_scheme=other&no_inst_tmpl=tmpl_other";
		tap(url);
		assertEquals("tmpl_other", VLWebViewPref.getNoInstTmplUrl());
		assertEquals(VLCgi.VIEW_NO_INST_TMPL.getUrlWithParam(), VLWebViewPref.getInternalWebViewUrl());
		assertTrue(((com.renralia.activity.AbstractVLActivity) screen).isInternalWebViewDisplayFlag());
		assertNull(nextScreen());

		install("com.renralia.g.other", false);
		tap(url);
		assertEquals(url, VLWebViewPref.getWebViewUrl());
		assertEquals(FullWebViewActivity.class.getName(), nextScreen());
	}

	private void install(String packageName, boolean launchable) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(screen.getPackageManager()).installPackage(info);
		if (launchable) {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
			ResolveInfo resolve = new ResolveInfo();
			resolve.activityInfo = new ActivityInfo();
			resolve.activityInfo.packageName = packageName;
			resolve.activityInfo.name = packageName + ".Main";
			shadowOf(screen.getPackageManager()).addResolveInfoForIntent(launcher, resolve);
		}
	}

	/** A plain page link loads in the same web view; a load error offers retry, which reloads, up to the limit. */
	@Test
	public void plainLinkLoadsInPlaceAndErrorsRetryUpToLimit() {
		String url = PAGE + "?page_no=2";
		tap(url);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());

		int limit = VLServer.AP.getRetryLimit();
		for (int i = 0; i <= limit; i++) {
			webView.loadUrl("about:blank");
			client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", url);
			AlertDialog retry = latestDialog();
			assertEquals(VLMessage.CONNECT_RETRY.getString(), message(retry));
			press(retry, AlertDialog.BUTTON_POSITIVE);
			assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		}
		webView.loadUrl("about:blank");
		client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", url);
		AlertDialog error = latestDialog();
		assertEquals(VLMessage.CONNECT_ERROR.getString(), message(error));
		press(error, AlertDialog.BUTTON_POSITIVE);
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
	}

	/** app_id of an app not installed offers its store page; YES opens it. */
	@Test
	public void appLinkOfMissingAppOffersStore() {
		tap("koyoien://?app_id=com.renralia.g.other");

		AlertDialog dialog = latestDialog();
		assertEquals(VLMessage.EXPRESSION_STORE_MSG.getString(), message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.renralia.g.other", VLAppPref.getBrowserUrl());
	}

	/** app_id of an installed app offers to start it; YES launches it. */
	@Test
	public void appLinkOfInstalledAppStartsIt() {
		install("com.renralia.g.other", true);
		tap("koyoien://?app_id=com.renralia.g.other");

		AlertDialog dialog = latestDialog();
		assertEquals(VLMessage.EXPRESSION_APPLI_MSG.getString(), message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.renralia.g.other", next.getComponent().getPackageName());
	}

	/** bgm_flag=0 turns the music off; bgm_flag=1 plays it from the downloaded files, and a missing file is reported as broken data leading to the download. */
	@Test
	public void bgmFlagSwitchesMusicFromDownloadedFile() {
		tap("koyoien://?bgm_flag=0");
		assertFalse(VLUserPref.isBgmFlag());
		assertTrue(RuntimeEnvironment.getApplication().deleteFile("bgm_menu.ogg"));

		tap("koyoien://?bgm_flag=1");
		assertTrue(VLUserPref.isBgmFlag());
		AlertDialog error = latestDialog();
		assertEquals(VLMessage.ALERT_TYPE_DESTROY_IMG_MSG.getString(), message(error));
		assertTrue(server.getErrorReports().stream().anyMatch(r -> r.get("stack_traces").contains("VLFileNotFoundException")));
		assertFalse(VLErrorReportPref.hasStackTrace());
		press(error, AlertDialog.BUTTON_POSITIVE);
		assertEquals(DownloadActivity.class.getName(), nextScreen());
	}

	/** se_id plays the sound effect from the downloaded files; without the file it is reported as broken data. */
	@Test
	public void seIdPlaysDownloadedSound() {
		tap(PAGE + "?se_id=1&page_no=1");
		assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());

		tap(PAGE + "?se_id=2&page_no=1");
		assertEquals(VLMessage.ALERT_TYPE_DESTROY_IMG_MSG.getString(), message(latestDialog()));
	}

	/** A mailto link asks, and YES hands the address to START for the mail app. */
	@Test
	public void mailtoLinkAsksThenSendsMail() {
		tap("mailto:support@example.com");

		AlertDialog dialog = latestDialog();
		assertEquals(VLMessage.MAILER_ACTIVATE_MSG.getString(), message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("mailto:support@example.com", VLAppPref.getMailTo());
		assertEquals(StartActivity.class.getName(), nextScreen());
	}

	/** A callback link goes to the browser at once. */
	@Test
	public void callbackLinkOpensBrowserAtOnce() {
		tap("callback://done");

		assertEquals("callback://done", VLAppPref.getBrowserUrl());
		assertEquals(StartActivity.class.getName(), nextScreen());
	}

	/** Any other link asks like a website. */
	@Test
	public void otherLinkAsksLikeWebsite() {
		tap("tel:0123");

		AlertDialog dialog = latestDialog();
		assertEquals(VLMessage.EXPRESSION_WEBSITE_MSG.getString(), message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("tel:0123", VLAppPref.getBrowserUrl());
	}

	/** While a page loads the loading image covers the web view; when it finishes the web view shows. */
	@Test
	public void pageLoadShowsLoadingThenPage() {
		View loading = screen.findViewById(R.id.bg_full_webview_loading);
		client.onPageStarted(webView, PAGE, null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(View.INVISIBLE, webView.getVisibility());

		client.onPageFinished(webView, PAGE);
		assertEquals(View.INVISIBLE, loading.getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());
	}
}
