package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
public class StartActivityTest {

	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
	}

	/** S1, S2: a first start creates the user id on the server and hands off to the install conversion page. */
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
}
