package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renralia.define.VLMessage;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.DownloadActivity;
import com.renralia.g.koyoi.en.activity.HomeActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;
import com.renralia.store.StoreStandIn;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class VLDownloadActivityTest {

	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
	}

	@After
	public void tearDown() {
		// Turns the network back on after every test, since the retry tests switch it off through
		// the same static helper.
		VLTopActivityTest.reachable(true);
	}

	/** A new user's first download checks the zip, asks once, unzips the data into the app's files with versions, counts to 100 % and opens home. */
	@Test
	public void firstDownloadUnzipsDataRecordsVersionsAndOpensHome() {
		Activity download = openFirstDownload();
		// The zip flag is already set before the first dialog is answered, so it comes from the
		// zip check, not from the download.
		assertTrue(VLDownloadPref.getZipDownloadFlag());
		assertFalse(download.findViewById(R.id.percent).isShown());
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(VLMessage.MES_GAMEDATA_DOWNLOAD.getString(), shadowOf(first).getMessage().toString());

		ok(first);
		assertFalse(VLTutorialPref.isTutorialDownloadFlag());
		assertFalse(VLDownloadPref.getZipDownloadFlag());
		// Two requests for init.zip since agreement; the low-space test below sees only one, so
		// the second one is the zip's own fetch.
		assertEquals(2, count("/init.zip"));
		String[] files = download.getFilesDir().list();
		// The sound file is one sample of the unzipped data; a non-empty length shows it was
		// written, not just listed.
		assertTrue(files.length > 0 && new File(download.getFilesDir(), "bgm_menu.ogg").length() > 0);
		for (String name : files) {
			// Passing the name as the assert message names the file that has no recorded version.
			assertTrue(name, VLDownloadPref.getVersion(name) > 0);
		}
		// The negative lookahead matches any path under /init/ except init.zip itself, so zero
		// means no file was fetched on its own.
		assertEquals(0, sinceAgreement().stream().filter(r -> r.get("path").matches(".*/init/(?!init\\.zip).*")).count());
		assertEquals(VLMessage.NOW_LOADING.getString(), ((TextView) download.findViewById(R.id.dlListText)).getText().toString());
		assertEquals(VLMessage.NEW_DATA_UPDATE.getString(), ((TextView) download.findViewById(R.id.update)).getText().toString());
		assertEquals("100%", ((TextView) download.findViewById(R.id.percent)).getText().toString());
		assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressBarNormal)).getProgress());
		assertTrue(Host.follow(download) instanceof HomeActivity);
	}

	/** With too little free space for the zip, OK warns of the capacity; its OK fetches every listed file on its own and records its version. */
	@Test
	public void tooLittleSpaceWarnsThenDownloadsFileByFile() {
		Activity top = VLTopActivityTest.openTop();
		// Registers the data directory with 1 << 20 = 1,048,576 blocks, none free and none
		// available. It must come before the screen opens so the zip's space check sees zero
		// space.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 0, 0);
		Activity download = agreeAndFollow(top);
		// The zip flag stays false here, which the success test shows is set only when the zip
		// check passes.
		assertFalse(VLDownloadPref.getZipDownloadFlag());
		ok(ShadowAlertDialog.getLatestAlertDialog());
		AlertDialog capacity = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(VLMessage.ALERT_TYPE_STRAGE_FULL_WARN_MSG.getString(), shadowOf(capacity).getMessage().toString());

		ok(capacity);
		// Only the check asked for init.zip; the zip itself was never fetched.
		assertEquals(1, count("/init.zip"));
		assertEquals("1", last("appli_get_download_list.cgi").get("tmp_flag"));
		// Every request from the download-list call to the end of the log, which should hold the
		// per-file fetches.
		List<Map<String, String>> fetched = server.getRequests().subList(index("appli_get_download_list.cgi"), server.getRequests().size());
		String[] files = download.getFilesDir().list();
		assertTrue(files.length > 0);
		for (String name : files) {
			// Each file on disk must match a fetch whose path ends in /init/ plus its name.
			assertTrue(name, fetched.stream().anyMatch(r -> r.get("path").endsWith("/init/" + name)));
			assertTrue(name, VLDownloadPref.getVersion(name) > 0);
		}
		assertTrue(Host.follow(download) instanceof HomeActivity);
	}

	/** A zip check without network offers a retry; YES with the network back checks again and the first-download dialog follows. */
	@Test
	public void zipCheckRetryChecksAgain() {
		Activity top = VLTopActivityTest.openTop();
		VLTopActivityTest.tapStart(top);
		VLTopActivityTest.agree(ShadowDialog.getLatestDialog());
		// The network is cut after the agreement but before the download screen opens, so its zip
		// check is the request that fails.
		VLTopActivityTest.reachable(false);
		Host.follow(top);
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(VLMessage.ALERT_TYPE_RETRY_MSG.getString(), shadowOf(retry).getMessage().toString());
		// A visible negative button lets the user decline the retry; the limit test expects it
		// hidden on the final error.
		assertEquals(View.VISIBLE, retry.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

		VLTopActivityTest.reachable(true);
		ok(retry);
		// Exactly one init.zip request is recorded across the failed attempt and the retry.
		assertEquals(1, count("/init.zip"));
		assertTrue(VLDownloadPref.getZipDownloadFlag());
		assertEquals(VLMessage.MES_GAMEDATA_DOWNLOAD.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Retries without network stop after the retry limit with a connection error, whose OK goes on without the zip. */
	@Test
	public void zipCheckRetryStopsAtLimit() {
		Activity top = VLTopActivityTest.openTop();
		VLTopActivityTest.tapStart(top);
		VLTopActivityTest.agree(ShadowDialog.getLatestDialog());
		VLTopActivityTest.reachable(false);
		Host.follow(top);
		// Three retry dialogs in a row; the fourth dialog is the connection error, so the limit is
		// reached after three tries.
		for (int i = 0; i < 3; i++) {
			assertEquals(VLMessage.ALERT_TYPE_RETRY_MSG.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			ok(ShadowAlertDialog.getLatestAlertDialog());
		}
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(VLMessage.CONNECT_ERROR.getString(), shadowOf(error).getMessage().toString());
		assertNotEquals(View.VISIBLE, error.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

		ok(error);
		// After the error, the flow goes on with the zip flag off and still offers the first
		// download.
		assertFalse(VLDownloadPref.getZipDownloadFlag());
		assertEquals(VLMessage.MES_GAMEDATA_DOWNLOAD.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** A returning user whose data is current gets no file, the store is asked the price of each priced item, the story choice is reset and home opens. */
	@Test
	public void returningUserWithCurrentDataPrefetchesPricesAndGoesHome() {
		Activity download = openFirstDownload();
		ok(ShadowAlertDialog.getLatestAlertDialog());
		// The first visit to home is what sets the story choice that the second start must clear.
		Host.follow(download);
		assertFalse(VLStorySelectPref.getGstoryTypeId().isEmpty());
		// Baselines taken here limit the later slices to the second start only.
		int requests = server.getRequests().size();
		int queries = StoreStandIn.getPriceQueries().size();

		Activity top = VLTopActivityTest.openTop();
		VLTopActivityTest.tapStart(top);
		// No terms dialog is answered, since this user has already agreed, and the start goes
		// straight to the download screen.
		Activity again = Host.follow(top);
		assertTrue(again instanceof DownloadActivity);
		List<Map<String, String>> session = server.getRequests().subList(requests, server.getRequests().size());
		assertFalse(session.stream().anyMatch(r -> r.get("path").contains("/init/")));
		List<String> asked = StoreStandIn.getPriceQueries().subList(queries, StoreStandIn.getPriceQueries().size());
		assertFalse(asked.isEmpty());
		// No store query for "0", which is how the test names an item without a price.
		assertFalse(asked.contains("0"));
		assertTrue(VLStorySelectPref.getGstoryTypeId().isEmpty());
		assertTrue(VLUserPref.isMailRegisterFlag());
		String update = VLAppPref.getUpdateDate();
		assertTrue(update == null || update.isEmpty());
		assertTrue(Host.follow(again) instanceof HomeActivity);
	}

	/** A new user from the title through the terms to the download screen, its first-download dialog shown. */
	private static Activity openFirstDownload() {
		return agreeAndFollow(VLTopActivityTest.openTop());
	}

	private static Activity agreeAndFollow(Activity top) {
		VLTopActivityTest.tapStart(top);
		VLTopActivityTest.agree(ShadowDialog.getLatestDialog());
		Activity download = Host.follow(top);
		assertTrue(download instanceof DownloadActivity);
		return download;
	}

	private static void ok(AlertDialog dialog) {
		// Asserting the dialog is showing makes a click on a dismissed or unshown dialog fail
		// instead of passing unnoticed.
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Settling runs the work the click posts, such as downloads and the next dialog, before
		// the caller checks anything.
		Host.settle();
	}

	/** Requests since the current user agreed to the terms. */
	private List<Map<String, String>> sinceAgreement() {
		List<Map<String, String>> requests = server.getRequests();
		// index throws if this user never sent the agreement request, so the slice always starts
		// inside the log.
		return requests.subList(index("appli_reg_agreement.cgi"), requests.size());
	}

	private int count(String path) {
		return (int) sinceAgreement().stream().filter(r -> r.get("path").endsWith(path)).count();
	}

	/** Position of the current user's last request to the CGI. */
	private int index(String cgi) {
		List<Map<String, String>> requests = server.getRequests();
		// Scans from the newest request backwards, so it returns the latest match; the user-id
		// check skips requests sent by earlier users in the same log.
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (requests.get(i).get("path").endsWith(cgi) && VLUserPref.getDlapUid().equals(requests.get(i).get("dlap_uid"))) {
				return i;
			}
		}
		// AssertionError fails the calling test with the CGI's name rather than returning a bad
		// index.
		throw new AssertionError(cgi + " was not sent");
	}

	private Map<String, String> last(String cgi) {
		return server.getRequests().get(index(cgi));
	}
}
