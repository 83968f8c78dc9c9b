/*
 * Click handler for the cancel button of the rebind confirmation dialog: it only closes the
 * dialog, so no bind request is sent.
 */
package com.lanvevio.fragment;

import android.view.View;

import com.lanvevio.view.BaseDialog;

final class CancelBindListener implements View.OnClickListener {
	final RebindSecondFragment fragment;
	private final BaseDialog dialog;

	CancelBindListener(RebindSecondFragment fragment,
			BaseDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
