package com.ixrozo.extralib.api;

/**
 * RebindApi's report of one call: onStart before the request, onFinish after it, then onFailure
 * with the server's message or the callback of the step done.
 */
public class ApiCallback {

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onFailure(String msg) {
	}

	public void onOldCodeSent() {
	}

	public void onOldCodeVerified() {
	}

	public void onNewCodeSent() {
	}

	public void onBindSuccess() {
	}
}
