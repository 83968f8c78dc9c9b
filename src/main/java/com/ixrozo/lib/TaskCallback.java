package com.ixrozo.lib;

/**
 * Work for a RequestTask: doInBackground runs off the main thread, onPostExecute on it with the
 * result.
 */
public interface TaskCallback {
	Object doInBackground();

	void onPostExecute(Object result);
}
