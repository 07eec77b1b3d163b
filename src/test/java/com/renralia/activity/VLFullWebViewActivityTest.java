/*
 * Robolectric tests that the full-screen web view opens in two ways. The help page's full-view
 * link opens the FAQ page in it. A game server in maintenance makes the start screen open the
 * maintenance page in it.
 */
package com.renralia.activity;

import static com.renralia.activity.VLHomeActivityTest.lastUrl;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renralia.define.VLCgi;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.FullWebViewActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VLFullWebViewActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	/** The help page's full-view link opens that page on the full-screen web view. */
	@Test
	public void fullViewLinkOpensPageFullScreen() {
		Activity help = VLHelpSettingActivityTest.launch();
		// Taps the link by its visible text on the help page's loaded content.
		Host.tapLink((WebView) help.findViewById(R.id.help_webview), "Open in full view");
		Activity full = Host.follow(help);
		assertTrue(full instanceof FullWebViewActivity);
		assertTrue(full.findViewById(R.id.full_webview).isShown());
		// Only the start of the URL is compared, since the opened URL may carry more after the FAQ
		// address.
		assertTrue(lastUrl(full, R.id.full_webview).startsWith(VLCgi.VIEW_HELP_FAQ.getUrlWithParam()));
		assertTrue(Host.page((WebView) full.findViewById(R.id.full_webview)).contains("Questions and answers"));
	}

	/** An answer of a server in maintenance opens the maintenance page on the full-screen web view. */
	@Test
	public void maintenanceAnswerOpensMaintenancePage() {
		GameServer server = Host.prepare();
		// Sound is turned off so the start screen needs no downloaded sound files.
		VLUserPref.setBgmFlag(false);
		server.setMaintenance(true);
		try {
			Activity start = Host.launch(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
			Activity full = Host.follow(start);
			assertTrue(full instanceof FullWebViewActivity);
			assertTrue(lastUrl(full, R.id.full_webview).contains("view_maintenance.cgi"));
		} finally {
			// Maintenance is switched off even when an assert fails, so the server is not left in
			// maintenance after this test.
			server.setMaintenance(false);
		}
	}
}
