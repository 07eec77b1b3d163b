/*
 * Robolectric test of the path from a lost user id to the error screen. A home user's id is
 * cleared and the help button is pressed. The help screen then starts the error screen, whose
 * contact button opens the app's inquiry address in the full-screen web view.
 */
package com.renralia.activity;

import static com.renralia.activity.VLHomeActivityTest.app;
import static com.renralia.activity.VLHomeActivityTest.click;
import static com.renralia.activity.VLHomeActivityTest.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.ErrorActivity;
import com.renralia.g.koyoi.en.activity.FullWebViewActivity;
import com.renralia.g.koyoi.en.activity.HelpSettingActivity;
import com.renralia.g.koyoi.en.application.KoiApp;
import com.renralia.host.Host;
import com.renralia.preference.VLUserPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VLErrorActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	/** A screen gaining focus without a user id sends the user to the error screen; contact opens the inquiry page. */
	@Test
	public void missingUserIdLeadsToErrorScreenWhoseContactOpensInquiry() {
		Activity home = VLHomeActivityTest.plainHome();
		// The id is cleared only after home has opened, so home itself still runs with a valid id.
		VLUserPref.setDlapUid("");
		click(home, R.id.button_home_help);
		Activity help = Host.follow(home);
		assertTrue(help instanceof HelpSettingActivity);
		// The help screen opens normally and only then starts the error screen, once it sees the
		// empty id.
		Activity error = Host.follow(help);
		assertTrue(error instanceof ErrorActivity);
		click(error, R.id.buttonContact);
		Activity full = Host.follow(error);
		assertTrue(full instanceof FullWebViewActivity);
		assertEquals(((KoiApp) app()).getInquireUrl(), lastUrl(full, R.id.full_webview));
	}
}
