/*
 * Shows the static recharge explanation page; the back button is the only view given this
 * listener, so any click here finishes the screen.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvevio.m.R;

/**
 * 充值说明
 */
public class RechargeExplainAct extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recharge_explain);
		setTitleRes(R.string.recharge_explain_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
