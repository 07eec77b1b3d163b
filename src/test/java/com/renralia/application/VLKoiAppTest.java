/*
 * Checks under Robolectric that the manifest's application is the running one and is what
 * VLKoiApp.getContext returns. It also checks that the package's launcher resolves to
 * StartActivity, that VLView entries name activity classes, and that the appli server directory
 * has the expected URL form.
 */
package com.renralia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renralia.define.VLDirectory;
import com.renralia.define.VLView;
import com.renralia.g.koyoi.en.activity.HomeActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.g.koyoi.en.activity.TranslationReviewActivity;
import com.renralia.g.koyoi.en.application.KoiApp;
import com.renralia.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VLKoiAppTest {

	/** The manifest's application publishes itself; the launcher, screens and server directories resolve from its resources. */
	@Test
	public void applicationResolvesLauncherScreensAndServer() {
		Host.prepare();
		assertTrue(RuntimeEnvironment.getApplication() instanceof KoiApp);
		assertSame(RuntimeEnvironment.getApplication(), VLKoiApp.getContext());
		// The intent is limited to the app's own package, so only its launcher entry counts;
		// get(0) throws if nothing matches.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(VLKoiApp.getContext().getPackageName());
		assertEquals(StartActivity.class.getName(),
				VLKoiApp.getContext().getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
		// HOME is read as a resource string, while START and TRANSLATION_REVIEW are checked
		// through the component of the intent each one builds.
		assertEquals(HomeActivity.class.getName(), VLKoiApp.getResourceString(VLView.HOME));
		assertEquals(StartActivity.class.getName(), VLView.START.getIntent().getComponent().getClassName());
		assertEquals(TranslationReviewActivity.class.getName(), VLView.TRANSLATION_REVIEW.getIntent().getComponent().getClassName());
		// The path is the failure message, so a mismatch shows the actual value; the pattern
		// allows an optional port and trailing slash.
		assertTrue(VLDirectory.APPLI.getPath(), VLDirectory.APPLI.getPath().matches("http://[a-z0-9.-]+(:[0-9]+)?/[^/]+/ggl/cgi-bin/appli/?"));
	}
}
