package com.renralia.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 値の秘匿化用のUtil<br>
 * The encoded form is URL-safe Base64 (no padding, no line breaks) of a leading marker byte and
 * the UTF-8 bytes XORed with a fixed key. The marker makes the first character a letter, so an
 * encoded non-empty value is never all digits (VLUserPref tells plain and encoded ids apart that
 * way). The game server uses the same encoding for request fields and answers.
 */
public final class VLSecurityUtil {

	/** 先頭バイト（Base64の1文字目が英字になる値） */
	private static final byte MARKER = 0x2c;

	/** XORキー */
	private static final byte[] KEY = "VLKoiSecurityKey".getBytes(StandardCharsets.US_ASCII);

	/** Base64のフラグ */
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

	private VLSecurityUtil() {
	}

	/**
	 * 秘匿化
	 *
	 * @param value 平文
	 * @return 秘匿化した文字列（nullはnull）
	 */
	public static String pass(String value) {
		if (value == null) {
			return null;
		}
		if (value.length() == 0) {
			return "";
		}
		byte[] plain = value.getBytes(StandardCharsets.UTF_8);
		byte[] data = new byte[plain.length + 1];
		data[0] = MARKER;
		for (int i = 0; i < plain.length; i++) {
			data[i + 1] = (byte) (plain[i] ^ KEY[i % KEY.length]);
		}
		return Base64.encodeToString(data, FLAGS);
	}

	/**
	 * 復号
	 *
	 * @param value 秘匿化した文字列
	 * @return 平文（nullや復号できない値はnull）
	 */
	public static String decode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return new String(decode(value.getBytes(StandardCharsets.US_ASCII)), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			VLLogUtil.logW("decode failed");
			return null;
		}
	}

	/**
	 * 復号
	 *
	 * @param value 秘匿化した文字列のバイト列
	 * @return 平文のバイト列（nullはnull）
	 * @throws IllegalArgumentException 秘匿化した値でない場合
	 */
	public static byte[] decode(byte[] value) {
		if (value == null) {
			return null;
		}
		if (value.length == 0) {
			return new byte[0];
		}
		byte[] data = Base64.decode(value, FLAGS);
		if (data.length == 0 || data[0] != MARKER) {
			throw new IllegalArgumentException("not an encoded value");
		}
		byte[] plain = new byte[data.length - 1];
		for (int i = 0; i < plain.length; i++) {
			plain[i] = (byte) (data[i + 1] ^ KEY[i % KEY.length]);
		}
		return plain;
	}
}
