/*
 * Lets the user pick how to pay for the offer passed in as the JSON string "json". It shows the
 * offer's title and price and builds a PayManager from the SelectionState account, password, the
 * offer and RechargeResultHandler. The three card ways open RechargeCardActivity with a card index
 * and the same JSON. Alipay and UnionPay go through PayManager, and the UnionPay page's answer
 * comes back through onActivityResult.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayManager;

import org.json.JSONObject;

/**
 * 选择充值方式: 移动卡, 联通卡, 拨拨卡, 支付宝, 银联
 */
public class RechargeWayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Kept as the raw string so it can be handed to RechargeCardActivity unchanged.
	 */
	private String json ; // 所选套餐
	private PayManager payManager ; 
	private Handler resultHandler = new RechargeResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recharge_way);
		setTitleRes(R.string.recharge_way_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		json = getIntent().getStringExtra("json");
		// If the extra is missing or lacks "title" or "price", the exception is printed and
		// payManager is left unset.
		try {
			JSONObject offer = new JSONObject(json);
			((TextView) findViewById(R.id.tv_way_offer)).setText(offer.getString("title") + "  " + offer.getString("price") + "元");
			payManager = new PayManager(this, SelectionState.getInstance().account, SelectionState.getInstance().password, offer, resultHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each way shares this listener and is told apart by id in onClick.
		int[] ways = {R.id.way_mobile, R.id.way_unicom, R.id.way_bobo, R.id.way_alipay, R.id.way_unionpay};
		for (int id : ways) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.way_mobile:
			openCard(0);
			break;
		case R.id.way_unicom:
			openCard(1);
			break;
		case R.id.way_bobo:
			openCard(2);
			break;
		case R.id.way_alipay:
			// The server_url string resource is passed as the payment server.
			payManager.payByAlipay(getString(R.string.server_url));
			break;
		case R.id.way_unionpay:
			payManager.payByUnionPay();
			break;
		}
	}

	private void openCard(int rcCard) {
		Intent intent = new Intent(this, RechargeCardActivity.class);
		// 0 mobile card, 1 unicom card, 2 bobo card, matching the switch above.
		intent.putExtra("rcCard", rcCard);
		intent.putExtra("json", json);
		startActivity(intent);
	}

	/**
	 * 银联支付页返回: pay_result 为 success, fail 或 cancel
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code is handled alike; a null intent counts as a failed payment.
		String payResult = data == null ? null : data.getStringExtra("pay_result");
		if ("success".equalsIgnoreCase(payResult)) {
			// Success goes through the handler with what 0, giving the same dialog and balance
			// reload as other success paths.
			resultHandler.sendEmptyMessage(0);
		} else {
			// Example: "CANCEL" shows the cancelled message, since the case is ignored; "fail" or
			// a missing value shows the failure message.
			showDialog("", "cancel".equalsIgnoreCase(payResult) ? "支付已取消" : "支付失败");
		}
	}
}
