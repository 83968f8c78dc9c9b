// Stand-in for the Alipay SDK's result check (com.alipay.android.n): a() is 1 when the result carries a signature (which
// the stand-in cannot verify), else 0.
package com.alipay.android;

public final class n {

	private final String a;

	public n(String result) {
		a = result;
	}

	public final int a() {
		return a.contains("sign=") ? 1 : 0;
	}
}
