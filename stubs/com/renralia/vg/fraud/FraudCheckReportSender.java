package com.renralia.vg.fraud;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * STAND-IN for the maker's fraud check SDK (not available here), written from its caller.
 *
 * sendReport compares the SHA-1 of the app's signing certificate (upper-case hex, ':'-separated,
 * the format of the expected value) with the expected one. On a mismatch, including when no
 * certificate can be read, it posts a report (package name and the certificate SHA-1 found) to
 * the report URL in the background; network errors are swallowed. The check always runs; there is
 * no way to skip it. What the download URL is for is not known from the caller; it is not used.
 */
public class FraudCheckReportSender {

	private static final int TIMEOUT = 20000;

	public FraudCheckReportSender() {
	}

	public void sendReport(Activity activity, String downloadUrl, final String reportUrl, String expectedCertSha1) {
		final String packageName = activity.getPackageName();
		String found = "";
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (info.signatures != null) {
				for (Signature signature : info.signatures) {
					found = sha1(signature.toByteArray());
					if (found.equalsIgnoreCase(expectedCertSha1)) {
						return;
					}
				}
			}
		} catch (Exception e) {
			// an unreadable certificate counts as a mismatch
		}

		final String certSha1 = found;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				post(reportUrl, packageName, certSha1);
			}
		}, "FraudCheckReportSender");
		thread.setDaemon(true);
		thread.start();
	}

	private static String sha1(byte[] data) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digest.length; i++) {
			if (i > 0) {
				sb.append(':');
			}
			sb.append(String.format("%02X", digest[i] & 0xff));
		}
		return sb.toString();
	}

	private static void post(String reportUrl, String packageName, String certSha1) {
		HttpURLConnection connection = null;
		try {
			byte[] body = ("package_name=" + URLEncoder.encode(packageName, "UTF-8")
					+ "&cert_sha1=" + URLEncoder.encode(certSha1, "UTF-8")).getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(reportUrl).openConnection();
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
			// network errors are swallowed
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
