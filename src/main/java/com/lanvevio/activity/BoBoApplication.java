/*
 * Sets up process-wide state at start. It configures PayRequest with the server address, invite
 * code and API version from resources, restores a saved login into SelectionState and initialises
 * MessageHelper. The number validator, contacts and call log are then loaded on a background
 * thread. Other code reaches this object through the static instance, for example to call
 * loadBalance, which queries the balance later on the main looper and announces the result by
 * broadcast.
 */
package com.lanvevio.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvevio.helper.MessageHelper;
import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;
import com.ixrozo.lib.RequestTask;
import com.ixrozo.lib.TaskCallback;
import com.ixrozo.lib.calllog.CallLogManager;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.calllog.PhoneNumberValidator;

import org.json.JSONObject;

public class BoBoApplication extends Application {
	/**
	 * Set in onCreate, before any screen exists.
	 */
	public static BoBoApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		PayRequest.setConfig(getString(R.string.server_url), getString(R.string.core_invite_code), getString(R.string.core_api_version));
		// Restored before anything else runs, so later requests carry the saved user.
		restoreSession(AppUtils.getPreferences(this));
		MessageHelper.getInstance().init(this);
		Thread loader = new Thread(new Runnable() {
			public void run() {
				// Runs in order on this thread: the validator first, then contacts, then the call
				// log.
				PhoneNumberValidator.load(BoBoApplication.this);
				ContactManager.getInstance().init(BoBoApplication.this);
				CallLogManager.getInstance().init(BoBoApplication.this);
			}
		});
		// CallLogManager.init waits until the call log can be read: it must not keep the app alive
		loader.setDaemon(true);
		loader.start();
	}

	/** The session saved at login, back into SelectionState and PayRequest. */
	static void restoreSession(SharedPreferences prefs) {
		String uid = prefs.getString("uid", null);
		// No saved uid means no login, so nothing is restored and setUser is not called.
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		SelectionState s = SelectionState.getInstance();
		s.account = prefs.getString("username", null);
		s.userId = uid;
		// kcid falls back to the uid when none was saved.
		s.kcid = prefs.getString("kcid", uid);
		s.phone = prefs.getString("phone", null);
		s.password = prefs.getString("password", null);
		s.balance = prefs.getString("balance", null);
		s.displayActive = prefs.getBoolean("display", false);
		PayRequest.getInstance().setUser(s.userId, s.password);
	}

	/** After delay ms asks the server for the balance, keeps it and broadcasts com.okboo.balance.update. */
	public void loadBalance(int delay) {
		// Posting to the main looper lets callers on any thread use this method; the request
		// itself runs through RequestTask.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				new RequestTask(BoBoApplication.this, new TaskCallback() {
					public Object doInBackground() {
						return PayRequest.getInstance().request("balance");
					}

					public void onPostExecute(Object result) {
						JSONObject json = (JSONObject) result;
						// Only a result of "0" updates the kept balance, both in memory and in
						// preferences.
						if (json != null && "0".equals(json.optString("result"))) {
							SelectionState.getInstance().balance = json.optString("balance");
							AppUtils.getPreferences(BoBoApplication.this).edit()
									.putString("balance", SelectionState.getInstance().balance).commit();
						}
						// Sent even when the query fails, so listeners redisplay the balance they
						// already had.
						sendBroadcast(new Intent("com.okboo.balance.update"));
					}
				}).execute();
			}
		}, delay);
	}
}
