/*
 * Refreshes the recharge screen's balance display when the balance-update broadcast arrives, such
 * as the one loadBalance sends after each server query.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 余额更新广播接收
 */
final class BalanceUpdateReceiver extends BroadcastReceiver {

	final RechargeActivity activity;
	BalanceUpdateReceiver(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.okboo.balance.update".equals(intent.getAction())) {
			activity.showBalance();
		}
	}
}
