/*
 * Computes the MD5 of UTF-8 text as 32 lower-case hex characters.
 */
package com.ixrozo.extralib.util;

import java.security.MessageDigest;

public final class EncryptUtil {
	/** MD5 of the text as lower-case hex. */
	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops sign extension, so byte -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
