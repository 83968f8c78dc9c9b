package com.lanvevio.activity;

import com.ixrozo.extralib.data.SelectionState;

final class LotteryNumRefreshRunnable implements Runnable {
	final LotteryNumActivity activity;

	LotteryNumRefreshRunnable(LotteryNumActivity activity) {
		this.activity = activity;
	}
	public final void run() {
		activity.countText.setText(activity.count + "");
		activity.infoText.setText(SelectionState.getInstance().displayText);
	}
}
