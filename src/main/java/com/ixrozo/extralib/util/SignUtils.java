package com.ixrozo.extralib.util;

import android.util.Base64;

public final class SignUtils {
	private static final String KEY = "bobo";

	/** MD5 hex of the uid and the app key. */
	public static String sign(String uid) {
		return EncryptUtil.encrypt(uid + KEY);
	}

	/** URL-safe Base64 of the text, so it can go into a GET parameter as is. */
	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
