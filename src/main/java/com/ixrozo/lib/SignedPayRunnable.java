/*
 * Runs on the UI thread after OrderThread stores the order id. Behind two checks, it builds an
 * order string of key="value" pairs joined by & from goodsInfo, orderids[0] and the notify URL.
 * The value that o.a returns for that string is URL-encoded and appended as sign, with sign_type
 * RSA. The whole string then goes to h.a together with payManager.handler, whose case 1 parses
 * resultStatus replies. When h.a returns true, the progress dialog is replaced by a fresh one.
 */
package com.ixrozo.lib;

import com.alipay.android.b;
import com.alipay.android.c;
import com.alipay.android.h;
import com.alipay.android.o;

import java.net.URLEncoder;

final class SignedPayRunnable implements Runnable {

	private final String[] orderids;

	private final String url;
	
	final PayManager payManager;

	SignedPayRunnable(PayManager payManager, String[] orderids, String url) {
		this.payManager = payManager;
		this.orderids = orderids;
		this.url = url;
	}

	public final void run() {

		c ainfo = new c(this.payManager.activity);
		boolean isMobile_spExist = ainfo.a();

		if (isMobile_spExist) {
			boolean isSecurity_payPlugInExist = "".length() > 0 && "".length() > 0;

			if (isSecurity_payPlugInExist) {
				try {

					// Example: price 6 and buyNum 3 give total_fee 18; a missing price, buyNum or
					// title throws, and the catch below only logs it.
					int total_fee = this.payManager.goodsInfo.getInt("price")
							* this.payManager.goodsInfo.getInt("buyNum");

					String title = this.payManager.goodsInfo.getString("title");

					String orderInfo = "";
					orderInfo += "partner" + "=" + "\""
							+ "YOUR_PARTNER_ID" + "\"";
					orderInfo += "&";

					orderInfo += "seller" + "=" + "\"" + "YOUR_PARTNER_ID"
							+ "\"";
					orderInfo += "&";

					orderInfo += "out_trade_no" + "=" + "\"" + orderids[0]
							+ "\"";
					orderInfo += "&";

					orderInfo += "subject" + "=" + "\"" + "充值"
							+ "\"";

					orderInfo += "&";

					orderInfo += "body" + "=" + "\"" + title
							+ "\"";
					orderInfo += "&";

					orderInfo += "total_fee" + "=" + "\"" + total_fee
							+ "\"";
					orderInfo += "&";

					orderInfo += "notify_url" + "=" + "\"" + url
							+ "\"";

					String info = orderInfo;

					String sign = o.a(info,
							"");
					// The one-argument URLEncoder.encode uses the platform default charset.
					sign = URLEncoder.encode(sign);

					info += "&";

					info += "sign" + "=" + "\"" + (sign) + "\"";
					info += "&";
					info += "sign_type" + "=" + "\"" + ("RSA") + "\"";

					h payTask = new h();
					boolean ret = payTask.a(info, this.payManager.handler,
							this.payManager.activity);

					if (ret) {

						// The old dialog is dismissed before a new one is stored, so it is not
						// left on screen without a reference.
						try {
							if (this.payManager.progressDialog != null) {
								this.payManager.progressDialog.dismiss();
								this.payManager.progressDialog = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						this.payManager.progressDialog = b.a(this.payManager.activity, "",
								this.payManager.cancelListener);
					}
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		}
	}
}
