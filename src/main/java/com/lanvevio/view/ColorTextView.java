package com.lanvevio.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows the part of its text a search matched in another colour.
 */
public class ColorTextView extends TextView {

	public static final int MATCH_COLOR = 0xFFFF6600;

	public ColorTextView(Context context) {
		super(context);
	}

	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Colours the first occurrence of highlight in text; a null or absent highlight leaves it plain.
	 */
	public void setHighlightText(String text, String highlight) {
		SpannableString span = new SpannableString(text);
		int start = highlight == null || highlight.length() == 0 ? -1 : text.indexOf(highlight);
		if (start >= 0) {
			color(span, start, start + highlight.length());
		}
		setText(span);
	}

	/**
	 * Colours the characters of match one by one, in order, each at its next occurrence, an
	 * upper-case one first: "ZS" in "ZhangSan" colours Z and S.
	 */
	public void setMatchText(String text, String match) {
		SpannableString span = new SpannableString(text);
		int from = 0;
		for (int m = 0; m < match.length(); m++) {
			char c = Character.toUpperCase(match.charAt(m));
			int i = text.indexOf(c, from);
			if (i < 0) {
				i = text.toUpperCase().indexOf(c, from);
			}
			if (i < 0) {
				break;
			}
			color(span, i, i + 1);
			from = i + 1;
		}
		setText(span);
	}

	private void color(SpannableString span, int start, int end) {
		span.setSpan(new ForegroundColorSpan(MATCH_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
