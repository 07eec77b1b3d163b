package com.renralia.g.koyoi.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renralia.define.VLMessage;
import com.renralia.function.FuncPreferences;
import com.renralia.function.FuncPushOpenResult;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private GameServer server;
	private Application app;
	private ActivityController<StartActivity> start;

	@Before
	public void setUp() {
		server = Host.prepare();
		app = RuntimeEnvironment.getApplication();
		// No open result of an earlier test is still on its way.
		FuncPushOpenResult.now_send_flag = false;
		// The app is started (user created, features provided) and has the focus.
		start = Robolectric.buildActivity(StartActivity.class, new Intent(app, StartActivity.class)).setup();
		Host.settle();
		start.windowFocusChanged(true);
	}

	/** A received push posts the notification that opens the launcher screen from a push. */
	@Test
	public void pushPostsNotificationOpeningStart() {
		receive("New story", "77", null);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.string.app_name);
		assertEquals(VLMessage.NOTIFICATION_MESSAGE.getString(), notification.tickerText.toString());
		assertEquals(R.drawable.icon_96, notification.icon);
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), opens.getComponent().getClassName());
		assertTrue(opens.getBooleanExtra("notification", false));
	}

	/** A push while the app is in front shows the toast and sends its open result at once, once. */
	@Test
	public void pushInFrontShowsToastAndSendsOpenResult() {
		receive("New story", "77", null);
		assertEquals("New story", ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> sent = opens("77");
		assertEquals(1, sent.size());
		assertEquals("1", sent.get(0).get("open_pattern_id"));
		assertFalse(FuncPreferences.loadPushFlag(app));
		assertEquals("", FuncPreferences.loadPushReserveId(app));
	}

	/** A push while the screen is off is sent when the app has the focus again, once. */
	@Test
	public void pushWhileScreenOffIsSentOnNextFocus() {
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		start.pause();
		receive("New story", "78", null);
		assertTrue(opens("78").isEmpty());
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
		start.resume().windowFocusChanged(true);
		Host.settle();
		List<Map<String, String>> sent = opens("78");
		assertEquals(1, sent.size());
		assertEquals("2", sent.get(0).get("open_pattern_id"));
	}

	/** A push with a body shows the rich panel instead of the toast; its start button opens the app from a push. */
	@Test
	public void pushWithBodyShowsRichPanel() {
		ShadowToast.reset();
		receive("New story", "79", "Chapter 2 is out");
		WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		List<View> panels = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
		View panel = panels.get(panels.size() - 1);
		assertEquals("New story", ((TextView) panel.findViewById(R.id.header_text)).getText().toString());
		assertEquals("Chapter 2 is out", ((TextView) panel.findViewById(R.id.body_text)).getText().toString());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, opens("79").size());
		panel.findViewById(R.id.start_button).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getBooleanExtra("notification", false));
		assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(panel));
	}

	/** The push service hands the message to the app's intent service, as the push library does. */
	private void receive(String message, String reserveId, String body) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, GCMIntentService.class);
		push.putExtra("message", message);
		push.putExtra("reserve_id", reserveId);
		if (body != null) {
			push.putExtra("message_body", body);
		}
		Host.runService(push);
		Host.settle();
	}

	/** The open results the server received for this user and push. */
	private List<Map<String, String>> opens(String reserveId) {
		return server.getPushOpens().stream()
				.filter(r -> reserveId.equals(r.get("reserve_id")) && VLUserPref.getDlapUid().equals(r.get("dlap_uid")))
				.collect(Collectors.toList());
	}
}
