package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;

import com.adjust.sdk.Adjust;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.renralia.function.FuncBuyRoute;
import com.renralia.function.FuncFraudCheck;
import com.renralia.function.FuncNewBadge;
import com.renralia.function.FuncPreferences;
import com.renralia.function.FuncPushOpenResult;
import com.renralia.function.FuncReviewPopup;
import com.renralia.function.FuncRichPush;
import com.renralia.function.FuncTransfer;
import com.renralia.function.FuncTranslationReview;
import com.renralia.function.FuncZipDownload;
import com.renralia.g.koyoi.en.activity.MovieActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private GameServer server;
	private Context context;

	@Before
	public void setUp() {
		server = Host.prepare();
		context = RuntimeEnvironment.getApplication();
		Adjust.clearCalls();
		AdWordsRemarketingReporter.clearReports();
		ShadowProcess.clearKilledProcesses();
	}

	/** A first start creates the user id on the server and hands off to the install conversion page. */
	@Test
	public void firstStartCreatesUserIdAndOpensConversionPage() {
		Activity start = Host.launch(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		String uid = VLUserPref.getDlapUid();
		assertTrue(uid.matches("[0-9]+"));
		assertTrue(server.getRequests().stream().anyMatch(r -> r.get("path").endsWith("appli_user_id_create.cgi")));
		Intent browser = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().contains("ad_install_conversion.cgi?ada="));
	}

	/** A returning start reports the app start to attribution and remarketing and opens the movie. */
	@Test
	public void returningStartReportsStartAndOpensMovie() {
		String uid = firstStart();
		Activity start = launch(launcher());
		assertTrue(Host.follow(start) instanceof MovieActivity);
		Adjust.Call startup = Adjust.getCalls().stream().filter(c -> "trackEvent".equals(c.method)).findFirst().get();
		assertEquals("YOUR_ADJUST_STARTUP_TOKEN", startup.eventToken);
		assertEquals("25", startup.parameters.get("platform_id"));
		assertEquals("137", startup.parameters.get("contents_id"));
		assertEquals(uid, startup.parameters.get("dlap_uid"));
		List<AdWordsRemarketingReporter.Report> reports = AdWordsRemarketingReporter.getReports();
		assertEquals(1, reports.size());
		assertEquals("YOUR_CONVERSION_ID", reports.get(0).conversionId);
		assertEquals("koyoi_en_starting", reports.get(0).customParameters.get("screen_name"));
	}

	/** A launch link carrying a new mail address saves it and shows the saved-mail dialog, whose OK opens the movie. */
	@Test
	public void launchLinkWithNewMailSavesItAndConfirmsBeforeMovie() {
		firstStart();
		Activity start = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("koyoien://reader@example.com")));
		assertEquals("reader@example.com", VLUserPref.getMailAddress());
		assertNull(shadowOf(start).peekNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertTrue(Host.follow(start) instanceof MovieActivity);
	}

	/** A link without an address, or with the address already saved, goes straight to the movie. */
	@Test
	public void launchLinkWithoutNewMailGoesStraightToMovie() {
		firstStart();
		VLUserPref.setMailAddress("reader@example.com");
		assertTrue(Host.follow(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("koyoien://reader@example.com")))) instanceof MovieActivity);
		assertTrue(Host.follow(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("koyoien://no-address")))) instanceof MovieActivity);
		assertEquals("reader@example.com", VLUserPref.getMailAddress());
	}

	/** A link opened from a screen goes through the start to the link library, and coming back ends the app. */
	@Test
	public void browserHandOffOpensLinkAndReturnEndsApp() {
		firstStart();
		Activity movie = Host.follow(launch(launcher()));
		((AbstractVLActivity) movie).startBrowser("http://site.example/page");
		Activity start = Host.follow(movie);
		assertTrue(start instanceof StartActivity);
		Intent view = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://site.example/page", view.getDataString());
		assertEquals("", VLAppPref.getBrowserUrl());
		assertTrue(VLAppPref.isFinishFlag());

		Activity again = launch(launcher());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(shadowOf(again).peekNextStartedActivity());
		assertFalse(VLAppPref.isFinishFlag());
	}

	/** A mail address handed to the start opens the mailer with its mailto address and ends the app. */
	@Test
	public void mailHandOffOpensMailerAndEndsApp() {
		firstStart();
		Activity movie = Host.follow(launch(launcher()));
		((AbstractVLActivity) movie).sendMail("mailto:support@example.com");
		Activity start = Host.follow(movie);
		Intent mail = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@example.com", mail.getDataString());
		assertEquals("", VLAppPref.getMailTo());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** With little free storage the memory dialog is shown and no start work is done. */
	@Test
	public void lowMemoryShowsDialogInsteadOfStarting() {
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 1, 1);
		int before = server.getRequests().size();
		Activity start = launch(launcher());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("", VLUserPref.getDlapUid());
		assertEquals(before, server.getRequests().size());
		assertNull(shadowOf(start).peekNextStartedActivity());
	}

	/** Every start writes the feature flags, overwriting what was stored. */
	@Test
	public void startWritesFeatureFlags() {
		FuncFraudCheck.setProvide(context, false);
		FuncTransfer.setProvide(context, false);
		FuncReviewPopup.setProvide(context, true);
		launch(launcher());
		assertFalse(FuncReviewPopup.isProvide(context));
		assertEquals(5, FuncPreferences.loadShowLimitCount(context));
		assertTrue(FuncRichPush.isProvide(context));
		assertTrue(FuncTransfer.isProvide(context));
		assertTrue(FuncTranslationReview.isProvide(context));
		assertTrue(FuncPushOpenResult.isProvide(context));
		assertTrue(FuncBuyRoute.isProvide(context));
		assertTrue(FuncFraudCheck.isProvide(context));
		assertTrue(FuncZipDownload.isProvide(context));
		assertTrue(FuncNewBadge.isProvide(context));
	}

	/** The first start registers for push; the next start holds the issued id as the push token. */
	@Test
	public void startRegistersForPushAndStoresTokenNextTime() {
		firstStart();
		String regId = GCMRegistrar.getRegistrationId(context);
		assertNotEquals("", regId);
		launch(launcher());
		assertEquals(regId, VLUserPref.getPushToken());
	}

	/** Opening the app from a push notification clears that notification. */
	@Test
	public void notificationLaunchClearsPushNotification() {
		Host.runService(new Intent(GCMBaseIntentService.ACTION_RECEIVE)
				.setClassName(context, context.getPackageName() + ".GCMIntentService").putExtra("message", "news"));
		Host.settle();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		launch(launcher().putExtra("notification", true));
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}

	/** The fraud check runs at every start and reports the app's certificate, which does not match. */
	@Test
	public void startReportsMismatchedCertificate() throws InterruptedException {
		int before = server.getRequests().size();
		launch(launcher());
		List<Map<String, String>> reports = List.of();
		for (int i = 0; i < 200 && reports.isEmpty(); i++) {
			Thread.sleep(20);
			reports = server.getRequests().subList(before, server.getRequests().size()).stream()
					.filter(r -> r.get("path").endsWith("/ps_en/bin/errorreport.php")).collect(Collectors.toList());
		}
		assertEquals(1, reports.size());
		assertEquals(context.getPackageName(), reports.get(0).get("package_name"));
	}

	/** A returning user without transfer ids gets them from the server, and they are backed up on storage. */
	@Test
	public void missingTransferIdsAreCreatedAndBackedUp() throws Exception {
		String uid = firstStart();
		VLUserPref.setTransferMainid("");
		VLUserPref.setTransferSubid("");
		int before = server.getRequests().size();
		launch(launcher());
		List<Map<String, String>> creates = server.getRequests().subList(before, server.getRequests().size()).stream()
				.filter(r -> r.get("path").endsWith("transfer_user_id_create.cgi")).collect(Collectors.toList());
		assertEquals(1, creates.size());
		assertEquals(uid, creates.get(0).get("dlap_uid"));
		assertEquals(uid, VLUserPref.getDlapUid());
		assertFalse(VLUserPref.getTransferMainid().isEmpty());
		assertFalse(VLUserPref.getTransferSubid().isEmpty());
		assertEquals(List.of(uid, VLUserPref.getTransferMainid(), VLUserPref.getTransferSubid()), backup());
	}

	/** A user id differing from the backed-up one is recorded and reported to the server once. */
	@Test
	public void userIdDifferingFromBackupIsReported() {
		String uid = firstStart();
		VLUserPref.setDlapUid("4242");
		int before = server.getTransferReports().size();
		launch(launcher());
		assertEquals(uid, VLUserPref.getErrorUserid());
		List<Map<String, String>> reports = server.getTransferReports();
		assertEquals(before + 1, reports.size());
		assertEquals(uid, reports.get(before).get("error_uid"));
	}

	/** Starts the app for the first time, as the launcher does; returns the user id it created. */
	private String firstStart() {
		Activity start = launch(launcher());
		assertEquals(Intent.ACTION_VIEW, shadowOf(start).getNextStartedActivity().getAction());
		return VLUserPref.getDlapUid();
	}

	private Activity launch(Intent intent) {
		return Host.launch(StartActivity.class, intent.setClass(context, StartActivity.class));
	}

	private Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	private List<String> backup() throws Exception {
		File file = new File(new File(Environment.getExternalStorageDirectory(), context.getPackageName()), "userid.txt");
		return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
	}
}
