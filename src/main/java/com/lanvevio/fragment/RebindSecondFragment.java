/*
 * Second step of rebinding. The user types a new phone number, requests a code for it, then types
 * the code and confirms in a dialog. checkPhoneInput gates both buttons. The bind itself is sent
 * by ConfirmBindListener, and RebindSecondCallback handles every response. For that reason
 * phoneInput, codeInput, getCodeButton, activity and callback are package-private.
 */
package com.lanvevio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvevio.activity.BaseActivity;
import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.lanvevio.view.ClearEditText;
import com.ixrozo.extralib.api.ApiCallback;
import com.ixrozo.extralib.api.RebindApi;
import com.ixrozo.lib.calllog.PhoneNumberValidator;
import com.ixrozo.extralib.view.GetCodeButton;

public class RebindSecondFragment extends Fragment implements
		View.OnClickListener {

	GetCodeButton getCodeButton;
	ClearEditText phoneInput, codeInput;
	private View bindView;

	BaseActivity activity;

	/**
	 * Created with the fragment and shared by the code request and the bind request, so both
	 * report through the same handlers.
	 */
	ApiCallback callback = new RebindSecondCallback(this);

	/**
	 * Returns true only when the field is non-empty and PhoneNumberValidator accepts it, and
	 * otherwise sets the matching error on phoneInput. The length check runs first, so an empty
	 * field gets the input-phone error, never the invalid-phone error.
	 */
	private boolean checkPhoneInput() {

		String phone = phoneInput.getText().toString();
		boolean valid;
		if (phone.length() == 0) {
			phoneInput.setError(getString(R.string.rebind_error_input_phone));
			valid = false;
		} else if (!PhoneNumberValidator.isPhoneNumber(phone)) {
			phoneInput.setError(getString(R.string.rebind_error_phone));
			valid = false;
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gcb_get_code:
			if (checkPhoneInput()) {
				RebindApi.requestNewPhoneCode(phoneInput.getText().toString(), callback);
			}

			break;
		case R.id.v_bind:
			if (checkPhoneInput()) {
				// The code is only checked for being non-empty; the phone is validated again
				// because this button can be pressed without a code request.
				if (codeInput.getText().length() == 0) {
					codeInput.setError(getString(R.string.rebind_error_input_code));
					return;
				}
				// Nothing is sent yet; the bind request goes out only if the user picks continue,
				// and cancel just closes the dialog.
				BaseDialog dialog = new BaseDialog(activity);
				dialog.setTitle(R.string.comm_pro);
				dialog.setMessageRes(R.string.rebind_dl_bind_notice);
				dialog.setOkButtonById(R.string.rebind_dl_btn_continue,
						new ConfirmBindListener(this, dialog));
				dialog.setNeutralButtonById(R.string.rebind_dl_btn_cancel,
						new CancelBindListener(this, dialog));
				dialog.show();

			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rebind_second, container, false);
		phoneInput = (ClearEditText) view.findViewById(R.id.cet_phone);
		codeInput = (ClearEditText) view.findViewById(R.id.cet_code);
		getCodeButton = (GetCodeButton) view.findViewById(R.id.gcb_get_code);
		bindView = view.findViewById(R.id.v_bind);

		// Assigned here because the fragment is attached by the time its view is created;
		// RebindSecondCallback depends on this field.
		activity = (BaseActivity) getActivity();

		getCodeButton.setOnClickListener(this);
		bindView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		// Stops any countdown started by RebindSecondCallback when the fragment is destroyed.
		getCodeButton.stopCountdown();
		super.onDestroy();
	}

}
