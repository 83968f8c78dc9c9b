/*
 * Offers two ways to earn. The comment button opens the market page for this app and starts a
 * PackageWatchRunnable thread, which shares watching and runTime with this screen; once the stay
 * is long enough, the reward request runs through GoodCommentCallback. The offer wall opens
 * WallActivity. AwardReceiver listens for the notice-center and award broadcasts, and each resume
 * sends message 3 to EarnMessageHandler.
 */
package com.lanvevio.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvevio.m.R;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.RequestTask;

import java.util.List;

/**
 * 赚话费: the good-comment reward (the market must stay in front long enough) and the offer wall.
 */
public class EarnActivity extends BaseActivity implements View.OnClickListener {
	final EarnMessageHandler handler = new EarnMessageHandler(this);
	private final AwardReceiver awardReceiver = new AwardReceiver(this);
	/**
	 * Volatile so that a value set on one thread, such as watching being cleared in onDestroy, is
	 * seen by the watch thread.
	 */
	volatile boolean watching;
	volatile int runTime;
	private Button commentButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_earn);
		setTitleRes(R.string.earn_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		commentButton = (Button) findViewById(R.id.earn_comment);
		commentButton.setOnClickListener(this);
		findViewById(R.id.earn_wall).setOnClickListener(this);
		IntentFilter filter = new IntentFilter("cn.bobo.notice.center");
		filter.addAction("com.ixrozo.adskd.award");
		registerReceiver(awardReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	protected void onDestroy() {
		watching = false;
		unregisterReceiver(awardReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.earn_comment:
			Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
			// NEW_TASK lets the market open in its own task.
			market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(market);
			new Thread(new PackageWatchRunnable(this)).start();
			break;
		case R.id.earn_wall:
			startTargetActivity(WallActivity.class);
			break;
		}
	}

	/** The package of the app in front. */
	String getTopPackageName() {
		List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1);
		// getRunningTasks(1) gives at most one task; an empty list counts as this app still being
		// in front.
		return tasks.isEmpty() ? getPackageName() : tasks.get(0).topActivity.getPackageName();
	}

	/** From the watch thread: the market stayed in front long enough, ask for the reward. */
	void onStayTimeReached() {
		// Called off the main thread, so starting the request is posted to the handler's thread.
		handler.post(new Runnable() {
			public void run() {
				new RequestTask(EarnActivity.this, new GoodCommentCallback(EarnActivity.this)).execute();
			}
		});
	}

	void refresh() {
		handler.sendEmptyMessage(3);
	}

	/** Tells whether this account already had the good-comment reward. */
	void updateViews() {
		String account = SelectionState.getInstance().account;
		// A null account never counts as rewarded; otherwise the saved account name must match
		// exactly.
		boolean given = account != null && account.equals(getPrefs().getString("EARN_HAOPING_FIRST", ""));
		commentButton.setText(given ? R.string.earn_comment_done : R.string.earn_comment);
	}
}
