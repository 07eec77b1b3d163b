package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renralia.define.VLMessage;
import com.renralia.function.FuncBuyRoute;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.DownloadActivity;
import com.renralia.g.koyoi.en.activity.HomeActivity;
import com.renralia.g.koyoi.en.activity.NameActivity;
import com.renralia.g.koyoi.en.activity.SeasonSelectActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.g.koyoi.en.activity.StorySelectActivity;
import com.renralia.g.koyoi.en.activity.view.StorySelectView;
import com.renralia.activity.view.VLStorySelectView;
import com.renralia.activity.view.object.VLCharaSelectComingSoonIcon;
import com.renralia.dto.VLStorySelectCharaDto;
import com.renralia.host.Host;
import com.renralia.preference.VLAdjustPref;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.server.GameServer;
import com.renralia.store.TestStore;
import com.renralia.util.VLDisplayUtil;
import com.renralia.util.VLImageUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/** Story select: buttons, and the surface driven by touch events on it. */
@RunWith(RobolectricTestRunner.class)
public class VLStorySelectActivityTest {

	/** Layout points (800x450) on the surface. */
	private static final int TAB_CLOSED_X = 30;
	private static final int TAB_OPEN_X = 690;
	private static final int TAB_Y = 40;
	private static final int ICON_Y = 150;
	private static final int GENRE_Y = 415;
	private static final int SKIP_X = 735;
	private static final int SKIP_Y = 122;

	/** The data files the download left on the device, kept for the later tests of the run. */
	private static final Map<String, byte[]> deviceFiles = new HashMap<>();
	private static final List<StorySelectView> surfaces = new ArrayList<>();

	private GameServer server;

	@Before
	public void setUp() throws IOException {
		server = Host.prepare();
		TestStore.reset();
		FuncBuyRoute.clearBuyRouteInfo();
		// A user the stand-in issued, as a first start creates it; the data is on the device.
		Host.launch(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		VLTutorialPref.offTutorial();
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		if (deviceFiles.isEmpty()) {
			Host.launch(DownloadActivity.class, new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class));
			for (File file : dir.listFiles()) {
				if (file.isFile()) {
					deviceFiles.put(file.getName(), Files.readAllBytes(file.toPath()));
				}
			}
		} else {
			for (Map.Entry<String, byte[]> file : deviceFiles.entrySet()) {
				Files.write(new File(dir, file.getKey()).toPath(), file.getValue());
			}
		}
	}

