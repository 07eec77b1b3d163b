package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.renralia.define.VLMessage;
import com.renralia.define.VLView;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.MailActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;
import com.renralia.util.VLSecurityUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VLMailActivityTest {

	private GameServer server;
	private Activity mail;

	@Before
	public void setUp() {
		server = Host.prepare();
		FirstRun.done();
		// The name was registered just before, so PLAY asks for the mail address.
		VLUserPref.setFirstName("Ann");
		VLUserPref.setLastName("Lee");
		Intent play = VLView.PLAY.getIntent();
		assertEquals(MailActivity.class.getName(), play.getComponent().getClassName());
		mail = Host.launch(MailActivity.class, play);
	}

	/** An address is saved, registered on the ad server encoded, and play goes on to the engine. */
	@Test
	public void addressIsRegisteredAndStoryStarts() {
		((EditText) mail.findViewById(R.id.mailAddressEditText)).setText("ann@example.com");
		click(R.id.button_mailsend);
		Map<String, String> request = mailRequest();
		assertEquals(VLSecurityUtil.pass(VLUserPref.getDlapUid()), request.get("where_str"));
		assertEquals(VLSecurityUtil.pass("ann@example.com"), request.get("mail"));
		assertEquals("ann@example.com", VLUserPref.getMailAddress());
		assertEquals(VLUnityActivity.class, Host.follow(mail).getClass());
	}

	/** An empty address shows the mail input error and registers nothing. */
	@Test
	public void emptyAddressShowsMailError() {
		((EditText) mail.findViewById(R.id.mailAddressEditText)).setText("");
		click(R.id.button_mailsend);
		assertEquals(VLMessage.INCORRECT_MAIL_MSG.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(mailRequest());
		assertNull(shadowOf(mail).getNextStartedActivity());
	}

	/** Skip starts the story without registering, and the mail screen is not asked for again. */
	@Test
	public void skipStartsStoryAndMailIsNotAskedAgain() {
		click(R.id.button_skip);
		assertNull(mailRequest());
		assertEquals(VLUnityActivity.class, Host.follow(mail).getClass());
		assertEquals(VLUnityActivity.class.getName(), VLView.PLAY.getIntent().getComponent().getClassName());
	}

	/** The privacy button opens the policy page for this user in the page's web view; close hides it. */
	@Test
	public void privacyOpensPolicyInPageAndCloseHidesIt() {
		click(R.id.button_privacy);
		View panel = mail.findViewById(R.id.include_internal_webview);
		assertTrue(panel.isShown());
		String url = shadowOf((WebView) mail.findViewById(R.id.internal_webview)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/view_privacy.cgi?dlap_uid=" + VLUserPref.getDlapUid()));
		click(R.id.button_close);
		assertFalse(mail.findViewById(R.id.include_internal_webview).isShown());
	}

	/** A mail option box turns its flag off and on again. */
	@Test
	public void optionBoxTogglesItsFlag() {
		assertTrue(VLUserPref.isCharaMailFlag());
		click(R.id.charaMailCheckBox);
		assertFalse(VLUserPref.isCharaMailFlag());
		click(R.id.charaMailCheckBox);
		assertTrue(VLUserPref.isCharaMailFlag());
	}

	private void click(int id) {
		Host.click(mail.findViewById(id));
		Host.settle();
	}

	/** The ad server's mail registration of this test's user, or null. */
	private Map<String, String> mailRequest() {
		Map<String, String> found = null;
		for (Map<String, String> r : server.getRequests()) {
			if (r.get("path").endsWith("regmail.cgi") && VLSecurityUtil.pass(VLUserPref.getDlapUid()).equals(r.get("where_str"))) {
				found = r;
			}
		}
		return found;
	}
}
