/*
 * Static helpers for preferences, phone-number and time formatting, server error text, screen
 * width, network state and the soft keyboard. The screen, network and settings helpers reach the
 * system through BoBoApplication.instance instead of a passed Context, so that field has to be set
 * before they are called.
 */
package com.lanvevio.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvevio.activity.BoBoApplication;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public final class AppUtils {
	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** The number with only its digits and + * #; the literal "" when none is left, null for null. */
	public static String formatNumber(String number) {
		if (number == null) {
			return null;
		}
		// Keeps only digits and + * #, so "+86 138-1234-5678" becomes "+8613812345678".
		String digits = number.replaceAll("[^0-9+*#]", "");
		return digits.length() == 0 ? "" : digits;
	}

	/** HH:mm for today, MM-dd for this year, yyyy-MM-dd before. */
	public static String formatTime(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		String pattern = "yyyy-MM-dd";
		// The day-of-year comparison only means today because the years already match. The same
		// day gives "HH:mm", another day this year gives "MM-dd", and any other year keeps
		// "yyyy-MM-dd".
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd";
		}
		return FormatUtils.formatDate(new Date(time), pattern);
	}

	/** The server's message ("msg", else "reason"); the network message when there is no answer. */
	public static String getErrorMessage(JSONObject obj) {
		if (obj == null) {
			return "亲, 你的网络好像不给力丫!";
		}
		// "msg" wins when present, then "reason", then the empty string: {"reason":"x"} gives "x".
		return obj.optString("msg", obj.optString("reason", ""));
	}

	public static String getSavedPhone(Context context) {
		return getPreferences(context).getString("phone", "");
	}

	/**
	 * ratio scales the pixel width: 0.5 on a 1080-pixel-wide screen gives 540.0.
	 */
	public static double getScreenWidth(double ratio) {
		return BoBoApplication.instance.getResources().getDisplayMetrics().widthPixels * ratio;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) BoBoApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void openNetworkSettings() {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// NEW_TASK is required because the start comes from the application context, not from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BoBoApplication.instance.startActivity(intent);
	}

	public static void showSoftInput(EditText edit) {
		// Focus comes first so the input method has a focused view to show the keyboard for.
		edit.requestFocus();
		InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideSoftInput(EditText edit) {
		InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}
}