	@After
	public void tearDown() {
		for (StorySelectView view : surfaces) {
			view.surfaceDestroyed(((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder());
		}
		surfaces.clear();
	}

	/** The screen asks the server for the default season and shows the default story. */
	@Test
	public void loadsStoryDataOfDefaultSeason() {
		Activity select = launch();
		assertTrue(server.getRequests().stream().anyMatch(r -> r.get("path").endsWith("appli_get_story_select2.cgi")
				&& "1".equals(r.get("season_id")) && VLUserPref.getDlapUid().equals(r.get("dlap_uid"))
				&& r.get("banner_pattern_type") != null));
		assertEquals("1", VLPlayPref.getSeasonId());
		assertEquals("111", VLPlayPref.getGstoryTypeId());
		assertTrue(select.findViewById(R.id.surface_story_select).isShown());
		assertTrue(select.findViewById(R.id.button_buy).isShown());

		// No pending story, and the saved character (from a season with more characters) has none here: it loads without an error.
		VLStorySelectPref.setGstoryTypeId(null);
		VLStorySelectPref.setCharaId("7");
		select = launch();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error == null || !error.isShowing());
		assertEquals("111", VLPlayPref.getGstoryTypeId());
	}

	/** A pending story picks its genre and character once; a prologue keeps the character shown before it. */
	@Test
	public void pendingStoryChoosesGenreAndChara() {
		VLStorySelectPref.setGstoryTypeId("132");
		launch();
		assertEquals("2", VLStorySelectPref.getGenreId());
		assertEquals("3", VLStorySelectPref.getCharaId());
		assertEquals("132", VLPlayPref.getGstoryTypeId());

		VLStorySelectPref.setPrologueCharaId("2");
		VLStorySelectPref.setGstoryTypeId("104");
		launch();
		assertEquals("4", VLStorySelectPref.getGenreId());
		assertEquals("2", VLStorySelectPref.getCharaId());
	}

	/** After a purchase the chapter page opens once; not during the tutorial. */
	@Test
	public void buyAfterFlagReopensChapterPage() {
		VLStorySelectPref.setBuyAfterFlag(true);
		Activity select = launch();
		assertFalse(VLStorySelectPref.isBuyAfterFlag());
		assertTrue(select.findViewById(R.id.include_internal_webview).isShown());
		assertTrue(VLWebViewPref.getInternalWebViewUrl().contains("view_chapter.cgi"));

		VLTutorialPref.onTutorial();
		VLWebViewPref.setInternalWebViewUrl("");
		VLStorySelectPref.setBuyAfterFlag(true);
		select = launch();
		assertFalse(VLStorySelectPref.isBuyAfterFlag());
		assertFalse(select.findViewById(R.id.include_internal_webview).isShown());
	}

	/** The home button leads home. */
	@Test
	public void homeButtonLeadsHome() {
		Activity select = launch();
		assertTrue(Host.click(select.findViewById(R.id.button_home)));
		assertTrue(Host.follow(select) instanceof HomeActivity);
	}

	/** With more than one season the season button opens season select and keeps this screen. */
	@Test
	public void seasonButtonOpensSeasonSelect() {
		VLUserPref.setSeasonCount(2);
		Activity select = launch();
		assertTrue(Host.click(select.findViewById(R.id.button_change_season)));
		assertEquals(SeasonSelectActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
		assertFalse(select.isFinishing());
	}

	/** A free, unpaid story's free button opens its chapter page; a chapter's read link there plays it, name entry first. */
	@Test
	public void freeButtonOpensChapterPageWhoseLinkPlays() {
		Activity select = launch();
		View free = select.findViewById(R.id.button_select_free);
		assertTrue(free.isShown());
		assertTrue(Host.click(free));
		Host.settle();
		assertTrue(VLWebViewPref.getInternalWebViewUrl().contains("view_chapter.cgi"));
		assertTrue(select.findViewById(R.id.include_internal_webview).isShown());
		Host.tapLink((WebView) select.findViewById(R.id.internal_webview), "Read chapter 2");
		assertEquals("11102", VLPlayPref.getScenarioId());
		assertEquals(NameActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
	}

	/** A still on the album page asks, YES downloads it under the busy indicator, saves it to shared pictures and reports it saved. */
	@Test
	public void albumStillIsSaved() {
		Activity select = launch();
		assertTrue(Host.click(select.findViewById(R.id.button_select_album)));
		Host.settle();
		assertTrue(VLWebViewPref.getInternalWebViewUrl().contains("view_album.cgi"));
		Host.tapLink((WebView) select.findViewById(R.id.internal_webview), "Still story_intro_111.png");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(VLMessage.IMG_SAVE_TITLE.getString(), String.valueOf(shadowOf(ask).getMessage()));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "story_intro_111.png");
		assertTrue(saved.length() > 0);
		assertEquals(VLMessage.IMG_SAVE_COMPLETE.getString(), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass().getSimpleName().equals("Indicator")));
		assertTrue(ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass().getSimpleName().equals("Indicator")).noneMatch(d -> d.isShowing()));
	}

	/** An unpaid story's buy button fills the billing prefs and opens billing; the prologue's starts play. */
	@Test
	public void buyButtonOpensBillingAndPrologueStartsPlay() {
		VLStorySelectPref.setGenreId("2");
		// An earlier price of the same ad event is replaced by the one the server gives now.
		VLAdjustPref.setAdEventToken("112", "ev112");
		VLAdjustPref.setAdEventPrice("112", "1.99");
		Activity select = launch();
		assertEquals("0.99", VLAdjustPref.getAdEventPrice("112"));
		assertTrue(Host.click(select.findViewById(R.id.button_buy)));
		assertEquals(VLBillingActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
		assertEquals("112", VLBillingPref.getGstoryTypeId());
		assertEquals("112", VLBillingPref.getItemId());
		assertEquals("story_112", VLBillingPref.getProductNumber());
		assertEquals("story_select", VLBillingPref.getReturnViewName());

		VLStorySelectPref.setGstoryTypeId("104");
		select = launch();
		assertTrue(Host.click(select.findViewById(R.id.button_buy)));
		assertEquals("104", VLPlayPref.getGstoryTypeId());
		assertEquals("10401", VLPlayPref.getScenarioId());
		assertTrue(shadowOf(select).getNextStartedActivity() != null);
	}

	/** The price label shows the store's price of an unpaid story, else a blank. */
	@Test
	public void priceLabelShowsStorePrice() {
		TestStore.price("story_111", "$0.99");
		Activity select = launch();
		assertEquals("$0.99", ((TextView) select.findViewById(R.id.bg_price_main_text)).getText().toString());
		assertTrue(select.findViewById(R.id.bg_price_main).isShown());

		VLStorySelectPref.setGstoryTypeId("112");
		select = launch();
		assertEquals(" ", ((TextView) select.findViewById(R.id.bg_price_main_text)).getText().toString());
	}

	/** A tap on the tab opens the panel, a fling on it closes it, a drag past half opens it on release. */
	@Test
	public void tabOpensAndClosesCharaPanel() {
		StorySelectView view = surface(launch());
		tap(view, TAB_CLOSED_X, TAB_Y);
		await(() -> view.isCharaSelectOpenFlag() && view.isCharaSelectMoveFlag() == null);
		assertEquals(0, view.getCharaSelectStartPositionX());

		fling(view, TAB_OPEN_X, TAB_Y, TAB_OPEN_X - 150, TAB_Y);
		await(() -> !view.isCharaSelectOpenFlag() && view.isCharaSelectMoveFlag() == null);
		assertEquals(-663, view.getCharaSelectStartPositionX());

		drag(view, TAB_CLOSED_X, TAB_Y, 400, TAB_Y);
		await(() -> view.isCharaSelectOpenFlag() && view.isCharaSelectMoveFlag() == null);
		assertEquals(0, view.getCharaSelectStartPositionX());
	}

	/** A character icon picks that character and closes the panel; a coming-soon one is drawn and takes no touch. */
	@Test
	public void iconPicksCharaComingSoonTakesNoTouch() {
		StorySelectView view = surface(launch());
		openPanel(view);
		// The server answers the third character as not out yet: its coming-soon image is drawn over it.
		assertTrue(drawsComingSoon(view, "3"));
		// A press on the second icon that the system cancels leaves nothing behind for the next tap.
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN, 357, ICON_Y);
		touch(view, t, t + 50, MotionEvent.ACTION_CANCEL, 357, ICON_Y);
		tap(view, 533, ICON_Y);
		assertEquals("1", VLStorySelectPref.getCharaId());
		assertTrue(view.isCharaSelectOpenFlag());

		tap(view, 357, ICON_Y);
		assertEquals("2", VLStorySelectPref.getCharaId());
		assertEquals("121", VLPlayPref.getGstoryTypeId());
		await(() -> !view.isCharaSelectOpenFlag() && view.isCharaSelectMoveFlag() == null);
	}

