/*
 * Turns a recharge outcome into a dialog on the given activity; success also asks the application
 * to reload the balance.
 */
package com.lanvevio.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 充值结果: what 0 成功, 其他为失败, obj 为错误码 (404 无网络应答)
 */
final class RechargeResultHandler extends Handler {

	final BaseActivity activity;
	RechargeResultHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.showDialog("", "充值成功");
			BoBoApplication.instance.loadBalance(0);
		} else if ("404".equals(msg.obj)) {
			activity.showDialog("", "网络不给力, 请稍后再试");
		} else {
			// Example: an obj of "E12" gives "充值失败, 错误码: E12", an obj of "" gives just "充值失败", and
			// a null obj appends "null".
			activity.showDialog("", "充值失败" + ("".equals(msg.obj) ? "" : ", 错误码: " + msg.obj));
		}
	}
}
