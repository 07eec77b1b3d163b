package com.renralia.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app from the launcher its manifest declares, against the game-server
 * stand-in, doing the system's part only (launching each activity the app starts, playing media
 * to its end) and printing each screen reached, until the app waits for the user.
 * Run: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void start() throws Exception {
		Host.prepare();
		// The first start hands the user to the browser and ends; the user comes back from the launcher.
		if (run() && Host.handedOff) {
			System.out.println("The user returns from the browser and opens the app again.");
			run();
		}
		System.out.println("The app waits for the user.");
	}

	/** Opens the app from its launcher and follows it; true when the app ended its screens. */
	private static boolean run() throws Exception {
		Host.handedOff = false;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity activity = Host.launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher);
		Activity last = activity;
		for (int screens = 0; activity != null && screens < 20; screens++) {
			last = activity;
			System.out.println("SCREEN " + Host.describe(activity));
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("  dialog:" + dialogTexts(dialog));
			}
			Activity next = Host.follow(activity);
			if (next == null) {
				Host.playVideo(activity);
				next = Host.follow(activity);
			}
			activity = next;
		}
		return last.isFinishing();
	}

	private static String dialogTexts(Dialog dialog) {
		StringBuilder texts = new StringBuilder();
		for (android.view.View view : Host.viewsOf(dialog.getWindow().getDecorView())) {
			if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
				texts.append(" [").append(((TextView) view).getText()).append(']');
			}
		}
		return texts.toString();
	}
}
