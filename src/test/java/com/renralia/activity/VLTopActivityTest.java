package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.define.VLDirectory;
import com.renralia.define.VLMessage;
import com.renralia.define.VLUrl;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.DownloadActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.g.koyoi.en.activity.TopActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLErrorReportPref;
import com.renralia.preference.VLStartMoviePref;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VLTopActivityTest {

	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
	}

	@After
	public void tearDown() {
		reachable(true);
	}

	/** The title opens with its background and start image, sets the movie skip flag and registers the device. */
	@Test
	public void titleOpensWithControlsAndRegistersDevice() {
		Activity top = openTop();
		assertTrue(top.findViewById(R.id.bg_title).isShown());
		assertTrue(top.findViewById(R.id.image_start).isShown());
		assertTrue(VLStartMoviePref.isMovieSkipFlag());
		Map<String, String> device = last("appli_reg_device.cgi");
		assertEquals(VLUserPref.getDlapUid(), device.get("dlap_uid"));
		assertFalse(device.get("push_token").isEmpty());
		assertNotNull(device.get("os_ver"));
	}

	/** The start image blinks: 2 s after its fade ends it starts again, but not while the terms dialog holds the tap guard. */
	@Test
	public void startImageBlinksUnlessTapsAreBlocked() {
		Activity top = openTop();
		View start = top.findViewById(R.id.image_start);
		int fades = shadowOf(start).getAnimations().size();
		assertTrue(fades > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(shadowOf(start).getAnimations().size() > fades);

		tapStart(top);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		fades = shadowOf(start).getAnimations().size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(fades, shadowOf(start).getAnimations().size());
	}

	/** While the device registration has no answer the taps are blocked; the retry dialog's OK registers again and frees them. */
	@Test
	public void tapsStayBlockedUntilDeviceRegistrationAnswers() {
		Activity movie = VLMovieActivityTest.openMovie();
		Host.playVideo(movie);
		reachable(false);
		Activity top = Host.follow(movie);
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(retry.isShowing());
		assertEquals(VLMessage.CONNECT_RETRY.getString(), shadowOf(retry).getMessage().toString());
		tapStart(top);
		assertEquals(0, count("appli_check_agreement.cgi"));

		reachable(true);
		retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		tapStart(top);
		assertEquals(1, count("appli_check_agreement.cgi"));
	}

	/** Offline on the title the failed registration stores its trace; the next start reports it and clears it. */
	@Test
	public void failedRequestOfflineIsReportedOnNextStart() {
		Activity movie = VLMovieActivityTest.openMovie();
		Host.playVideo(movie);
		reachable(false);
		Host.follow(movie);
		assertTrue(VLErrorReportPref.hasStackTrace());

		reachable(true);
		int reports = server.getErrorReports().size();
		Host.launch(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		assertTrue(server.getErrorReports().get(reports).get("stack_traces").contains(ConnectException.class.getName()));
		assertFalse(VLErrorReportPref.hasStackTrace());
	}

	/** A new user's tap shows the terms dialog; ticking both boxes, agreeing and OK registers the agreement and opens the download. */
	@Test
	public void agreeingRegistersAgreementAndOpensDownload() {
		Activity top = openTop();
		tapStart(top);
		Dialog policy = ShadowDialog.getLatestDialog();
		assertTrue(policy.isShowing());
		assertEquals(VLUserPref.getDlapUid(), last("appli_check_agreement.cgi").get("dlap_uid"));
		agree(policy);
		assertFalse(policy.isShowing());
		assertEquals(VLUserPref.getDlapUid(), last("appli_reg_agreement.cgi").get("dlap_uid"));
		assertTrue(Host.follow(top) instanceof DownloadActivity);
	}

	/** Agreeing with a box unticked shows the disagreement text, registers nothing and brings the check view back with the tick kept. */
	@Test
	public void agreeingWithoutBothTicksShowsDisagreementAndReturns() {
		Activity top = openTop();
		tapStart(top);
		Dialog policy = ShadowDialog.getLatestDialog();
		click(policy, R.id.imgButton_termsCheckBox);
		click(policy, R.id.imgButton_agreeButton);
		TextView text = policy.findViewById(R.id.textView_disagreement);
		assertEquals(top.getString(R.string.policy_disagreement_msg_en), text.getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertNotNull(policy.findViewById(R.id.imgButton_agreeButton));
		assertEquals(R.drawable.button_check, image(policy, R.id.imgButton_termsCheckBox));
		assertEquals(R.drawable.button_box, image(policy, R.id.imgButton_privacyPolicyCheckBox));
		assertTrue(policy.isShowing());
		assertEquals(0, count("appli_reg_agreement.cgi"));
	}

	/** The terms link shows the terms page in the dialog; closing it returns to the check view. */
	@Test
	public void termsLinkShowsTermsPageAndCloseReturns() {
		Activity top = openTop();
		tapStart(top);
		Dialog policy = ShadowDialog.getLatestDialog();
		click(policy, R.id.imgButton_policyButton);
		WebView page = policy.findViewById(R.id.webView_policy);
		assertEquals(VLDirectory.GOOGLE.getPath(VLUrl.POLICY_VIEW_LICENSE.getUrl()), shadowOf(page).getLastLoadedUrl());
		click(policy, R.id.imgButton_closeButton);
		assertNull(policy.findViewById(R.id.webView_policy));
		assertNotNull(policy.findViewById(R.id.imgButton_agreeButton));
	}

	/** Leaving the terms dialog without agreeing frees the title's tap guard, so the next tap checks again and shows the dialog anew. */
	@Test
	public void leavingWithoutAgreeingFreesTheTapGuard() {
		Activity top = openTop();
		tapStart(top);
		Dialog policy = ShadowDialog.getLatestDialog();
		policy.onBackPressed();
		Host.settle();
		assertFalse(policy.isShowing());
		assertNull(shadowOf(top).getNextStartedActivity());

		tapStart(top);
		assertEquals(2, count("appli_check_agreement.cgi"));
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != policy && again.isShowing());
	}

	/** A user who agreed before goes from the tap straight to the download, registering device id, locale and link access. */
	@Test
	public void agreedUserGoesToDownloadAndRegistersDevice() throws InterruptedException {
		Activity top = openTop();
		tapStart(top);
		agree(ShadowDialog.getLatestDialog());
		Host.follow(top);

		Activity again = openTop();
		tapStart(again);
		assertTrue(Host.follow(again) instanceof DownloadActivity);
		Map<String, String> identify = last("identify_device.cgi");
		assertEquals(VLUserPref.getVid(), identify.get("device_identifier_key"));
		assertEquals(VLUserPref.getNewVid(), identify.get("provider_unique_key"));
		assertFalse(VLUserPref.getNewVid().isEmpty());
		Map<String, String> locale = last("appli_reg_device_ex.cgi");
		assertFalse(locale.get("language_code").isEmpty());
		assertTrue(locale.get("device_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		Map<String, String> access = awaitLast("/access");
		assertEquals(VLUserPref.getDlapUid(), access.get("uid"));
		assertEquals("25", access.get("platform_id"));
		assertEquals("137", access.get("contents_id"));
	}

	/** Opens the app as a returning user and plays the movie to its end: the title screen. */
	static Activity openTop() {
		Activity movie = VLMovieActivityTest.openMovie();
		Host.playVideo(movie);
		Activity top = Host.follow(movie);
		assertSame(TopActivity.class, top.getClass());
		return top;
	}

	/** Taps the start image a moment later: the click guard drops taps within 500 ms (wall clock) of the last one. */
	static void tapStart(Activity top) {
		Host.click(top.findViewById(R.id.image_start));
		Host.settle();
	}

	/** Ticks both boxes, agrees and confirms. */
	static void agree(Dialog policy) {
		click(policy, R.id.imgButton_termsCheckBox);
		click(policy, R.id.imgButton_privacyPolicyCheckBox);
		click(policy, R.id.imgButton_agreeButton);
		click(policy, R.id.imgButton_ok);
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		Host.settle();
	}

	private static int image(Dialog dialog, int id) {
		return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** How many requests to the CGI (or path) the current user sent. */
	private int count(String cgi) {
		return (int) server.getRequests().stream().filter(r -> mine(r, cgi)).count();
	}

	private Map<String, String> last(String cgi) {
		Map<String, String> found = null;
		for (Map<String, String> r : server.getRequests()) {
			if (mine(r, cgi)) {
				found = r;
			}
		}
		assertNotNull(cgi + " was not sent", found);
		return found;
	}

	private static boolean mine(Map<String, String> request, String cgi) {
		String uid = VLUserPref.getDlapUid();
		return request.get("path").endsWith(cgi) && (uid.equals(request.get("dlap_uid")) || uid.equals(request.get("uid")));
	}

	/** The link library posts from its own thread: waits for its request a little. */
	private Map<String, String> awaitLast(String path) throws InterruptedException {
		for (int i = 0; i < 100 && count(path) == 0; i++) {
			Thread.sleep(20);
		}
		return last(path);
	}

	/** Points the proxy setting at the stand-in, or at a closed port as when the network is down. */
	static void reachable(boolean up) {
		String port = String.valueOf(Host.prepare().getPort());
		if (!up) {
			try (ServerSocket closed = new ServerSocket(0)) {
				port = String.valueOf(closed.getLocalPort());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("http.proxyPort", port);
	}
}
