/*
 * Dialog button that calls drawLottery(-1) on the activity, the same call the result and share
 * listeners make, and then dismisses the dialog.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryResetPositionListener implements View.OnClickListener {
	final LotteryActivity activity;	
	private final BaseDialog dialog;

	LotteryResetPositionListener(LotteryActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		activity.drawLottery(-1);
		this.dialog.dismiss();	
	}
}
