/*
 * Click handler for the continue button of the confirmation dialog that RebindSecondFragment shows
 * before binding the new phone.
 */
package com.lanvevio.fragment;

import android.view.View;

import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.api.RebindApi;

final class ConfirmBindListener implements View.OnClickListener {
	final RebindSecondFragment fragment;
	private final BaseDialog dialog;

	ConfirmBindListener(RebindSecondFragment fragment,
			BaseDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// Only the typed code goes into the request; the number saved on success is read again
		// from phoneInput by RebindSecondCallback.
		RebindApi.bindNewPhone(fragment.codeInput.getText().toString(), fragment.callback);
	}
}
