package com.adjust.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the attribution SDK (not available here). It records every call in memory for
 * tests to read, sends nothing and never throws.
 */
public final class Adjust {

	/** One recorded call. Fields a call does not have are null (amountInCents 0). */
	public static final class Call {
		public final String method;
		public final String eventToken;
		public final double amountInCents;
		public final Map<String, String> parameters;

		Call(String method, String eventToken, double amountInCents, Map<String, String> parameters) {
			this.method = method;
			this.eventToken = eventToken;
			this.amountInCents = amountInCents;
			this.parameters = parameters == null ? null : new HashMap<String, String>(parameters);
		}
	}

	private static final List<Call> calls = new ArrayList<Call>();

	private Adjust() {}

	public static void onResume(Activity activity) {
		record(new Call("onResume", null, 0, null));
	}

	public static void onPause() {
		record(new Call("onPause", null, 0, null));
	}

	public static void trackEvent(String eventToken, Map<String, String> parameters) {
		record(new Call("trackEvent", eventToken, 0, parameters));
	}

	public static void trackRevenue(double amountInCents, String eventToken, Map<String, String> parameters) {
		record(new Call("trackRevenue", eventToken, amountInCents, parameters));
	}

	/** @return the calls so far, oldest first */
	public static List<Call> getCalls() {
		synchronized (calls) {
			return new ArrayList<Call>(calls);
		}
	}

	public static void clearCalls() {
		synchronized (calls) {
			calls.clear();
		}
	}

	private static void record(Call call) {
		synchronized (calls) {
			calls.add(call);
		}
	}
}
