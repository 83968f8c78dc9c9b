/*
 * Confirm-button listener of the init dialog. It opens the earn page and finishes the lottery
 * activity, so going back does not return to the lottery screen.
 */
package com.lanvevio.activity;

import android.view.View;

final class LotteryEarnListener implements View.OnClickListener {
	final LotteryInitTask task;
	
	LotteryEarnListener(LotteryInitTask task) {		
		this.task = task;
	}
	
	public final void onClick(View v) {
		LotteryActivity.openPage(task.activity, "EarnActivity");
		task.activity.finish();		
	}
}
