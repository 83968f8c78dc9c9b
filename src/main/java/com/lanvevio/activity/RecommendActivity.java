package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.m.R;

/**
 * Recommending the app to the contact of the row ("name", "phone").
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recommend);
		setTitleRes(R.string.contacts_recommend_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.contacts_back, this);
		((TextView) findViewById(R.id.recommend_contact)).setText(getIntent().getStringExtra("name") + "\n" + getIntent().getStringExtra("phone"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
