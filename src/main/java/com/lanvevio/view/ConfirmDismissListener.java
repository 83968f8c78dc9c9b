/*
 * On click, opens the network settings and then dismisses the dialog; NetworkDialogs uses it for
 * its OK button.
 */
package com.lanvevio.view;

import android.view.View;

import com.lanvevio.util.AppUtils;

final class ConfirmDismissListener implements View.OnClickListener {

	private final BaseDialog dialog;

	ConfirmDismissListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.openNetworkSettings();
		this.dialog.dismiss();
	}

}
