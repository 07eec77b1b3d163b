/*
 * Drives the name-entry step through the PLAY view. Each test launches the screen PLAY points to,
 * types a first and last name, presses OK, then checks the fake server's recorded requests, the
 * stored first name and the next started activity. A valid name must be registered for this user
 * and lead to the mail screen; a full-width character or an eleven-character name must raise its
 * own alert and change nothing.
 */
package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renralia.define.VLMessage;
import com.renralia.define.VLView;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.MailActivity;
import com.renralia.g.koyoi.en.activity.NameActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VLNameActivityTest {

	private GameServer server;

	@Before
	public void setUp() {
		// The server returned here records every request the app sends; lastRequest and
		// assertNoRegistration search that list.
		server = Host.prepare();
		FirstRun.done();
	}

	/** A nameless user is sent to the name screen; a valid name is registered on the server and leads to mail registration. */
	@Test
	public void validNameIsRegisteredAndLeadsToMailScreen() {
		Activity name = openPlay();
		assertEquals(NameActivity.class, name.getClass());
		enter(name, "Ann", "Lee");
		Map<String, String> request = lastRequest("appli_reg_name.cgi");
		assertEquals(VLUserPref.getDlapUid(), request.get("dlap_uid"));
		assertEquals("Ann", request.get("first_name"));
		assertEquals("Lee", request.get("last_name"));
		assertEquals("Ann", VLUserPref.getFirstName());
		assertEquals(MailActivity.class, Host.follow(name).getClass());
	}

	/** A name with a character that is not single-byte shows the width error and registers nothing. */
	@Test
	public void fullWidthNameShowsWidthError() {
		Activity name = openPlay();
		// The first letter is a full-width A, so the width check rejects a name only three
		// characters long.
		enter(name, "Ａnn", "Lee");
		assertEquals(VLMessage.INCORRECT_NAME_ERROR_MSG.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNoRegistration(name);
	}

	/** A name longer than ten characters shows the length error and registers nothing. */
	@Test
	public void tooLongNameShowsLengthError() {
		Activity name = openPlay();
		// Eleven single-byte characters, one over the limit of ten, so only the length check can
		// fail.
		enter(name, "Annabellexx", "Lee");
		assertEquals(VLMessage.INCORRECT_NAME_MSG.getString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNoRegistration(name);
	}

	private Activity openPlay() {
		Intent play = VLView.PLAY.getIntent();
		// PLAY names its target only by class name, so the class is loaded reflectively and the
		// test runs whichever screen PLAY picks; the first test asserts that it is NameActivity.
		try {
			return Host.launch(Class.forName(play.getComponent().getClassName()).asSubclass(Activity.class), play);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void enter(Activity name, String first, String last) {
		((EditText) name.findViewById(R.id.editTextFirstName)).setText(first);
		((EditText) name.findViewById(R.id.editTextLastName)).setText(last);
		Host.click(name.findViewById(R.id.okButton));
		Host.settle();
	}

	private void assertNoRegistration(Activity name) {
		// Only requests with this user's id count, so other users' registrations do not fail the
		// check.
		assertTrue(server.getRequests().stream().noneMatch(r -> r.get("path").endsWith("appli_reg_name.cgi")
				&& VLUserPref.getDlapUid().equals(r.get("dlap_uid"))));
		assertEquals("", VLUserPref.getFirstName());
		assertEquals(null, shadowOf(name).getNextStartedActivity());
	}

	private Map<String, String> lastRequest(String cgi) {
		Map<String, String> found = null;
		for (Map<String, String> r : server.getRequests()) {
			// Later matches overwrite earlier ones, so the latest request is returned, or null if
			// none matched.
			if (r.get("path").endsWith(cgi)) {
				found = r;
			}
		}
		return found;
	}
}
