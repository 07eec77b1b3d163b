package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * STAND-IN for the push registration library (the push service is not available here).
 *
 * It keeps the registration id in the app's preferences: never null, "" until registered.
 * register() issues an id the way the push service would: it sends a REGISTRATION intent with
 * "registration_id" to the app's intent service (package name + ".GCMIntentService"), which stores
 * it and calls onRegistered. The device and manifest checks pass.
 */
public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	/** @return the registration id, or "" when not registered */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	/** Issues a new registration id to the app's intent service. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "standin-" + UUID.randomUUID().toString());
		context.startService(intent);
	}

	public static void onDestroy(Context context) {
	}

	/** Called by GCMBaseIntentService when an id arrives ("" when unregistered). */
	static void setRegistrationId(Context context, String regId) {
		getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
