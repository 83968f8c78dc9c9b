/*
 * Turns RebindApi events for the new-phone step into UI changes. Progress, failure and code-sent
 * handling match RebindFirstCallback. A successful bind saves the new number and closes the
 * activity, which ends the whole rebind flow.
 */
package com.lanvevio.fragment;

import com.lanvevio.activity.BoBoApplication;
import com.lanvevio.m.R;
import com.ixrozo.extralib.api.ApiCallback;
import com.ixrozo.extralib.util.SelectionState;

final class RebindSecondCallback extends ApiCallback {
	final RebindSecondFragment fragment;

	RebindSecondCallback(RebindSecondFragment fragment) {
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
	public final void onStart() {
		fragment.activity.showProgress("", fragment.getString(R.string.progress_msg_waitting), true, true);
		super.onStart();
	}

	@Override
	public final void onNewCodeSent() {
		fragment.activity.showToast(R.string.rebind_toast_code_send);
		fragment.getCodeButton.startCountdown();
		super.onNewCodeSent();
	}

	@Override
	public final void onBindSuccess() {
		fragment.getCodeButton.stopCountdown();
		// The number is taken from phoneInput at success time, so it is whatever the field holds
		// now rather than a value kept from the request.
		final String phone = fragment.phoneInput.getText().toString();
		SelectionState.getInstance().phone = phone;
		// commit writes the "phone" preference synchronously, before the balance reload and before
		// the activity finishes.
		fragment.activity.getPrefs().edit().putString("phone", phone).commit();
		BoBoApplication.instance.loadBalance(0);
		fragment.activity.showToast(R.string.rebind_bind_success);
		fragment.activity.finish();
		super.onBindSuccess();
	}
}
