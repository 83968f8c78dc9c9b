/*
 * Background thread behind payByAlipay: it requests paytype 31 with empty card fields and posts
 * 886 to dismiss the progress dialog. On result 0 it stores the reply's orderid in the shared
 * one-slot array and runs the callback on the UI thread; any other result sends what 1 and arg1 31
 * to resultHandler.
 */
package com.ixrozo.lib;

import android.os.Message;

import org.json.JSONObject;

final class OrderThread extends Thread {

	private final Runnable callback;

	private final String[] orderids;
	
	final PayManager payManager;

	OrderThread(PayManager payManager, String[] orderids, Runnable callback) {
		super();
		this.payManager = payManager;
		this.orderids = orderids;
		this.callback = callback;
	}

	@Override
	public final void run() {

		try {
			JSONObject json = payManager.buildChargeParams(31, "", "");

			payManager.handler.sendEmptyMessage(886);

			if (json.getInt("result") == 0) {

				// The callback reads orderids[0], so the id must be written before runOnUiThread.
				orderids[0] = (json.getString("orderid"));

				this.payManager.activity.runOnUiThread(callback);
			} else {
				if (payManager.resultHandler != null) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = 31;
					msg.obj = "";
					payManager.resultHandler.sendMessage(msg);
				}
			}
		} catch (Exception e) {

			// A null reply or a missing key ends here and is only logged.
			e.printStackTrace();
		}

	}
}
