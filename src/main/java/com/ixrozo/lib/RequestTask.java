/*
 * Wraps a TaskCallback in an AsyncTask: its doInBackground runs off the main thread, then
 * onPostExecute gets that result on it.
 */
package com.ixrozo.lib;

import android.content.Context;
import android.os.AsyncTask;

public class RequestTask extends AsyncTask<Object, Void, Object> {
	private final TaskCallback callback;

	public RequestTask(Context context, TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return callback.doInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.onPostExecute(result);
	}
}
