// Stand-in for the Alipay SDK's client check (com.alipay.android.c): no Alipay client is installed here, so a() tells the
// user so and answers false; nothing is paid.
package com.alipay.android;

import android.content.Context;
import android.widget.Toast;

public final class c {

	final Context a;

	public c(Context context) {
		a = context;
	}

	public final boolean a() {
		Toast.makeText(a, "未安装支付宝客户端, 无法支付", Toast.LENGTH_LONG).show();
		return false;
	}

	// d calls this before its install prompt; the stand-in keeps no progress of its own to close.
	final void b() {
	}
}
