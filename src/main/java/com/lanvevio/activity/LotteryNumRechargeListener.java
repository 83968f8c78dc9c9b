/*
 * Dialog button listener that opens the recharge page through openPage, using the activity as
 * context, and then dismisses the dialog it was given.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryNumRechargeListener implements View.OnClickListener {
	final LotteryNumActivity activity;
	
	private final BaseDialog dialog;

	LotteryNumRechargeListener(LotteryNumActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		LotteryNumActivity.openPage(activity, "RechargeActivity");
		this.dialog.dismiss();
	}
}
