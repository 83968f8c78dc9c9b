package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AccountBalanceReceiver extends BroadcastReceiver {

	final AccountActivity account;
	AccountBalanceReceiver(AccountActivity activity) {
		this.account = activity;
	}
	
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.okboo.balance.update".equals(intent.getAction())) {
        	
        	account.balanceProgress.setVisibility(View.VISIBLE);
			account.balanceText.setVisibility(View.GONE);
			
			account.updateBalance();
        }
    }

}
