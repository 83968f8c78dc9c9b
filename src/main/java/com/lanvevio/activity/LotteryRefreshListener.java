/*
 * Dialog button that asks the activity to refreshPrizes and then dismisses the dialog. Unlike the
 * reset listeners, it does not call drawLottery(-1).
 */
package com.lanvevio.activity;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryRefreshListener implements View.OnClickListener {
	final LotteryActivity activity;
	private final BaseDialog dialog;

	LotteryRefreshListener(LotteryActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		activity.refreshPrizes();
		this.dialog.dismiss();
	}
}
