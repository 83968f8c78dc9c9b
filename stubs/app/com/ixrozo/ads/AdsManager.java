/*
 * Stand-in for the ad banner source (the com.ixrozo.ads library, which can't be had). It fetches
 * no network ads: it serves the banner entries put into it (none unless some are added) and keeps
 * the clicks reported to it.
 */
package com.ixrozo.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdsManager {
	/** Banner entries: { title, url, image file }. */
	public static final List<String[]> ads = new ArrayList<String[]>();

	public static final List<String> clicks = new ArrayList<String>();

	/** The entries for a banner slot; this stand-in has one list for every slot. */
	public static List<String[]> getAds(String slot) {
		return new ArrayList<String[]>(ads);
	}

	public static void reportClick(String event) {
		clicks.add(event);
	}
}
