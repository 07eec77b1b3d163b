package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.renralia.define.VLView;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.ExtraSelectActivity;
import com.renralia.g.koyoi.en.activity.StorySelectActivity;
import com.renralia.g.koyoi.en.activity.TranslationReviewActivity;
import com.renralia.function.FuncTranslationReview;
import com.renralia.host.Host;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VLUnityActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
		FirstRun.done();
		// A named player picks story 12 (scenario 1201) of season 1 on story select, which skips mail registration.
		VLUserPref.setFirstName("Ann");
		VLUserPref.setLastName("Lee");
		VLUserPref.setMailRegisterSkipFlag(true);
		VLStorySelectPref.setGstoryTypeId("12");
		VLPlayPref.setSeasonId("1");
		VLPlayPref.setGstoryTypeId("12");
		VLPlayPref.setScenarioId("1201");
		VLPlayPref.setScore("5");
		UnityPlayer.clearSentMessages();
	}

	/** PLAY starts the engine and loads the story with the player's data. */
	@Test
	public void playLoadsStoryIntoEngine() throws Exception {
		Activity unity = play();
		assertEquals(VLUnityActivity.class, unity.getClass());
		List<String[]> sent = UnityPlayer.getSentMessages();
		assertEquals("_main", sent.get(0)[0]);
		assertEquals("Load", sent.get(0)[1]);
		JSONObject load = new JSONObject(sent.get(0)[2]);
		assertEquals(VLUserPref.getDlapUid(), load.getString("dlap_uid"));
		assertTrue(load.getString("domain"), load.getString("domain").matches("http://.+/ggl/"));
		assertEquals("1201", load.getString("scenario_id"));
		assertEquals("12", load.getString("gstory_type_id"));
		assertEquals("5", load.getString("score"));
		assertFalse(load.has("branch_score"));
		assertFalse(load.has("return_view_name"));
		assertEquals("Ann", load.getString("first_name"));
		assertEquals("Lee", load.getString("last_name"));
		assertEquals(unity.getFilesDir().toString(), load.getString("temp_dir"));
		assertEquals(VLUserPref.getBgmFlag(), load.getString("bgm_flag"));
		assertEquals("width", load.getString("display_fit"));
	}

	/** The screen stays on only while the story plays, and leaving the story tells the engine to quit. */
	@Test
	public void leavingPlayLetsScreenSleepAndQuitsEngine() {
		Activity unity = play();
		assertTrue((unity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		Host.follow(unity);
		assertEquals(0, unity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		unity.finish();
		String[] last = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
		assertEquals("_main/Quit/unityfinish", last[0] + "/" + last[1] + "/" + last[2]);
	}

	/** A story whose translation was reviewed returns to story select with the next story and its scenario kept. */
	@Test
	public void reviewedStoryReturnsToStorySelect() {
		FuncTranslationReview.saveQualityReviewFlag(RuntimeEnvironment.getApplication(), "12", true);
		Activity navigate = Host.follow(play());
		assertEquals(VLUnityNavigateActivity.class, navigate.getClass());
		assertEquals(StorySelectActivity.class, Host.follow(navigate).getClass());
		assertEquals("12", VLStorySelectPref.getGstoryTypeId());
		assertEquals("story_select", VLStorySelectPref.getNextView());
		assertEquals("1201", VLPlayPref.getScenarioId());
	}

	/**
	 * A cleared story whose translation is not yet reviewed opens the review page for the scenario just played.
	 */
	@Test
	public void clearedStoryOpensTranslationReviewOfScenarioPlayed() {
		Activity review = Host.follow(Host.follow(play()));
		assertEquals(TranslationReviewActivity.class, review.getClass());
		String url = "/view_quality_review.cgi?dlap_uid=" + VLUserPref.getDlapUid() + "&scenario_id=1201";
		assertTrue(VLWebViewPref.getInternalWebViewUrl(), VLWebViewPref.getInternalWebViewUrl().endsWith(url));
		WebView page = review.findViewById(R.id.internal_translation_webview);
		assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith(url));
	}

	/** A story of the extra season asks the engine to return to extra select, and it does. */
	@Test
	public void extraSeasonStoryReturnsToExtraSelect() throws Exception {
		VLPlayPref.setSeasonId(RuntimeEnvironment.getApplication().getString(R.string.extra_season_id));
		FuncTranslationReview.saveQualityReviewFlag(RuntimeEnvironment.getApplication(), "12", true);
		Activity unity = play();
		assertEquals("extra_select", new JSONObject(UnityPlayer.getSentMessages().get(0)[2]).getString("return_view_name"));
		assertEquals(ExtraSelectActivity.class, Host.follow(Host.follow(unity)).getClass());
	}

	/** A story that ends with a movie goes straight to its return view, even when a review is due, and marks the movie. */
	@Test
	public void storyWithMovieSkipsReview() {
		Activity navigate = navigate("{\"return_view_name\":\"story_select\",\"next_gstory_type_id\":\"12\","
				+ "\"clear_flag\":\"1\",\"movie_file_name\":\"ed_12\",\"scenario_id\":\"1201\"}");
		assertEquals(StorySelectActivity.class.getName(), shadowOf(navigate).getNextStartedActivity().getComponent().getClassName());
		assertTrue(VLStorySelectPref.isMovieInfoFlag());
		assertEquals("ed_12", VLStorySelectPref.getMovieFileName());
	}

	/** The end of free play reports a free read to attribution (story played) and remarketing. */
	@Test
	public void freePlayEndReportsFreeRead() {
		Adjust.clearCalls();
		AdWordsRemarketingReporter.clearReports();
		navigate("{\"return_view_name\":\"story_select\",\"next_season_id\":\"1\",\"next_gstory_type_id\":\"13\","
				+ "\"free_play_end_flag\":\"1\",\"clear_flag\":\"1\",\"scenario_id\":\"1201\"}");
		assertTrue(Adjust.getCalls().stream().anyMatch(c -> "trackEvent".equals(c.method)
				&& c.parameters != null && "12".equals(c.parameters.get("gstory_type_id"))));
		assertTrue(AdWordsRemarketingReporter.getReports().stream()
				.anyMatch(r -> String.valueOf(r.customParameters.get("screen_name")).endsWith("_finishedreading-free")));
		assertTrue(VLStorySelectPref.isPromotionAfterFlag());
	}

	private static Activity play() {
		Intent play = VLView.PLAY.getIntent();
		assertEquals(VLUnityActivity.class.getName(), play.getComponent().getClassName());
		return Host.launch(VLUnityActivity.class, play);
	}

	/** The engine's return with the given outcome. */
	private static Activity navigate(String data) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VLUnityNavigateActivity.class);
		intent.putExtra("put_extra_unity_data", data);
		return Host.launch(VLUnityNavigateActivity.class, intent);
	}
}
