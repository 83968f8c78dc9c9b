/*
 * Runs each step of moving the account to a new phone as one server call. Each public method packs
 * its parameters and a step number from 0 to 3, and request sends them through PayRequest off the
 * main thread. It then turns a result of "0" into that step's success callback.
 */
package com.ixrozo.extralib.api;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.lanvevio.util.AppUtils;
import com.ixrozo.lib.PayRequest;

import org.json.JSONObject;

/**
 * Moves the account to a new phone: a code to the old phone, its check, a code to the new phone,
 * the bind. The server knows the user from PayRequest's session.
 */
public final class RebindApi {

	public static void requestOldPhoneCode(ApiCallback callback) {
		request("rebind_old_code", new ContentValues(), 0, callback);
	}

	public static void verifyOldPhoneCode(String code, ApiCallback callback) {
		ContentValues values = new ContentValues();
		values.put("code", code);
		request("rebind_verify", values, 1, callback);
	}

	public static void requestNewPhoneCode(String phone, ApiCallback callback) {
		ContentValues values = new ContentValues();
		values.put("phone", phone);
		request("rebind_new_code", values, 2, callback);
	}

	public static void bindNewPhone(String code, ApiCallback callback) {
		ContentValues values = new ContentValues();
		values.put("code", code);
		request("rebind_bind", values, 3, callback);
	}

	private static void request(final String uri, final ContentValues values, final int step, final ApiCallback callback) {
		// onStart runs on the caller's thread before the task is queued.
		callback.onStart();
		new AsyncTask<Object, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				return PayRequest.getInstance().requestWithParams(uri, values);
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				callback.onFinish();
				// A null response or any result other than "0" goes to onFailure with AppUtils'
				// message. onFinish comes first, so callers can end a progress state before
				// handling either outcome.
				if (result == null || !"0".equals(result.optString("result"))) {
					callback.onFailure(AppUtils.getErrorMessage(result));
				} else if (step == 0) {
					callback.onOldCodeSent();
				} else if (step == 1) {
					callback.onOldCodeVerified();
				} else if (step == 2) {
					callback.onNewCodeSent();
				} else {
					callback.onBindSuccess();
				}
			}
		}.execute();
	}
}
