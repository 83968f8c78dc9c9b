/*
 * Manages caller-id display settings. It asks the server for the current state and shows either
 * its end date or that it is off. Toggling the auto checkbox shows a progress dialog and starts
 * AutoDisplayPayTask with "1" or "0". The renew button asks for confirmation in a dialog first,
 * and onConfirm starts ManualDisplayPayTask behind the same progress dialog; both tasks receive
 * this activity.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;
import com.ixrozo.lib.RequestTask;
import com.ixrozo.lib.TaskCallback;

import org.json.JSONObject;

public class DisplayActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private TextView infoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_display);
		setTitleRes(R.string.account_display_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		infoText = (TextView) findViewById(R.id.display_info);
		findViewById(R.id.display_renew).setOnClickListener(this);
		CheckBox auto = (CheckBox) findViewById(R.id.display_auto);
		// Checked before the listener is attached, so restoring the saved value sends no request.
		auto.setChecked(getPrefs().getBoolean("com.ixrozo.auto.display", false));
		auto.setOnCheckedChangeListener(this);
		refreshDisplayInfo();
	}

	@Override
	public void onClick(View v) {
		// Only tv_left and display_renew use this listener, so anything else is the renew button.
		if (v.getId() == R.id.tv_left) {
			finish();
			return;
		}
		BaseDialog dialog = new BaseDialog(this);
		dialog.setTitle(R.string.comm_pro);
		dialog.setMessageRes(R.string.account_display_notice);
		dialog.setOkButtonById(R.string.comm_ok, new DisplayDismissListener(this, dialog));
		dialog.setNeutralButtonById(R.string.comm_cancel, new DialogDismissListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		new AutoDisplayPayTask(this, checked ? "1" : "0", checked).execute();
	}

	void onConfirm() {
		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		new ManualDisplayPayTask(this).execute();
	}

	/** Asks the server whether caller id display is open and until when. */
	void refreshDisplayInfo() {
		new RequestTask(this, new TaskCallback() {
			public Object doInBackground() {
				return PayRequest.getInstance().request("queryDisplay");
			}

			public void onPostExecute(Object result) {
				JSONObject json = (JSONObject) result;
				// On a failure or a result other than "0", the text and the state stay as they
				// were.
				if (json != null && "0".equals(json.optString("result"))) {
					SelectionState.getInstance().displayActive = json.optBoolean("active");
					// When active is true, the end value fills in the "on" message.
					infoText.setText(json.optBoolean("active") ? getString(R.string.account_display_on, json.optString("end")) : getString(R.string.account_display_off));
				}
			}
		}).execute();
	}
}
