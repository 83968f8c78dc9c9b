/*
 * Click listener whose only action is to dismiss the given dialog. Unlike the reset listeners, it
 * does not call drawLottery(-1) first.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryDismissListener implements View.OnClickListener{
	final LotteryActivity activity;	

	private final BaseDialog dialog;

	LotteryDismissListener(LotteryActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		this.dialog.dismiss();	
	}
}
