// Stand-in for the Alipay SDK's pay call (com.alipay.android.h): nothing is paid; it hands the caller's handler the
// result of a payment the user did not complete (status 6001), as message 1.
package com.alipay.android;

import android.app.Activity;
import android.os.Handler;

public final class h {

	public final boolean a(String orderInfo, Handler handler, Activity activity) {
		handler.obtainMessage(1, "resultStatus={6001};memo={};result={}").sendToTarget();
		return true;
	}
}