	/** With more than six characters a vertical drag on the panel scrolls the list to its last row. */
	@Test
	public void dragScrollsCharaList() {
		StorySelectActivity select = launch();
		// Nine characters, as a later season may have; the server answers three.
		for (int i = 4; i <= 9; i++) {
			VLStorySelectCharaDto chara = new VLStorySelectCharaDto();
			chara.setCharaId(String.valueOf(i));
			chara.setDisplayFlag(true);
			select.getCharaList().add(chara);
		}
		StorySelectView view = surface(select);
		openPanel(view);
		drag(view, 181, 380, 181, 80);
		assertTrue(view.getCharaIconStartPositionY() < 0);
		tap(view, 181, 330);
		assertEquals("7", VLStorySelectPref.getCharaId());
	}

	/** A tap on a genre icon, a drag of the strip and a fling each snap to a genre and select it. */
	@Test
	public void genreStripSelectsGenre() {
		StorySelectView view = surface(launch());
		tap(view, 500, GENRE_Y);
		await(() -> "2".equals(VLStorySelectPref.getGenreId()));
		assertEquals("112", VLPlayPref.getGstoryTypeId());
		assertEquals(-100, view.getGenreSelectStartPositionX());

		drag(view, 650, GENRE_Y, 550, GENRE_Y);
		await(() -> "3".equals(VLStorySelectPref.getGenreId()));
		assertEquals(-200, view.getGenreSelectStartPositionX());

		// A drag short of half a step snaps back; the same drag flung goes on to the next genre.
		drag(view, 650, GENRE_Y, 605, GENRE_Y);
		await(() -> !view.isGenreSelectMoveFlag());
		Host.settle();
		assertEquals("3", VLStorySelectPref.getGenreId());
		fling(view, 650, GENRE_Y, 605, GENRE_Y);
		await(() -> "4".equals(VLStorySelectPref.getGenreId()));
	}

	/** The chara step ends on a pick, the genre step on a genre change (a tap does not count). */
	@Test
	public void tutorialStepsEndOnCharaPickThenGenreChange() {
		VLTutorialPref.onTutorial();
		StorySelectView view = surface(launch());
		assertTrue(view.isCharaSelectOpenFlag());
		tap(view, 357, ICON_Y);
		assertFalse(VLTutorialPref.isTutorialStorySelectCharaFlag());
		assertTrue(VLTutorialPref.isTutorialStorySelectGenreFlag());
		await(() -> view.isCharaSelectMoveFlag() == null);

		tap(view, 500, GENRE_Y);
		await(() -> !view.isGenreSelectMoveFlag());
		Host.settle();
		assertEquals("1", VLStorySelectPref.getGenreId());
		assertTrue(VLTutorialPref.isTutorialStorySelectGenreFlag());
		drag(view, 500, GENRE_Y, 400, GENRE_Y);
		await(() -> "2".equals(VLStorySelectPref.getGenreId()));
		assertFalse(VLTutorialPref.isTutorialStorySelectFlag());
	}

