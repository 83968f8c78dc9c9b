// Stand-in for the Alipay SDK's install refusal (com.alipay.android.g): closes the prompt.
package com.alipay.android;

import android.content.DialogInterface;

final class g implements DialogInterface.OnClickListener {

	g(c aliPay) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
