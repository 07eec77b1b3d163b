package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the remarketing reporter SDK (not available here). It records every report in
 * memory for tests to read, sends nothing and never throws.
 */
public final class AdWordsRemarketingReporter {

	/** One recorded report. */
	public static final class Report {
		public final String conversionId;
		public final Map<String, Object> customParameters;

		Report(String conversionId, Map<String, Object> customParameters) {
			this.conversionId = conversionId;
			this.customParameters = customParameters == null ? null : new HashMap<String, Object>(customParameters);
		}
	}

	private static final List<Report> reports = new ArrayList<Report>();

	private AdWordsRemarketingReporter() {}

	public static void reportWithConversionId(Context context, String conversionId, Map<String, Object> customParameters) {
		synchronized (reports) {
			reports.add(new Report(conversionId, customParameters));
		}
	}

	/** @return the reports so far, oldest first */
	public static List<Report> getReports() {
		synchronized (reports) {
			return new ArrayList<Report>(reports);
		}
	}

	public static void clearReports() {
		synchronized (reports) {
			reports.clear();
		}
	}
}
