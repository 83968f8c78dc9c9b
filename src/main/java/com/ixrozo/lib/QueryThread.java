/*
 * Background thread behind startQuery: it sends the account number and password as paytype 213 and
 * posts 886 to dismiss the progress dialog. It then hands the reply, possibly null, to
 * QueryResultRunnable on the UI thread.
 */
package com.ixrozo.lib;

import org.json.JSONObject;

/*--------------卡号请求线程（类型213）-------*/
final class QueryThread extends Thread {

	private final String accountNo;

	private final String accountPwd;
	
	final PayManager payManager;

	QueryThread(PayManager payManager, String cardno, String cardpwd) {
		super();
		this.payManager = payManager;
		this.accountNo = cardno;
		this.accountPwd = cardpwd;
	}

	@Override
	public final void run() {

		JSONObject json = payManager.buildChargeParams(213, accountNo, accountPwd);

		payManager.handler.sendEmptyMessage(886);

		this.payManager.activity.runOnUiThread(new QueryResultRunnable(this, json));
	}
}
