package com.renralia.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;
import com.renralia.define.VLUrl;
import com.renralia.exception.VLDeviceIOException;
import com.renralia.exception.VLDeviceStrageException;
import com.renralia.exception.VLFileNotFoundException;
import com.renralia.g.koyoi.en.activity.DownloadActivity;
import com.renralia.g.koyoi.en.activity.ErrorActivity;
import com.renralia.g.koyoi.en.activity.FullWebViewActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLErrorReportPref;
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

/**
 * The dialogs every screen shares: back key, error dialog and report, forced update.
 */
@RunWith(RobolectricTestRunner.class)
public class VLCommonDialogsTest {

	private GameServer server;

	@Before
	public void setUp() throws IOException {
		server = Host.prepare();
		// The menu music comes with the data download.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("bgm_menu.ogg", 0)) {
			out.write(new byte[] { 'O', 'g', 'g', 'S' });
		}
		VLWebViewPref.setWebViewUrl("http://page.example/ggl/cgi-bin/appli/view_help.cgi");
		// A user whose id the server issued.
		VLUserPref.setDlapUid("100001");
	}

	private Activity launchScreen() {
		return Host.launch(FullWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), FullWebViewActivity.class));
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

	private static String nextScreen(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** The back key asks to end the game; NO stays, YES sets the finish flag and START ends the app. */
	@Test
	public void backKeyAsksToEndGame() {
		Activity screen = launchScreen();

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = latestDialog();
		assertEquals(VLMessage.COMMON_END.getString(), message(ask));
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		assertNull(nextScreen(screen));
		assertFalse(VLAppPref.isFinishFlag());

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(VLAppPref.isFinishFlag());
		Activity start = Host.follow(screen);
		assertTrue(start instanceof StartActivity);
		// START took the quit path: the flag is spent and no user start ran.
		assertFalse(VLAppPref.isFinishFlag());
		assertTrue(server.getRequests().stream().noneMatch(r -> r.get("path").endsWith("appli_user_id_create.cgi")));
	}

	/**
	 * The error dialog maps the exception to its code: broken data goes to the download,
	 * storage full and unknown errors to the error screen, each sending a report; an unusable SD
	 * card only closes and sends none.
	 */
	@Test
	public void errorDialogMapsExceptionToMessageReportAndNextView() {
		AbstractVLActivity screen = (AbstractVLActivity) launchScreen();
		Object[][] cases = {
			{ new VLFileNotFoundException("se_select.ogg"), VLMessage.ALERT_TYPE_DESTROY_IMG_MSG, DownloadActivity.class, true },
			{ new VLDeviceIOException(new IOException("full")), VLMessage.ALERT_TYPE_STRAGE_FULL_ERROR_MSG, ErrorActivity.class, true },
			{ new IllegalStateException("x"), VLMessage.ALERT_TYPE_ERROR_MSG, ErrorActivity.class, true },
			{ new VLDeviceStrageException(new IOException("removed")), VLMessage.SD_CARD_STATE_ERROR, null, false },
		};
		for (Object[] c : cases) {
			int reports = server.getErrorReports().size();
			new VLCommonErrorDialog(screen, (Throwable) c[0]).show();
			Host.settle();
			AlertDialog dialog = latestDialog();
			assertEquals(((VLMessage) c[1]).getString(), message(dialog));
			assertEquals(c[0].getClass().getName(), (boolean) c[3] ? reports + 1 : reports, server.getErrorReports().size());
			press(dialog, AlertDialog.BUTTON_POSITIVE);
			assertEquals(c[2] == null ? null : ((Class<?>) c[2]).getName(), nextScreen(screen));
		}
		assertTrue(server.getErrorReports().get(server.getErrorReports().size() - 1).get("stack_traces").contains("IllegalStateException"));
	}

	/** A trace stored by an earlier failure is sent once when a screen opens, then removed. */
	@Test
	public void storedTraceIsResentOnNextScreen() {
		VLErrorReportPref.addStackTrace(new IllegalStateException("earlier"));
		int reports = server.getErrorReports().size();

		launchScreen();

		assertEquals(reports + 1, server.getErrorReports().size());
		assertTrue(server.getErrorReports().get(reports).get("stack_traces").contains("IllegalStateException"));
		assertFalse(VLErrorReportPref.hasStackTrace());
	}

	/** When the server demands an update, the forced-update dialog opens the store page. */
	@Test
	public void forcedUpdateOpensStorePage() {
		VLErrorReportPref.addStackTrace(new IllegalStateException("earlier"));
		server.setUpdateRequired(true);
		Activity screen;
		try {
			screen = launchScreen();
		} finally {
			server.setUpdateRequired(false);
		}

		AlertDialog dialog = latestDialog();
		assertEquals(VLMessage.FORCEUPDATE_MSG.getString(), message(dialog));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(VLUrl.GOOGLE_PLAY.getUrl(), VLAppPref.getBrowserUrl());
		assertEquals(StartActivity.class.getName(), nextScreen(screen));
	}
}
