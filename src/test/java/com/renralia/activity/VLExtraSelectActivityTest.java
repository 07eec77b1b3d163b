package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;

import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.ExtraSelectActivity;
import com.renralia.g.koyoi.en.activity.HomeActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.g.koyoi.en.activity.view.ExtraSelectView;
import com.renralia.host.Host;
import com.renralia.preference.VLDownloadPref;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.server.GameServer;
import com.renralia.store.StoreStandIn;
import com.renralia.store.TestStore;
import com.renralia.util.VLDisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Extra select: the genre buttons and the surface, driven by motion events through the
 * surface's own touch listener, against the game-server stand-in. Story ids of the stand-in's
 * extra season: sub-genre n holds 899+2n (free) and 900+2n; POPULAR lists 901, 902; ALL lists
 * 908 down to 901. Coordinates below are layout coordinates (800x450).
 */
@RunWith(RobolectricTestRunner.class)
public class VLExtraSelectActivityTest {

	/** A point on the first column's icon, detail text, buy button and album/price slot. */
	static final int COLUMN_X = 260;
	static final int ICON_Y = 130;
	static final int DETAIL_X = 290;
	static final int DETAIL_Y = 310;
	static final int BUY_Y = 375;
	static final int ALBUM_Y = 420;

	private static final List<ExtraSelectView> surfaces = new ArrayList<>();

	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
		TestStore.reset();
		user();
	}

	@After
	public void tearDown() {
		releaseSurfaces();
	}

	/** The surfaces lose their surface, which stops their draw threads. */
	static void releaseSurfaces() {
		for (ExtraSelectView view : surfaces) {
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
			view.surfaceDestroyed(holder);
		}
		surfaces.clear();
	}

	/** The screen loads the extra season's stories and shows the list. */
	@Test
	public void loadsExtraStoriesAndShowsList() {
		Activity extra = launch();
		assertTrue(server.getRequests().stream().anyMatch(r -> r.get("path").endsWith("appli_get_extra_story2.cgi")
				&& r.get("season_id").equals(VLPlayPref.getSeasonId()) && r.get("dlap_uid").equals(VLUserPref.getDlapUid())));
		assertEquals(View.VISIBLE, extra.findViewById(R.id.surface_extra_select).getVisibility());
		assertEquals(View.VISIBLE, extra.findViewById(R.id.button_extra_all).getVisibility());
		assertFalse(extra.findViewById(R.id.webview_extra_detail).isShown());
	}

	/** A sub-genre button lists only that genre, newest first; a genre without stories takes no click. */
	@Test
	public void genreButtonFiltersList() {
		Activity extra = launch();
		ExtraSelectView view = surface(extra);
		assertTrue(Host.click(extra.findViewById(R.id.button_extra_sub_genre_2)));
		frames();
		tap(view, COLUMN_X, ICON_Y);
		assertEquals("904", VLExtraSelectPref.getDetailStory());

		// The user owns nothing, so the purchased-stories genre shows its closed image only.
		assertFalse(Host.click(extra.findViewById(R.id.button_extra_payment)));
	}

	/** Dragging the list scrolls it, no further than the last story. */
	@Test
	public void dragScrollsListUpToLastStory() {
		Activity extra = launch();
		ExtraSelectView view = surface(extra);
		Host.click(extra.findViewById(R.id.button_extra_all));
		frames();
		drag(view, 700, ICON_Y, 700 - 173);
		assertEquals(-173, view.getStartPositionX());
		drag(view, 700, ICON_Y, -3000);
		tap(view, COLUMN_X, ICON_Y);
		assertEquals("901", VLExtraSelectPref.getDetailStory());
	}

	/** Unpaid stories are priced by the store, and the price is kept. */
	@Test
	public void unpaidStoriesShowStorePrice() {
		TestStore.price("extra_901", "$1.99");
		Activity extra = launch();
		ExtraSelectView view = surface(extra);
		assertEquals("$1.99", view.getTouchObject(COLUMN_X, ALBUM_Y).getText());
		assertEquals("$1.99", VLDownloadPref.getItemPrice("901"));
		assertTrue(StoreStandIn.getPriceQueries().contains("extra_902"));
	}

	/** The icon opens the story's detail page; the back button returns to the list. */
	@Test
	public void iconOpensDetailAndBackReturns() {
		Activity extra = launch();
		ExtraSelectView view = surface(extra);
		tap(view, COLUMN_X, ICON_Y);
		assertEquals("901", VLExtraSelectPref.getDetailStory());
		String page = shadowOf((WebView) extra.findViewById(R.id.webview_extra_detail)).getLastLoadedUrl();
		assertTrue(page.contains("view_introduction.cgi") && page.contains("gstory_type_id=901"));
		frames();
		tap(view, 220, 45);
		assertEquals("", VLExtraSelectPref.getDetailStory());
		assertFalse(extra.findViewById(R.id.webview_extra_detail).isShown());
		frames();
		tap(view, DETAIL_X, DETAIL_Y);
		assertEquals("901", VLExtraSelectPref.getDetailStory());
	}

	/** The detail's free button opens the chapter page without mail registration; close hides it. */
	@Test
	public void freeButtonOpensChapterPage() {
		Activity extra = launch();
		ExtraSelectView view = surface(extra);
		tap(view, COLUMN_X, ICON_Y);
		frames();
		VLUserPref.setMailRegisterSkipFlag(false);
		tap(view, 400, 410);
		assertTrue(VLUserPref.isMailRegisterSkipFlag());
		assertEquals("901", VLPlayPref.getGstoryTypeId());
		assertTrue(VLWebViewPref.getInternalWebViewUrl().contains("view_chapter.cgi"));
		assertTrue(extra.findViewById(R.id.include_internal_webview).isShown());
		Host.click(extra.findViewById(R.id.button_close));
		Host.settle();
		assertFalse(extra.findViewById(R.id.include_internal_webview).isShown());
	}

	/** A bought story's read button opens its chapter page and its album button its album. */
	@Test
	public void paidStoryReadsChapterAndOpensAlbum() {
		TestStore.buyable("extra_901");
		Activity extra = launch();
		tap(surface(extra), COLUMN_X, BUY_Y);
		Activity billing = Host.follow(extra);
		VLBillingActivityTest.answerStore(billing, 0);
		extra = Host.follow(billing);
		Host.click(extra.findViewById(R.id.button_close));
		Host.settle();
		ExtraSelectView view = surface(extra);

		tap(view, COLUMN_X, BUY_Y);
		assertNull(shadowOf(extra).getNextStartedActivity());
		assertTrue(VLWebViewPref.getInternalWebViewUrl().contains("view_chapter.cgi"));
		assertFalse(VLUserPref.isMailRegisterSkipFlag());
		Host.click(extra.findViewById(R.id.button_close));
		Host.settle();
		tap(view, COLUMN_X, ALBUM_Y);
		assertTrue(VLWebViewPref.getInternalWebViewUrl().contains("view_album.cgi"));
		assertTrue(extra.findViewById(R.id.include_internal_webview).isShown());
	}

	/** The home button leads home. */
	@Test
	public void homeButtonLeadsHome() {
		Activity extra = launch();
		tap(surface(extra), 760, 40);
		assertEquals(HomeActivity.class.getName(), shadowOf(extra).getNextStartedActivity().getComponent().getClassName());
	}

	/** After a free play the guide covers the screen; its release only clears it. */
	@Test
	public void guideTakesFirstTouchThenClears() {
		// As the return from a free play leaves it.
		VLExtraSelectPref.setPromotionAfterFlag(true);
		Activity extra = launch();
		ExtraSelectView view = surface(extra);
		tap(view, 760, 40);
		assertFalse(VLExtraSelectPref.isPromotionAfterFlag());
		assertNull(shadowOf(extra).getNextStartedActivity());
		tap(view, 760, 40);
		assertEquals(HomeActivity.class.getName(), shadowOf(extra).getNextStartedActivity().getComponent().getClassName());
	}

	// ------------------------------------------------------------------ the system's part

	/**
	 * A user the stand-in issued (as the first start creates it) who turned sound off, so the
	 * screens need none of the downloaded sound files.
	 */
	static void user() {
		Activity start = Host.launch(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		shadowOf(start).getNextStartedActivity();
		VLUserPref.setBgmFlag(false);
	}

	/** Opens extra select as home does and lets its load finish. */
	static Activity launch() {
		return Host.launch(ExtraSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExtraSelectActivity.class));
	}

	/** The shown surface gets its surface, as the system gives it one. */
	static ExtraSelectView surface(Activity activity) {
		ExtraSelectView view = activity.findViewById(R.id.surface_extra_select);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		surfaces.add(view);
		Host.settle();
		return view;
	}

	/** Lets the surface's draw thread take up a change (it runs every 20 ms). */
	static void frames() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		Host.settle();
	}

	/** A finger taps the layout point. */
	static void tap(ExtraSelectView view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN, x, y);
		touch(view, t, t + 50, MotionEvent.ACTION_UP, x, y);
		Host.settle();
	}

	/** A finger drags along a row from x1 to x2, then rests before lifting (no fling). */
	static void drag(ExtraSelectView view, int x1, int y, int x2) {
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN, x1, y);
		for (int i = 1; i <= 4; i++) {
			touch(view, t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y);
		}
		touch(view, t, t + 1000, MotionEvent.ACTION_MOVE, x2, y);
		touch(view, t, t + 1010, MotionEvent.ACTION_UP, x2, y);
		Host.settle();
	}

	private static void touch(ExtraSelectView view, long down, long time, int action, int x, int y) {
		AbstractVLActivity activity = (AbstractVLActivity) view.getContext();
		MotionEvent event = MotionEvent.obtain(down, time, action,
				x * VLDisplayUtil.getScaleWidthPixel(activity), y * VLDisplayUtil.getScaleHeightPixel(activity), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
