// Stand-in for the Alipay SDK's progress helper (com.alipay.android.b): shows the progress dialog PayManager keeps.
package com.alipay.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public final class b {

	public static ProgressDialog a(Activity activity, String message, DialogInterface.OnCancelListener cancelListener) {
		return ProgressDialog.show(activity, null, message, false, true, cancelListener);
	}
}
