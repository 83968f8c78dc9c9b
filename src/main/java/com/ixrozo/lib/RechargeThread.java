/*
 * Background thread behind startRecharge: it sends the id in the cardpwd slot, with an empty
 * cardno, under paytype 98 and posts 886 to dismiss the dialog. It then hands the reply to
 * RechargeResultRunnable on the UI thread.
 */
package com.ixrozo.lib;

import org.json.JSONObject;

/*---------充值线程（类型98）---------*/
final class RechargeThread extends Thread {

	private final int type;

	private final String orderNo;
	
	final PayManager payManager;

	RechargeThread(PayManager payManager, String orderNo) {
		super();
		this.payManager = payManager;
		this.type = 98;
		this.orderNo = orderNo;
	}

	@Override
	public final void run() {

		JSONObject json = payManager.buildChargeParams(type, "", orderNo);

		payManager.handler.sendEmptyMessage(886);

		this.payManager.activity.runOnUiThread(new RechargeResultRunnable(this,
				json, type));
	}
}
