/*
 * Checks that user and app preference values come back unchanged through the VLUserPref and
 * VLAppPref getters. It also checks that VLSecurityUtil.pass output uses only letters, digits, '_'
 * and '-', and is never made only of digits.
 */
package com.renralia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renralia.host.Host;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLUserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VLSecurityUtilTest {

	/** Values saved through the VL*Pref setters come back unchanged through their getters. */
	@Test
	public void prefsRoundTripThroughGetters() {
		Host.prepare();
		// Mixes a non-ASCII letter with '+', '/', '?', '=', '&' and '@', which URL encoding
		// rewrites, so any encoding on the way to storage must be undone exactly.
		String mail = "r\u00e9ader+tag/x?y=z&w@example.com";
		VLUserPref.setMailAddress(mail);
		VLUserPref.setDlapUid("100123");
		VLAppPref.setFinishFlag(true);
		assertEquals(mail, VLUserPref.getMailAddress());
		assertEquals("100123", VLUserPref.getDlapUid());
		assertTrue(VLAppPref.isFinishFlag());
	}

	/** Encoded values travel in URLs and stored user ids, so they are URL-safe and never all digits. */
	@Test
	public void encodedValuesAreUrlSafeAndNeverAllDigits() {
		Host.prepare();
		StringBuilder digits = new StringBuilder();
		// Digit strings of every length from 1 to 40 ("0", "01", … "0123456789"…), so no input
		// length yields an all-digit encoding.
		for (int i = 0; i < 40; i++) {
			digits.append(i % 10);
			String encoded = VLSecurityUtil.pass(digits.toString());
			assertTrue(encoded, encoded.matches("[A-Za-z0-9_-]+"));
			assertFalse(encoded, encoded.matches("[0-9]+"));
		}
		// Storing an already-passed id still reads back as "100123".
		VLUserPref.setDlapUid(VLSecurityUtil.pass("100123"));
		assertEquals("100123", VLUserPref.getDlapUid());
		String json = VLSecurityUtil.pass("{\"appver\":1,\"dlap_uid\":\"100123\"}\u00ff\u00fe");
		assertTrue(json, json.matches("[A-Za-z0-9_-]+"));
	}
}
