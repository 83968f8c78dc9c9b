/*
 * Shows the user's draw log in a list backed by LotteryChartsAdapter, with a wait dialog up while
 * LotteryLogTask, which is given this activity, runs.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lanvevio.m.R;

import org.json.JSONArray;

/**
 * The user's draws (getLuckDrawLog): date and prize.
 */
public class LotteryRecordAct extends BaseActivity {
	/**
	 * Package-visible, like chartsAdapter, so that code in the package holding this activity can
	 * reach it.
	 */
	JSONArray logs;
	LotteryChartsAdapter chartsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lottery_record);
		setTitleRes(R.string.lottery_record_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, new LotteryRecordCloseListener(this));
		chartsAdapter = new LotteryChartsAdapter(this);
		((ListView) findViewById(R.id.lottery_record_list)).setAdapter(chartsAdapter);
		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		new LotteryLogTask(this).execute();
	}
}
