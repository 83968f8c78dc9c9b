/*
 * Stand-in for the ad banner source (the com.ixrozo.ads library, which can't be had). It fetches
 * no network ads: it serves the entries of ads.json beside it (a title, the ad's page and a plain
 * placeholder image shipped here) and keeps the clicks reported to it.
 */
package com.ixrozo.ads;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdsManager {
	public static final List<String> clicks = new ArrayList<String>();

	/** The entries for a banner slot, { title, url, image file }; this stand-in has one list for every slot. */
	public static List<String[]> getAds(String slot) {
		List<String[]> ads = new ArrayList<String[]>();
		File dir = new File(System.getProperty("project.dir", "."), "stubs/app/com/ixrozo/ads");
		try {
			JSONArray seed = new JSONArray(new String(Files.readAllBytes(new File(dir, "ads.json").toPath()), StandardCharsets.UTF_8));
			for (int i = 0; i < seed.length(); i++) {
				JSONObject o = seed.getJSONObject(i);
				ads.add(new String[] { o.getString("title"), o.getString("url"), new File(dir, o.getString("image")).getPath() });
			}
		} catch (Exception e) {
			// no seed here: no ads
		}
		return ads;
	}

	public static void reportClick(String event) {
		clicks.add(event);
	}
}
