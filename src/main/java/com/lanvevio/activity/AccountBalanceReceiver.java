/*
 * Broadcast receiver owned by an AccountActivity. On the balance-update action it shows the
 * activity's progress indicator, hides the balance text and asks the activity to reload the
 * balance through updateBalance. Any other action is ignored.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AccountBalanceReceiver extends BroadcastReceiver {

	final AccountActivity activity;
	AccountBalanceReceiver(AccountActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.okboo.balance.update".equals(intent.getAction())) {
        	
        	activity.balanceProgress.setVisibility(View.VISIBLE);
			activity.balanceText.setVisibility(View.GONE);
			
			activity.updateBalance();
        }
    }

}
