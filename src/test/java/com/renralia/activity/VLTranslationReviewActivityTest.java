package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.renralia.function.FuncTranslationReview;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.StorySelectActivity;
import com.renralia.g.koyoi.en.activity.TranslationReviewActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;
import com.renralia.server.GameServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VLTranslationReviewActivityTest {

	private Context context;
	private GameServer server;

	@Before
	public void setUp() {
		server = Host.prepare();
		context = RuntimeEnvironment.getApplication();
		FirstRun.done();
		VLStorySelectPref.setGstoryTypeId("12");
	}

	/** A cleared story returns from the engine to the review page of its scenario, shown once the page has loaded. */
	@Test
	public void clearedStoryOpensReviewPageOfItsScenario() {
		Activity review = Host.follow(returnFromEngine());
		assertTrue(review instanceof TranslationReviewActivity);
		WebView web = review.findViewById(R.id.internal_translation_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/ggl/cgi-bin/appli/view_quality_review.cgi?dlap_uid=" + VLUserPref.getDlapUid() + "&scenario_id=345"));
		View page = review.findViewById(R.id.include_internal_translation_webview);
		assertFalse(page.isShown());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertTrue(page.isShown());
	}

	/** A rating on the review page is recorded; its page's close link marks the story reviewed and opens the return view, and that story is not reviewed again. */
	@Test
	public void ratingIsRecordedAndCloseMarksStoryReviewed() {
		Activity review = Host.follow(returnFromEngine());
		WebView page = review.findViewById(R.id.internal_translation_webview);
		Host.tapLink(page, "Rating 4");
		Map<String, String> rating = server.getRatings().get(0);
		assertEquals(VLUserPref.getDlapUid(), rating.get("dlap_uid"));
		assertEquals("345", rating.get("scenario_id"));
		assertEquals("4", rating.get("rating"));
		Host.tapLink(page, "Close");
		assertEquals(StorySelectActivity.class.getName(), nextScreen(review));
		assertTrue(review.isFinishing());
		assertFalse(FuncTranslationReview.isShowQualityReview(context, "12"));
		assertEquals(StorySelectActivity.class.getName(), nextScreen(returnFromEngine()));
	}

	/** Closing the review page without a rating opens the return view and leaves the review due. */
	@Test
	public void closeWithoutRatingKeepsReviewDue() {
		Activity review = Host.follow(returnFromEngine());
		Host.tapLink((WebView) review.findViewById(R.id.internal_translation_webview), "Not now");
		assertEquals(StorySelectActivity.class.getName(), nextScreen(review));
		assertTrue(FuncTranslationReview.isShowQualityReview(context, "12"));
	}

	/** The engine's return to the app after clearing scenario 345, as the engine stand-in sends it. */
	private Activity returnFromEngine() {
		Intent intent = new Intent(context, VLUnityNavigateActivity.class).putExtra("put_extra_unity_data",
				"{\"clear_flag\":\"1\",\"return_view_name\":\"story_select\",\"scenario_id\":\"345\",\"movie_file_name\":\"\"}");
		return Host.launch(VLUnityNavigateActivity.class, intent);
	}

	private static String nextScreen(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
