/*
 * Dialog button that calls drawLottery(-1) and then resetPosition, in that order, before
 * dismissing the dialog. This adds resetPosition to what LotteryResetPositionListener does.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryResetRefreshListener implements View.OnClickListener {
	final LotteryActivity activity;	
	private final BaseDialog dialog;

	LotteryResetRefreshListener(LotteryActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		activity.drawLottery(-1);
		activity.resetPosition();
		this.dialog.dismiss();	
	}
}
