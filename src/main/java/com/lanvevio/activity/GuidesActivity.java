package com.lanvevio.activity;

import android.os.Bundle;

import com.lanvevio.m.R;

/**
 * 新手指引: shown on first use and from the user center; close and skip both end it.
 */
public class GuidesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guides);
		findViewById(R.id.main_guide_close).setOnClickListener(new GuidesCloseListener(this));
		findViewById(R.id.main_guide_skip).setOnClickListener(new GuidesSkipListener(this));
	}

	void closeGuide() {
		finish();
	}
}
