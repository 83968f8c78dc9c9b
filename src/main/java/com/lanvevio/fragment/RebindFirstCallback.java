/*
 * Turns RebindApi events for the old-phone step into UI changes. A progress dialog is shown on
 * start and dismissed on finish, and failures are toasted. When a code is sent, the code button
 * starts its countdown. On verification the countdown stops and the host activity is told to
 * switch to the second step.
 */
package com.lanvevio.fragment;

import com.lanvevio.callback.FragmentSwitchListener;
import com.lanvevio.m.R;
import com.ixrozo.extralib.api.ApiCallback;

final class RebindFirstCallback extends ApiCallback {
	final RebindFirstFragment fragment;

	RebindFirstCallback(RebindFirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFinish() {
		fragment.activity.dismissProgress();
		super.onFinish();
	}

	@Override
	public final void onFailure(String msg) {
		fragment.activity.showToast(msg);
		super.onFailure(msg);
	}

	@Override
	public final void onOldCodeSent() {
		fragment.activity.showToast(R.string.rebind_toast_code_send);
		fragment.getCodeButton.startCountdown();
		super.onOldCodeSent();
	}

	@Override
	public final void onOldCodeVerified() {
		((FragmentSwitchListener) fragment.getActivity()).showSecondFragment();
		fragment.getCodeButton.stopCountdown();
		super.onOldCodeVerified();
	}

	@Override
	public final void onStart() {
		fragment.activity.showProgress("", fragment.getString(R.string.progress_msg_waitting), true, true);
		super.onStart();
	}
}
