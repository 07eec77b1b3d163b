package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the game engine's player view (the engine itself is not available here).
 *
 * It plays the engine's part minimally: it records every UnitySendMessage call (read by tests),
 * and on "_main"/"Load" it ends the story at once. It starts the app's navigate screen, as the
 * engine does when a story ends, with the extra "put_extra_unity_data": the loaded story is
 * reported cleared, and the screen goes back to the Load JSON's return view, or to story select.
 * Settings are empty (the app's defaults apply), lifecycle calls do nothing, key events are
 * consumed.
 */
public class UnityPlayer extends FrameLayout {

	/** The navigate screen the engine starts when a story ends. */
	private static final String NAVIGATE_ACTIVITY = "com.renralia.activity.VLUnityNavigateActivity";
	private static final String EXTRA_UNITY_DATA = "put_extra_unity_data";

	/** Every message sent so far: {game object, method, message} (read by tests). */
	private static final List<String[]> sentMessages = new ArrayList<String[]>();
	/** The running player, from construction until quit. */
	private static UnityPlayer currentPlayer;

	public UnityPlayer(Context context) {
		super(context);
		currentPlayer = this;
	}

	/** Empty: the callers' defaults apply. */
	public Bundle getSettings() {
		return new Bundle();
	}

	public void init(int glesMode, boolean trueColor8888) {
	}

	public View getView() {
		return this;
	}

	public void resume() {
	}

	public void pause() {
	}

	public void quit() {
		if (currentPlayer == this) {
			currentPlayer = null;
		}
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	/**
	 * Records the message. "_main"/"Load" ends the loaded story at once (see the class comment).
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		UnityPlayer player;
		synchronized (sentMessages) {
			sentMessages.add(new String[] { gameObject, methodName, message });
			player = currentPlayer;
		}
		if ("_main".equals(gameObject) && "Load".equals(methodName) && player != null) {
			player.endStory(message);
		}
	}

	/** @return the messages sent so far, oldest first: {game object, method, message} */
	public static List<String[]> getSentMessages() {
		synchronized (sentMessages) {
			return new ArrayList<String[]>(sentMessages);
		}
	}

	public static void clearSentMessages() {
		synchronized (sentMessages) {
			sentMessages.clear();
		}
	}

	/**
	 * Starts the navigate screen with the story's outcome: the story loaded is cleared, and the
	 * player goes back to the return view the Load JSON names, or to story select.
	 */
	private void endStory(String loadJson) {
		JSONObject load;
		try {
			load = new JSONObject(loadJson);
		} catch (JSONException e) {
			load = new JSONObject();
		}

		JSONObject result = new JSONObject();
		try {
			String returnView = load.optString("return_view_name", "");
			result.put("return_view_name", returnView.length() > 0 ? returnView : "story_select");
			result.put("next_gstory_type_id", load.optString("gstory_type_id", ""));
			result.put("scenario_id", load.optString("scenario_id", ""));
			result.put("clear_flag", "1");
			result.put("free_play_end_flag", "0");
			result.put("next_free_play_flag", "0");
			result.put("one_end_clear_flag", "0");
			result.put("banner_release_flag", "0");
			result.put("album_image_release_flag", "0");
			result.put("movie_file_name", "");
		} catch (JSONException e) {
			// put with a non-null key and a String value does not fail
		}

		Intent intent = new Intent();
		intent.setClassName(getContext(), NAVIGATE_ACTIVITY);
		intent.putExtra(EXTRA_UNITY_DATA, result.toString());
		getContext().startActivity(intent);
	}
}
