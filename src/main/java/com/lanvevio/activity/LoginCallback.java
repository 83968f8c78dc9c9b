/*
 * Performs the login request on the task's background thread with the password passed through
 * EncryptUtil. On the main thread it treats a result of "0" as success. On success it copies the
 * reply into SelectionState, saves the same values to preferences, gives PayRequest the new uid,
 * opens MainTabActivity and closes the login screen.
 */
package com.lanvevio.activity;

import android.content.ContentValues;
import android.content.Intent;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.util.EncryptUtil;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;
import com.ixrozo.lib.TaskCallback;

import org.json.JSONObject;

final class LoginCallback implements TaskCallback {
	final LoginActivity activity;
	private final String account, password;

	LoginCallback(LoginActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public final Object doInBackground() {
		ContentValues values = new ContentValues();
		values.put("account", account);
		values.put("password", EncryptUtil.encrypt(password));
		return PayRequest.getInstance().requestWithParams("login", values);
	}

	@Override
	public final void onPostExecute(Object result) {
		activity.dismissProgress();
		JSONObject json = (JSONObject) result;
		// A null result gives a null code, which is still passed to setResultCode and then fails
		// the "0" test, so the error dialog is shown.
		String code = json == null ? null : json.optString("result");
		activity.setResultCode(code);
		if (!"0".equals(code)) {
			activity.showDialog(activity.getString(R.string.comm_pro), AppUtils.getErrorMessage(json));
			return;
		}
		SelectionState s = SelectionState.getInstance();
		// The account falls back to the typed account, and kcid falls back to the uid when the
		// reply lacks them.
		s.account = json.optString("account", account);
		s.userId = json.optString("uid");
		s.kcid = json.optString("kcid", s.userId);
		s.phone = json.optString("phone");
		s.password = password;
		s.balance = json.optString("balance");
		// displayActive is true only when the reply's "display" is exactly "1".
		s.displayActive = "1".equals(json.optString("display"));
		// commit writes synchronously, so the saved values are in place before MainTabActivity
		// starts; "username" is the key LoginActivity reads to prefill.
		activity.getPrefs().edit().putString("username", s.account).putString("uid", s.userId)
				.putString("kcid", s.kcid).putString("phone", s.phone).putString("password", s.password)
				.putString("balance", s.balance).putBoolean("display", s.displayActive).commit();
		// Replaces the empty user set in LoginActivity before the request, so later PayRequest
		// calls use this uid.
		PayRequest.getInstance().setUser(s.userId, s.password);
		activity.startActivity(new Intent(activity, MainTabActivity.class));
		// Finishing the login screen removes it from the back stack, so back from the main tabs
		// does not return here.
		activity.finish();
	}
}
