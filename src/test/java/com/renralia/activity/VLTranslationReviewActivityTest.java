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
import android.webkit.WebViewClient;

import com.renralia.function.FuncTranslationReview;
import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.StorySelectActivity;
import com.renralia.g.koyoi.en.activity.TranslationReviewActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VLTranslationReviewActivityTest {

	private Context context;

	@Before
	public void setUp() {
		Host.prepare();
		context = RuntimeEnvironment.getApplication();
		FirstRun.done();
		VLStorySelectPref.setGstoryTypeId("12");
	}

	/** P1: a cleared story returns from the engine to the review page of its scenario, shown once the page has loaded. */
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

	/** P2: the page's completed close link marks the story reviewed and opens the return view; that story is not reviewed again. */
	@Test
	public void completedCloseMarksStoryReviewedAndOpensReturnView() {
		Activity review = Host.follow(returnFromEngine());
		close(review, "http://ap.example/review?close=ON&completed=1");
		assertEquals(StorySelectActivity.class.getName(), nextScreen(review));
		assertTrue(review.isFinishing());
		assertFalse(FuncTranslationReview.isShowQualityReview(context, "12"));
		assertEquals(StorySelectActivity.class.getName(), nextScreen(returnFromEngine()));
	}

	/** P2: closing without completing opens the return view and leaves the review due. */
	@Test
	public void closeWithoutCompletionKeepsReviewDue() {
		Activity review = Host.follow(returnFromEngine());
		close(review, "http://ap.example/review?close=ON");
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

	private void close(Activity review, String link) {
		WebView web = review.findViewById(R.id.internal_translation_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.shouldOverrideUrlLoading(web, link);
		Host.settle();
	}
}
