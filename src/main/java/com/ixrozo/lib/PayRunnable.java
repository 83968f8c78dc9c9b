/*
 * Runs on the UI thread after PrepayThread stores the order id and starts the UnionPay PayActivity
 * through UPPayAssistEx with orderids[0] and "00".
 */
package com.ixrozo.lib;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

final class PayRunnable implements Runnable {

	private final String[] orderids;

	final PayManager payManager;

	PayRunnable(PayManager payManager, String[] orderids) {
		this.payManager = payManager;
		this.orderids = orderids;
	}

	public final void run() {

		UPPayAssistEx.startPayByJAR(this.payManager.activity, PayActivity.class,
				null, null, orderids[0], "00");

	}
}
