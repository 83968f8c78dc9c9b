package com.ixrozo.lib.calllog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvevio.m.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Number rules and regions. Regions, mobile segments and carrier prefixes come from res/raw/region
 * (load); the number patterns need no data.
 */
public final class PhoneNumberValidator {
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    /** A mobile number, or one with a leading 0 as dialled from another region. */
    private static final Pattern MOBILE = Pattern.compile("0?1[3-9]\\d{9}");
    /** 11 digits: 010 or 02x and 8 digits, or a 4-digit area code and 7 digits. */
    private static final Pattern FIXED = Pattern.compile("0(10|2\\d)\\d{8}|0[3-9]\\d{9}");
    private static final Map<String, String> areas = new ConcurrentHashMap<>();
    private static final Map<String, String> segments = new ConcurrentHashMap<>();
    private static final Map<String, String> carriers = new ConcurrentHashMap<>();
    private static volatile boolean loaded;

    private PhoneNumberValidator() {
    }

    /**
     * Reads the region data once; the Application calls it at start, off the main thread.
     */
    public static synchronized void load(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.region), "UTF-8"));
            Map<String, String> section = null;
            String line;
            while (!loaded && (line = reader.readLine()) != null) {
                line = line.trim();
                if (line.equals("[area]")) {
                    section = areas;
                } else if (line.equals("[mobile]")) {
                    section = segments;
                } else if (line.equals("[carrier]")) {
                    section = carriers;
                } else if (section != null && line.length() > 0 && !line.startsWith("#")) {
                    String[] parts = line.split("\\s+", 2);
                    section.put(parts[0], parts[1]);
                }
            }
            reader.close();
            loaded = true;
        } catch (Exception e) {
            Log.e("PhoneNumberValidator", "load region:" + e.toString());
        }
        context.sendBroadcast(new Intent("com.ixrozo.place.init.completed"));
    }

    public static boolean isRegionEnabled() {
        return loaded;
    }

    /**
     * Digits (and a leading +) only, without the +86 or 0086 country prefix; null stays null.
     */
    public static String normalize(String number) {
        if (number == null) {
            return null;
        }
        String s = number.replaceAll("[^0-9+]", "");
        if (s.startsWith("+86")) {
            return s.substring(3);
        }
        return s.startsWith("0086") ? s.substring(4) : s;
    }

    /**
     * An 11-digit mobile number, as users and contacts enter it.
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && PHONE.matcher(number).matches();
    }

    public static boolean isMobileNumber(String number) {
        return MOBILE.matcher(number).matches();
    }

    public static boolean isFixedLine(String number) {
        return FIXED.matcher(number).matches();
    }

    /**
     * The carrier prefix the number starts with, when a number follows it; else null.
     */
    public static String getCarrierPrefix(String number) {
        for (String prefix : carriers.keySet()) {
            if (number.startsWith(prefix) && number.length() > prefix.length()) {
                return prefix;
            }
        }
        return null;
    }

    public static String getCarrierName(String prefix) {
        return carriers.get(prefix);
    }

    /**
     * A mobile number's area code from its segment, a fixed line's from its start; "" if unknown.
     */
    public static String getAreaCode(String number) {
        if (isMobileNumber(number)) {
            String code = segments.get(number.substring(number.length() - 11, number.length() - 4));
            return code == null ? "" : code;
        }
        for (int len = 3; len <= 4 && len < number.length(); len++) {
            if (areas.containsKey(number.substring(0, len))) {
                return number.substring(0, len);
            }
        }
        return "";
    }

    /**
     * The region of a fixed line by its area code, or null.
     */
    public static String getRegion(String number) {
        return areas.get(getAreaCode(number));
    }

    /**
     * The region of a mobile number's segment, or null.
     */
    public static String getMobileRegion(String number) {
        return getRegion(number);
    }
}
