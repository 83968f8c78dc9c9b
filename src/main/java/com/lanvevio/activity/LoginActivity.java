/*
 * Login form. The account field is prefilled from the "username" preference saved by
 * LoginCallback. Pressing the login button checks that both fields are filled, then sends a
 * LoginCallback request behind a progress dialog.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvevio.m.R;
import com.ixrozo.lib.PayRequest;
import com.ixrozo.lib.RequestTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	EditText accountEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		setTitleRes(R.string.core_login_title);
		accountEdit = (EditText) findViewById(R.id.core_login_account);
		passwordEdit = (EditText) findViewById(R.id.core_login_password);
		accountEdit.setText(getPrefs().getString("username", ""));
		((CheckBox) findViewById(R.id.core_login_show_password))
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		findViewById(R.id.core_login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The account is trimmed but the password is not, so spaces in a password are sent as
		// typed.
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// The account is checked first, so only one error is shown at a time.
		if (TextUtils.isEmpty(account)) {
			showInputError(accountEdit, R.string.core_login_empty_account);
		} else if (TextUtils.isEmpty(password)) {
			showInputError(passwordEdit, R.string.core_login_empty_password);
		} else {
			showProgress("", getString(R.string.core_login_progress), false, true);
			sendRequest("user", "login");
			// a new login must not carry the last session's uid
			PayRequest.getInstance().setUser("", "");
			// The trimmed account and the raw password go to LoginCallback, which encrypts the
			// password off the main thread.
			new RequestTask(this, new LoginCallback(this, account, password)).execute();
		}
	}
}
