/*
 * Background thread behind startCharge: it sends the card number and password as paytype 211
 * through buildChargeParams and posts 886 so PayResultHandler dismisses the progress dialog. It
 * then passes the reply, possibly null, to ChargeResultRunnable on the UI thread.
 */
package com.ixrozo.lib;

import org.json.JSONObject;

/*---------------充值线程---------------*/
final class ChargeThread extends Thread {

	private final String cardno;

	private final String cardpwd;
	
	final PayManager payManager;

	ChargeThread(PayManager payManager, String cardno, String cardpwd) {
		super();
		this.payManager = payManager;
		this.cardno = cardno;
		this.cardpwd = cardpwd;
	}

	@Override
	public final void run() {

		JSONObject json = payManager.buildChargeParams(211, cardno, cardpwd);

		payManager.handler.sendEmptyMessage(886);

		this.payManager.activity.runOnUiThread(new ChargeResultRunnable(this, json));
	}
}
