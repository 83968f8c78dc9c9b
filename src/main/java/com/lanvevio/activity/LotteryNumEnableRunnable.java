/*
 * Makes the activity's confirmButton clickable again. Because it touches a view, it has to run on
 * the UI thread.
 */
package com.lanvevio.activity;

final class LotteryNumEnableRunnable implements Runnable {
	final LotteryNumActivity activity;
	
	LotteryNumEnableRunnable(LotteryNumActivity activity) {		
		this.activity = activity;
	}
	public final void run() {		
		this.activity.confirmButton.setClickable(true);
	}
}
