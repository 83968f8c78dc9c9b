/*
 * Manages PayManager's shared progress dialog. Message 886 only dismisses and clears it. Message 1
 * also parses obj as a string carrying resultStatus={...};memo= and, unless new n(strRet).a()
 * returns 1, sends resultHandler either what 0 for status 9000 or what 2 with the status text,
 * both with arg1 31.
 */
package com.ixrozo.lib;

import android.os.Handler;
import android.os.Message;

import com.alipay.android.n;

final class PayResultHandler extends Handler{
	
	final PayManager payManager;

	PayResultHandler(PayManager payManager)
	{
		this.payManager = payManager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {

			// A non-String obj throws here and is caught by the outer try.
			String strRet = (String) msg.obj;
			switch (msg.what) {
			case 1: {
				try {
					if (payManager.progressDialog != null) {
						payManager.progressDialog.dismiss();
						payManager.progressDialog = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// Example: "resultStatus={9000};memo={}" gives start 0+14 and end 18, so
					// res_str is "9000". Without "};memo=" end is -1, substring throws and nothing
					// is forwarded.
					int start = strRet.indexOf("resultStatus=");
					start += "resultStatus={".length();
					int end = strRet.indexOf("};memo=");
					String res_str;
					res_str = strRet.substring(start, end);
					if (new n(strRet).a() != 1) {
						if (res_str.equals("9000")) {

							Message msgObj = new Message();

							msgObj.what = 0;

							if (payManager.resultHandler != null) {
								Message result = new Message();
								result.what = 0;
								result.arg1 = 31;
								result.obj = "";
								payManager.resultHandler.sendMessage(result);
							}

						} else {

							if (payManager.resultHandler != null) {
								Message result = new Message();
								result.what = 2;
								result.arg1 = 31;
								result.obj = "" + res_str;
								payManager.resultHandler.sendMessage(result);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (payManager.progressDialog != null) {
						payManager.progressDialog.dismiss();
						payManager.progressDialog = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			case 886: {
				try {
					if (payManager.progressDialog != null) {
						payManager.progressDialog.dismiss();
						payManager.progressDialog = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