	/** The skip button ends the whole tutorial and the screen's buttons take clicks again. */
	@Test
	public void tutorialSkipEndsTutorial() {
		VLTutorialPref.onTutorial();
		StorySelectActivity select = launch();
		StorySelectView view = surface(select);
		assertFalse(Host.click(select.findViewById(R.id.button_home)));
		tap(view, SKIP_X, SKIP_Y);
		assertFalse(VLTutorialPref.isTutorialStorySelectFlag());
		assertFalse(VLTutorialPref.isTutorialDownloadFlag());
		assertTrue(Host.click(select.findViewById(R.id.button_home)));
	}

	/** After a play the guide takes the first touch, clears both flags and records the free-story route. */
	@Test
	public void afterPlayGuideTakesFirstTouch() {
		VLStorySelectPref.setPromotionAfterFlag(true);
		VLStorySelectPref.setNextFreePlayFlag(true);
		StorySelectView view = surface(launch());
		assertEquals(FuncBuyRoute.FREE_STORY_ROUTE, FuncBuyRoute.loadBuyRouteNumber());
		tap(view, 500, GENRE_Y);
		assertFalse(VLStorySelectPref.isPromotionAfterFlag());
		assertFalse(VLStorySelectPref.isNextFreePlayFlag());
		assertFalse(view.isGenreSelectMoveFlag());
		frames();
		tap(view, 500, GENRE_Y);
		await(() -> "2".equals(VLStorySelectPref.getGenreId()));
	}

	// ------------------------------------------------------------------ the system's part

	/** Opens story select as the app does and lets its load finish. */
	private static StorySelectActivity launch() {
		return Host.launch(StorySelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), StorySelectActivity.class));
	}

	/** The shown surface gets its surface, as the system gives it one. */
	private static StorySelectView surface(Activity activity) {
		StorySelectView view = activity.findViewById(R.id.surface_story_select);
		assertTrue(view.isShown());
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		surfaces.add(view);
		Host.settle();
		return view;
	}

	/**
	 * The view's draw list holds the coming-soon icon over the character's icon, and the image the
	 * draw thread takes for it is the coming-soon drawable (the host's surface gives no canvas).
	 */
	private static boolean drawsComingSoon(StorySelectView view, String charaId) {
		try {
			Method getDrawList = VLStorySelectView.class.getDeclaredMethod("getDrawList");
			getDrawList.setAccessible(true);
			for (Object object : (List<?>) getDrawList.invoke(view)) {
				if (object instanceof VLCharaSelectComingSoonIcon) {
					VLCharaSelectComingSoonIcon icon = (VLCharaSelectComingSoonIcon) object;
					if (charaId.equals(icon.getCharaId()) && icon.getDrawable() == R.drawable.object_select_chara_cs
							&& VLImageUtil.getObjectBitmap(icon) != null) {
						return true;
					}
				}
			}
			return false;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void openPanel(StorySelectView view) {
		tap(view, TAB_CLOSED_X, TAB_Y);
		await(() -> view.isCharaSelectOpenFlag() && view.isCharaSelectMoveFlag() == null);
		frames();
	}

	/** Lets the draw thread (a frame every 20 ms) run until the condition holds (bounded). */
	private static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			frames(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void frames() {
		frames(200);
	}

	private static void frames(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		Host.settle();
	}

	/** A finger taps the layout point. */
	private static void tap(StorySelectView view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN, x, y);
		touch(view, t, t + 50, MotionEvent.ACTION_UP, x, y);
		Host.settle();
	}

	/** A finger drags from one point to another, then rests before lifting (no fling). */
	private static void drag(StorySelectView view, int x1, int y1, int x2, int y2) {
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			touch(view, t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(view, t, t + 1000, MotionEvent.ACTION_MOVE, x2, y2);
		touch(view, t, t + 1010, MotionEvent.ACTION_UP, x2, y2);
		Host.settle();
	}

	/** A finger rests, then flicks from one point to another in three 5 ms steps and lifts a step further on. */
	private static void fling(StorySelectView view, int x1, int y1, int x2, int y2) {
		long t = SystemClock.uptimeMillis();
		touch(view, t, t, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 3; i++) {
			touch(view, t, t + 500 + 5 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 3, y1 + (y2 - y1) * i / 3);
		}
		touch(view, t, t + 520, MotionEvent.ACTION_UP, x2 + (x2 - x1) / 3, y2 + (y2 - y1) / 3);
		Host.settle();
	}

	private static void touch(StorySelectView view, long down, long time, int action, int x, int y) {
		AbstractVLActivity activity = (AbstractVLActivity) view.getContext();
		MotionEvent event = MotionEvent.obtain(down, time, action,
				x * VLDisplayUtil.getScaleWidthPixel(activity), y * VLDisplayUtil.getScaleHeightPixel(activity), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
