package com.renralia.vlink.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * STAND-IN for the maker's link SDK (not available here), written from its callers.
 *
 * openStoreLink opens the URL with ACTION_VIEW in a new task. getUniqueID returns an id made once
 * (a random UUID) and kept in the app's preferences. accessVLinkAPI posts its access (platform,
 * contents and user ids) to the link host over http in the background; any error is swallowed.
 */
public final class VLinkManager {

	/** The link host; reached through the JVM's http proxy setting where one is set. */
	private static final String ACCESS_URL = "http://link.maker.example/access";
	private static final String PREFERENCES = "vlink_sdk";
	private static final String PROPERTY_UNIQUE_ID = "unique_id";
	private static final int TIMEOUT = 20000;

	private VLinkManager() {}

	public static void openStoreLink(Activity activity, String url, String platformId, String contentsId, String uid) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Started as a library does, not through the app's own startActivity(Intent), so the
		// caller's finish flag stays set for its return (the start screen then ends the app).
		activity.startActivity(intent, null);
	}

	public static synchronized String getUniqueID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String id = prefs.getString(PROPERTY_UNIQUE_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(PROPERTY_UNIQUE_ID, id).commit();
		}
		return id;
	}

	public static void accessVLinkAPI(Context context, final String platformId, final String contentsId, final String uid) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					byte[] body = ("platform_id=" + encode(platformId)
							+ "&contents_id=" + encode(contentsId)
							+ "&uid=" + encode(uid)).getBytes("UTF-8");
					connection = (HttpURLConnection) new URL(ACCESS_URL).openConnection();
					connection.setRequestMethod("POST");
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					try {
						out.write(body);
					} finally {
						out.close();
					}
					connection.getResponseCode();
				} catch (Exception e) {
					// errors are swallowed
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}, "VLinkManager.access");
		thread.setDaemon(true);
		thread.start();
	}

	private static String encode(String value) throws java.io.UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
