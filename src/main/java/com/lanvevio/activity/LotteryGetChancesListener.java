/*
 * Opens LotteryNumActivity for a result, passing the owning activity's leftCount as the
 * "leftCount" extra, and then dismisses the dialog that held this button.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryGetChancesListener implements View.OnClickListener {
	final LotteryActivity activity;
	private final BaseDialog dialog;

	LotteryGetChancesListener(LotteryActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, LotteryNumActivity.class);		
		intent.putExtra("leftCount", activity.leftCount);
		activity.startActivityForResult(intent, 0);
		this.dialog.dismiss();
	}
}
