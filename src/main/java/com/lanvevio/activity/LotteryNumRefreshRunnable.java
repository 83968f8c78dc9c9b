/*
 * Copies the activity's leftCount and the shared SelectionState display text into their text
 * views. Because it sets views, it belongs on the UI thread.
 */
package com.lanvevio.activity;

import com.ixrozo.extralib.util.SelectionState;

final class LotteryNumRefreshRunnable implements Runnable {
	final LotteryNumActivity activity;

	LotteryNumRefreshRunnable(LotteryNumActivity activity) {
		this.activity = activity;
	}
	public final void run() {
		activity.countText.setText(activity.leftCount + "");
		activity.infoText.setText(SelectionState.getInstance().displayText);
	}
}
