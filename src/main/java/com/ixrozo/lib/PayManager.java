/*
 * Starts the payment flows: each public method stores a ProgressDialog in progressDialog and
 * starts a worker thread that calls buildChargeParams with its own paytype. Workers post 886 to
 * handler, a PayResultHandler, to dismiss the dialog. They report to resultHandler with Messages
 * whose what is 0 on success and whose arg1 names the request type. Both pay methods pass one
 * single-element array to the order thread and to the follow-up runnable, which reads the order id
 * from it.
 */
package com.ixrozo.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Handler;

import com.alipay.android.b;

import org.json.JSONObject;

/*
 * 支付
 */
public final class PayManager {

	/**
	 * Shared by every flow: each start call overwrites it, and PayResultHandler or
	 * SignedPayRunnable dismisses and clears it.
	 */
	ProgressDialog progressDialog = null;

	Handler handler = new PayResultHandler(this);

	DialogInterface.OnCancelListener cancelListener = new CancelListener(this);
	
	private PayRequest payRequest;
	
	/**
	 * The caller's handler for outcomes; it may be null, and every sender checks it first.
	 */
	Handler resultHandler;

	/**
	 * 构造函数
	 * @param activity
	 * @param userId
	 * @param sessionKey
	 * @param goodsInfo
	 * @param resultHandler
	 */
	public PayManager(Activity activity, String userId, String sessionKey, JSONObject goodsInfo, Handler resultHandler){
		PayRequest pr = new PayRequest();
		pr.setUser(userId,sessionKey);
		this.goodsInfo = goodsInfo;
		this.activity = activity;
		this.payRequest = pr;
		this.resultHandler = resultHandler;
	}
	
	JSONObject goodsInfo;
	
	Activity activity;
	
	/**
	 * 充值（类型211）
	 * @param cardno
	 * @param cardpwd
	 */
	public final void startCharge(String cardno, String cardpwd)
	{
		progressDialog = b.a(activity, "",
				cancelListener);

		new ChargeThread(this, cardno, cardpwd).start();
	}
	
	/**
	 * 充值（类型98）
	 * @param id
	 */
	public final void startRecharge(String id)
	{
		progressDialog = b.a(activity, "",
				cancelListener);

		new RechargeThread(this, id).start();
	}
	
	/**
	 * 以卡号和密码发起请求（类型213）
	 * @param cardno
	 * @param cardpwd
	 */
	public final void startQuery(String cardno, String cardpwd)
	{
		progressDialog = b.a(activity, "",
				cancelListener);

		new QueryThread(this, cardno, cardpwd).start();
	}

	/**
	 * 请求支付宝支付订单号
	 * 
	 * @param notifyUrl
	 */
	public final void payByAlipay(String notifyUrl) {

		String[] orderids = new String[1];

		Runnable runnable = new SignedPayRunnable(this, orderids, notifyUrl);

		progressDialog = b.a(activity, "",
				cancelListener);

		new OrderThread(this, orderids, runnable).start();
	}

	/**
	 * 请求银联订单号
	 */
	public final void payByUnionPay() {

		String[] orderids = new String[1];

		Runnable runnable = new PayRunnable(this, orderids);

		progressDialog = b.a(activity, "",
				cancelListener);

		new PrepayThread(this, orderids, runnable).start();
	}

	/**
	 *  支付订单详情
	 * @param paytype
	 * @param cardno
	 * @param cardpwd
	 * @return
	 */
	final JSONObject buildChargeParams(int paytype, String cardno,
			String cardpwd) {

		ContentValues cv = new ContentValues();

		// If goodsInfo lacks price, type or buyNum, getInt throws, the later puts are skipped and
		// the request still goes out with the values put so far.
		try {
			cv.put("src", "55");
			cv.put("paytype", paytype);
			cv.put("cardno", cardno);
			cv.put("cardpwd", cardpwd);
			cv.put("money", goodsInfo.getInt("price"));
			cv.put("goodstype", goodsInfo.getInt("type"));
			cv.put("",  goodsInfo.getInt("buyNum"));
			cv.put("partner", "examplepartner");

		} catch (Exception e) {

		}

		// Returns the parsed reply, or null when the HTTP call or the parsing fails inside
		// sendGet.
		return payRequest.requestWithParams("charge",
				cv);
	}
}
