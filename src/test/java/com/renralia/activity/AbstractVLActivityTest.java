package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;

import com.google.android.gcm.GCMBaseIntentService;
import com.renralia.function.FuncPushOpenResult;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.TranslationReviewActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AbstractVLActivityTest {

	private GameServer server;
	private Context context;

	@Before
	public void setUp() {
		server = Host.prepare();
		context = RuntimeEnvironment.getApplication();
		// The player has turned the music off, so these screens need no downloaded music.
		VLUserPref.setBgmFlag(false);
	}

	/** On a display that is not 16:9 the screen sits in the centred 16:9 area of the base layout. */
	@Test
	@Config(qualifiers = "w320dp-h470dp-mdpi")
	public void screenIsLetterboxedOnOtherDisplays() {
		Activity screen = Host.launch(TranslationReviewActivity.class, new Intent(context, TranslationReviewActivity.class));
		View frame = screen.findViewById(R.id.base_frame);
		assertNotNull(frame.findViewById(R.id.include_internal_translation_webview));
		assertEquals(470, frame.getLayoutParams().width);
		assertEquals(264, screen.findViewById(R.id.base_parent).getLayoutParams().height);
		assertEquals(28, screen.findViewById(R.id.base_top).getLayoutParams().height);
		assertEquals(0, screen.findViewById(R.id.base_left).getLayoutParams().width);
	}

	/** On a 16:9 display the screen fills the window without the base layout. */
	@Test
	@Config(qualifiers = "w640dp-h360dp-mdpi")
	public void screenFillsA16To9Display() {
		Activity screen = Host.launch(TranslationReviewActivity.class, new Intent(context, TranslationReviewActivity.class));
		assertNull(screen.findViewById(R.id.base_frame));
		assertNotNull(screen.findViewById(R.id.include_internal_translation_webview));
	}

	/**
	 * A screen with focus marks the app running, so an opened push is reported at once; a pause with the
	 * screen off marks it in the background, and the report waits for the next focus.
	 */
	@Test
	public void focusAndScreenOffPauseTrackRunningState() {
		FuncPushOpenResult.setProvide(context, true);
		ActivityController<TranslationReviewActivity> screen = Robolectric
				.buildActivity(TranslationReviewActivity.class, new Intent(context, TranslationReviewActivity.class)).setup();
		screen.windowFocusChanged(true);
		int before = server.getPushOpens().size();
		push("501");
		assertEquals(List.of(Map.of("reserve_id", "501", "open_pattern_id", "1")), opens(before));

		shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		screen.pause();
		push("502");
		assertEquals(1, opens(before).size());
		shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
		screen.resume().windowFocusChanged(true);
		Host.settle();
		assertEquals(Map.of("reserve_id", "502", "open_pattern_id", "2"), opens(before).get(1));
	}

	/** A push message with the given reserve id, delivered to the app's push service as the push service does. */
	private void push(String reserveId) {
		Intent receive = new Intent(GCMBaseIntentService.ACTION_RECEIVE)
				.setClassName(context, context.getPackageName() + ".GCMIntentService")
				.putExtra("message", "news").putExtra("reserve_id", reserveId);
		Host.runService(receive);
		Host.settle();
	}

	/** The push-open reports since the given count: reserve id and open pattern of each. */
	private List<Map<String, String>> opens(int before) {
		return server.getPushOpens().subList(before, server.getPushOpens().size()).stream()
				.map(r -> Map.of("reserve_id", r.get("reserve_id"), "open_pattern_id", r.get("open_pattern_id"))).toList();
	}
}
