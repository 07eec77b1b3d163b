package com.renralia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.renralia.g.koyoi.en.R;
import com.renralia.g.koyoi.en.activity.MovieActivity;
import com.renralia.g.koyoi.en.activity.StartActivity;
import com.renralia.g.koyoi.en.activity.TopActivity;
import com.renralia.host.Host;
import com.renralia.preference.VLUserPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VLMovieActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	/** A returning user's start opens the movie screen, whose video view plays op_01 when the player is prepared. */
	@Test
	public void movieOpensWithOpeningVideoAndPlaysWhenPrepared() {
		Activity movie = openMovie();
		assertTrue(movie instanceof MovieActivity);
		VideoView video = movie.findViewById(R.id.titlevideoView1);
		assertTrue(video.isShown());
		assertEquals("android.resource://" + movie.getPackageName() + "/" + R.raw.op_01, shadowOf(video).getVideoPath());
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	/** The end of the movie leads to the title screen and the movie screen ends. */
	@Test
	public void movieEndLeadsToTitle() {
		Activity movie = openMovie();
		Host.playVideo(movie);
		assertTrue(movie.isFinishing());
		assertTrue(Host.follow(movie) instanceof TopActivity);
	}

	/** A tap skips nothing during the first-ever run; once the title has been reached, a later run's tap jumps to it. */
	@Test
	public void tapSkipsOnlyAfterTitleWasReached() {
		Activity movie = openMovie();
		tap(movie);
		assertNull(shadowOf(movie).getNextStartedActivity());
		Host.playVideo(movie);
		Host.follow(movie);

		Activity again = openMovie();
		tap(again);
		assertTrue(Host.follow(again) instanceof TopActivity);
	}

	/** Opens the app as a returning user (the first start hands off to the browser) and returns the movie screen. */
	static Activity openMovie() {
		Intent launcher = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
		if (VLUserPref.getDlapUid().isEmpty()) {
			Host.follow(Host.launch(StartActivity.class, launcher));
		}
		return Host.follow(Host.launch(StartActivity.class, launcher));
	}

	private static void tap(Activity movie) {
		long now = SystemClock.uptimeMillis();
		movie.findViewById(R.id.titlevideoView1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Host.settle();
	}
}
