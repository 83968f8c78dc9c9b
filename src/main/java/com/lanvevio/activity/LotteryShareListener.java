/*
 * Share button of the result dialog. It calls drawLottery(-1), starts ShareActivity with the
 * current drawingPosition as DrawPosition and ShareType 3, and dismisses the dialog last.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.view.View;

import com.lanvevio.view.BaseDialog;

final class LotteryShareListener implements View.OnClickListener {	
	final LotteryActivity activity;	
	
	private final BaseDialog dialog;

	LotteryShareListener(LotteryActivity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		activity.drawLottery(-1);
		
		Intent share = new Intent();
		share.setClass(activity, ShareActivity.class);
		share.putExtra("DrawPosition", activity.drawingPosition);
		share.putExtra("ShareType", 3);
		activity.startActivity(share);
		this.dialog.dismiss();
	}
}
