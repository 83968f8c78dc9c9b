/*
 * Shows the account balance. onCreate registers AccountBalanceReceiver for the balance update
 * broadcast and asks the application to reload the balance. updateBalance then swaps the progress
 * view for the balance held in SelectionState.
 */
package com.lanvevio.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.ixrozo.extralib.util.SelectionState;

public class AccountActivity extends BaseActivity implements View.OnClickListener {
	TextView balanceText;
	View balanceProgress;
	private AccountBalanceReceiver balanceReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_account);
		setTitleRes(R.string.account_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		balanceProgress = findViewById(R.id.prbRefresh);
		balanceReceiver = new AccountBalanceReceiver(this);
		registerReceiver(balanceReceiver, new IntentFilter("com.okboo.balance.update"));
		// The balance shows once the reload broadcasts it.
		BoBoApplication.instance.loadBalance(0);
	}

	@Override
	public void onClick(View v) {
		// The title bar's left button is the only view given this listener, so any click closes
		// the screen.
		finish();
	}

	void updateBalance() {
		// Shows whatever balance the last load stored in the shared state, formatted by the string
		// resource.
		balanceText.setText(getString(R.string.account_balance, SelectionState.getInstance().balance));
		balanceProgress.setVisibility(View.GONE);
		balanceText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(balanceReceiver);
		super.onDestroy();
	}
}
