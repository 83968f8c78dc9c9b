/*
 * Click listener for LotteryNumActivity's dialogs that only dismisses the dialog passed in and
 * changes nothing on the activity.
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryNumCloseListener implements View.OnClickListener {
	final LotteryNumActivity activity;
	private final BaseDialog dialog;

	LotteryNumCloseListener(LotteryNumActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
