/*
 * First step of rebinding a phone number: it shows the kcid and current phone stored in
 * SelectionState, asks RebindApi for a code sent to the old phone, and then submits the typed code
 * for verification. Both requests share one RebindFirstCallback, which drives the progress dialog,
 * the countdown on getCodeButton and the switch to the next step. That callback reaches the
 * activity through the activity field, which onCreateView fills, so the view must be created
 * before any request is made.
 */
package com.lanvevio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvevio.activity.BaseActivity;
import com.lanvevio.m.R;
import com.lanvevio.view.ClearEditText;
import com.ixrozo.extralib.api.ApiCallback;
import com.ixrozo.extralib.api.RebindApi;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.extralib.view.GetCodeButton;

public class RebindFirstFragment extends Fragment implements View.OnClickListener {

	/**
	 * Package-private so RebindFirstCallback can reach it; null until onCreateView runs.
	 */
	BaseActivity activity;

	/**
	 * Package-private so RebindFirstCallback can start and stop its countdown.
	 */
	GetCodeButton getCodeButton;

	private ClearEditText codeInput;

	private TextView kcidText, phoneText;

	private View nextView;

	private ApiCallback callback = new RebindFirstCallback(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gcb_get_code:
			RebindApi.requestOldPhoneCode(callback);
			break;
		case R.id.v_next:
			// An empty code is flagged on the field and no request is sent; no other format check
			// is made here.
			if (codeInput.getText().toString().length() == 0) {
				codeInput.setError(getString(R.string.rebind_error_input_code));
				break;
			}
			RebindApi.verifyOldPhoneCode(codeInput.getText().toString(), callback);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_rebind_first, container,
				false);
		kcidText = (TextView) view.findViewById(R.id.tv_kcid);
		phoneText = (TextView) view.findViewById(R.id.tv_phone);
		getCodeButton = (GetCodeButton) view.findViewById(R.id.gcb_get_code);
		codeInput = (ClearEditText) view.findViewById(R.id.cet_code);

		nextView = view.findViewById(R.id.v_next);
		SelectionState s = SelectionState.getInstance();
		kcidText.setText(getString(R.string.rebind_kcid) + s.kcid);
		phoneText.setText(getString(R.string.rebind_oldphone) + s.phone);
		// Assigned here because the fragment is attached to its activity by the time its view is
		// created.
		activity = (BaseActivity) getActivity();

		getCodeButton.setOnClickListener(this);
		nextView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		// Stops any countdown that RebindFirstCallback started, when the fragment is destroyed.
		getCodeButton.stopCountdown();
		super.onDestroy();
	}

}
