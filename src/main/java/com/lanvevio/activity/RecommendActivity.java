/*
 * Shows the contact passed as "name" and "phone". The "more" button opens ContactsActivity in
 * select mode, and on RESULT_OK each returned phone is appended on its own line. Any other click
 * finishes the screen.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.m.R;

/**
 * Recommending the app to the contact of the row ("name", "phone"); more friends are picked in
 * ContactsActivity's select mode.
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_recommend);
		setTitleRes(R.string.contacts_recommend_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.contacts_back, this);
		((TextView) findViewById(R.id.recommend_contact)).setText(getIntent().getStringExtra("name") + "\n" + getIntent().getStringExtra("phone"));
		findViewById(R.id.recommend_more).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.recommend_more) {
			// The request code 0 is not checked when the result comes back.
			startActivityForResult(new Intent(this, ContactsActivity.class).putExtra("selectRecommendContact", true), 0);
			return;
		}
		// The back button is the only other view given this listener.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			TextView contact = (TextView) findViewById(R.id.recommend_contact);
			// Expects the picked numbers as the "phones" string list.
			for (String phone : data.getStringArrayListExtra("phones")) {
				contact.append("\n" + phone);
			}
		}
	}
}
