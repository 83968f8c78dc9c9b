package com.lanvevio.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FormatUtils {
	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** The date the start of text gives under the pattern; null when it does not match. */
	public static Date parseDate(String text, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(text, new ParsePosition(0));
	}
}
