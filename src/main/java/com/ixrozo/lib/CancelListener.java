/*
 * Cancelling the progress dialog that PayManager shows becomes a synthetic Back key-down passed to
 * its activity's onKeyDown.
 */
package com.ixrozo.lib;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CancelListener implements DialogInterface.OnCancelListener {
	
	final PayManager payManager;

	CancelListener(PayManager payManager)
	{
		this.payManager = payManager;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {

		payManager.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

	}
}
