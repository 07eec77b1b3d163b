package com.renralia.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.renralia.g.koyoi.en.activity.DownloadActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.host.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The state every player is in after the first start: user created on the server, game data downloaded. */
final class FirstRun {

	private FirstRun() {
	}

	/** Starts the app as a new user and runs the first download the user agrees to. */
	static void done() {
		Host.launch(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
		Host.launch(DownloadActivity.class, new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		// The home screen the download moves to is not followed; the tests go on from here.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			continue;
		}
	}
}
