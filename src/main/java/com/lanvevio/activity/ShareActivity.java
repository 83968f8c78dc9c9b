/*
 * Builds the share text from the draw position and sends it as plain text through the system
 * chooser, so any app that takes text can receive it.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.m.R;

/**
 * Shares the prize drawn ("DrawPosition") as text through the apps that take it.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
	private TextView shareText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_share);
		setTitleRes(R.string.share_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		shareText = (TextView) findViewById(R.id.share_text);
		// The 0-based "DrawPosition" is shown 1-based: position 2 shows 3, and a missing extra
		// shows 1.
		shareText.setText(getString(R.string.share_text, getIntent().getIntExtra("DrawPosition", 0) + 1));
		findViewById(R.id.share_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.share_send:
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			// Sends the text as displayed, so it matches what the user sees on screen.
			send.putExtra(Intent.EXTRA_TEXT, shareText.getText().toString());
			startActivity(Intent.createChooser(send, getString(R.string.share_title)));
			break;
		}
	}
}
