/*
 * Ranking screen: onCreate attaches a RankAdapter to the list view and then starts a RankTask, so
 * the adapter exists before the task runs. The lottery button opens LotteryActivity, and the left
 * title button closes the screen.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.m.R;

import org.json.JSONArray;

public class RankActivity extends BaseActivity implements View.OnClickListener{
	TextView rankTextView ; 
	TextView lotteryTextView ; 
	RankAdapter rankAdapter ; 
	JSONArray rankData ; 
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.tv_left:
			finish() ; 
			break ; 
		case R.id.bt_lottery:
			startTargetActivity(LotteryActivity.class) ; 
			break ; 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_rank);
		setTitleRes(R.string.rank_title) ; 
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		
		rankTextView = (TextView) findViewById(R.id.tv_rank);
		lotteryTextView = (TextView) findViewById(R.id.tv_lottery) ; 
		
		ListView listView = (ListView) findViewById(R.id.lv_rank) ; 
		findViewById(R.id.bt_lottery).setOnClickListener(this);
		
		rankAdapter = new RankAdapter(this) ; 
		listView.setAdapter(rankAdapter) ; 
		
		// The task starts last, after every view and the adapter are in place.
		new RankTask(this).execute() ; 
	}
	
}
