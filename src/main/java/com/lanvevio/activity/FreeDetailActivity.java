/*
 * Shows one MessageItem passed as the serializable "data" extra, with its title in the title bar
 * and its content in the body; a click routed to this listener finishes.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.m.R;

/**
 * 消息详情: the message in "data".
 */
public class FreeDetailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_free_detail);
		MessageItem message = (MessageItem) getIntent().getSerializableExtra("data");
		setTitleText(message.getTitle());
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		((TextView) findViewById(R.id.main_free_detail_content)).setText(message.getContent());
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
