/*
 * Shows the layout_first_pro tip, with a FinishOnTouchListener attached to its main_first_pro
 * view.
 */
package com.lanvevio.activity;

import android.os.Bundle;

import com.lanvevio.m.R;

/**
 * 首次使用提示: any touch closes it.
 */
public class FirstProAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_first_pro);
		findViewById(R.id.main_first_pro).setOnTouchListener(new FinishOnTouchListener(this));
	}
}
