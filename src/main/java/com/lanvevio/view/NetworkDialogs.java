/*
 * Builds and immediately shows a no-network prompt. Its OK button opens the network settings and
 * dismisses the dialog, while its neutral cancel button only dismisses.
 */
package com.lanvevio.view;

import android.content.Context;

import com.lanvevio.m.R;

public final class NetworkDialogs {
	public NetworkDialogs() {
	}

	public static void showNoNetworkDialog(Context ctx) {
		final BaseDialog dlg = new BaseDialog(ctx);
		dlg.setTitle(R.string.comm_pro);
		dlg.setMessageRes(R.string.noNet);
		dlg.setOkButtonById(R.string.netSet, new ConfirmDismissListener(dlg));
		dlg.setNeutralButtonById(R.string.comm_cancel, new DismissOnClickListener(dlg));
		dlg.show();
	}

}
