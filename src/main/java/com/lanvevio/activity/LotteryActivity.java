package com.lanvevio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.lib.RequestTask;

import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;

/**
 * 幸运抽奖: the nine-square grid (eight prize cells around the draw button), its draw animation,
 * the winners marquee and the result dialogs.
 */
public class LotteryActivity extends BaseActivity implements View.OnClickListener {
	// the cells clockwise from the top left; a cell's index is its prize position
	private static final int[] CELL_IDS = {R.id.lottery_cell0, R.id.lottery_cell1, R.id.lottery_cell2,
			R.id.lottery_cell3, R.id.lottery_cell4, R.id.lottery_cell5, R.id.lottery_cell6, R.id.lottery_cell7};
	private static final Random random = new Random();

	final LotteryHandler drawHandler = new LotteryHandler(this);
	final LotteryDrawRunnable drawRunnable = new LotteryDrawRunnable(this);
	final LotteryScrollRunnable scrollRunnable = new LotteryScrollRunnable(this);
	final Handler uiHandler = new Handler();
	private final DrawTimer drawTimer = new DrawTimer();

	int drawStep = -1, drawingPosition = -1;
	int leftCount, statusCode;
	int[] prizeCounts;
	String startTime, endTime, marqueeText, resultContent;
	JSONArray hitList, prizeCountList;
	Bitmap prizeBitmap;
	private String prizeCode;

	TextView leftCountView, startTimeView, endTimeView, marqueeView;
	View timeContainer, noHitView;
	ImageView prizeImage;
	private final TextView[] cells = new TextView[CELL_IDS.length];
	private Button drawButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_lottery);
		setTitleRes(R.string.lottery_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);

		leftCountView = (TextView) findViewById(R.id.lottery_left_count);
		timeContainer = findViewById(R.id.lottery_time);
		startTimeView = (TextView) findViewById(R.id.lottery_start_time);
		endTimeView = (TextView) findViewById(R.id.lottery_end_time);
		prizeImage = (ImageView) findViewById(R.id.lottery_prize_image);
		marqueeView = (TextView) findViewById(R.id.lottery_marquee);
		noHitView = findViewById(R.id.lottery_no_hit);
		for (int i = 0; i < CELL_IDS.length; i++) {
			cells[i] = (TextView) findViewById(CELL_IDS[i]);
		}
		drawButton = (Button) findViewById(R.id.lottery_draw);
		drawButton.setOnClickListener(this);
		findViewById(R.id.lottery_record).setOnClickListener(this);
		findViewById(R.id.lottery_rule).setOnClickListener(this);

		refreshPrizes();
	}

	@Override
	protected void onDestroy() {
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// back from LotteryNumActivity: the chances may have changed
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		refreshPrizes();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.lottery_draw:
			startDraw();
			break;
		case R.id.lottery_record:
			startTargetActivity(LotteryRecordAct.class);
			break;
		case R.id.lottery_rule:
			startTargetActivity(LotteryRuleAct.class);
			break;
		}
	}

	// LotteryInitTask toasts from its background thread
	@Override
	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				LotteryActivity.super.showToast(text);
			}
		});
	}

	/** Loads the page again: chances, dates, winners, prize counts. */
	void refreshPrizes() {
		uiHandler.removeCallbacks(scrollRunnable);
		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		new RequestTask(this, new LotteryInitTask(this)).execute();
	}

	void startDraw() {
		if (leftCount <= 0) {
			showFinalResult(1);
			return;
		}
		new RequestTask(this, new LotteryDrawTask(this, System.currentTimeMillis())).execute();
	}

	/** "Again" of the result dialog: draws once more. */
	void resetPosition() {
		drawingPosition = -1;
		startDraw();
	}

	DrawTimer getDrawTimer() {
		return drawTimer;
	}

	/** A random cell for the animation. */
	static int drawPosition() {
		return random.nextInt(CELL_IDS.length);
	}

	/** Highlights the cell at position; a position of no cell (-1, -100) clears the highlight. */
	void drawLottery(int position) {
		for (int i = 0; i < cells.length; i++) {
			cells[i].setBackgroundColor(i == position ? 0xC0FFC107 : Color.TRANSPARENT);
		}
	}

	/** The winners, one a line. */
	static String scrollText(JSONArray list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.length(); i++) {
			text.append(i == 0 ? "" : "\n").append(list.optString(i));
		}
		return text.toString();
	}

	// from the draw thread
	void refreshPrizeCountList() {
		uiHandler.post(new Runnable() {
			public void run() {
				refreshPrizeCountList(prizeCounts);
			}
		});
	}

	/** Each cell shows how often its prize was won. */
	void refreshPrizeCountList(int[] counts) {
		for (int i = 0; counts != null && i < counts.length && i < cells.length; i++) {
			cells[i].setText(counts[i] + "次");
		}
	}

	/** Runs on LotteryInitTask's background thread; code names the draw whose image it is. */
	void downloadPrizeBitmap(String url, String code) {
		if (prizeBitmap != null && code.equals(prizeCode)) {
			return;
		}
		try {
			InputStream in = new URL(url).openStream();
			prizeBitmap = BitmapFactory.decodeStream(in);
			prizeCode = code;
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 0: the prize drawn; 1: no chances left; 2: the draw failed. */
	void showFinalResult(int type) {
		BaseDialog dialog = new BaseDialog(this);
		dialog.setCancelable(false);
		if (type == 0) {
			dialog.setMessage(resultContent);
			dialog.setOkButton(getString(R.string.lottery_share), new LotteryShareListener(this, dialog));
			dialog.setNeutralButton(getString(R.string.lottery_again), new LotteryResetRefreshListener(this, dialog));
			dialog.setCancelButton(getString(R.string.lottery_close), new LotteryResultDismissListener(this, dialog));
		} else if (type == 1) {
			dialog.setMessage(getString(R.string.lottery_no_chances));
			dialog.setOkButton(getString(R.string.lottery_get_chances), new LotteryGetChancesListener(this, dialog));
			dialog.setCancelButton(getString(R.string.lottery_close), new LotteryCloseListener(this, dialog));
		} else {
			dialog.setMessage(getString(R.string.lottery_failed));
			dialog.setOkButton(getString(R.string.lottery_retry), new LotteryRefreshListener(this, dialog));
			dialog.setCancelButton(getString(R.string.lottery_close), new LotteryResetPositionListener(this, dialog));
		}
		dialog.show();
	}

	/** Keeps the draw button off while a draw's animation runs. */
	final class DrawTimer implements Runnable {
		void start(int delay) {
			drawButton.setEnabled(false);
			uiHandler.postDelayed(this, delay);
		}

		public void run() {
			drawButton.setEnabled(true);
		}
	}
}
