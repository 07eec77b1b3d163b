package com.renralia.activity;

import static com.renralia.activity.VLHomeActivityTest.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renralia.define.VLCgi;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.FullWebViewActivity;
import com.renralia.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VLFullWebViewActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	/** N1: a page link asking for the full view opens that page on the full-screen web view. */
	@Test
	public void fullViewLinkOpensPageFullScreen() {
		Activity help = VLHelpSettingActivityTest.launch();
		String page = VLCgi.VIEW_PRIVACY.getUrlWithParam() + "&full_view=1";
		VLHelpSettingActivityTest.link(help, R.id.help_webview, page);
		Activity full = Host.follow(help);
		assertTrue(full instanceof FullWebViewActivity);
		assertTrue(full.findViewById(R.id.full_webview).isShown());
		assertEquals(page, lastUrl(full, R.id.full_webview));
	}
}
