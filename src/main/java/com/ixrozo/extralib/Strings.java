/*
 * Resource ids from the app's R for the payment dialog's title, message, confirm and cancel
 * buttons.
 */
package com.ixrozo.extralib;

import com.lanvevio.m.R;

/** String resources the payment dialogs show. */
public final class Strings {
	public static final int dialogTitle = R.string.comm_pro;
	public static final int dialogMessage = R.string.core_pay_install;
	public static final int confirm = R.string.comm_ok;
	public static final int cancel = R.string.comm_cancel;
}
