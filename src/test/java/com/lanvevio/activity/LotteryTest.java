/*
 * Drives the lottery screens (draw, buying chances with balance, draw record, rules, ranking) and
 * the good-comment reward in EarnActivity against the local BackendServer under Robolectric.
 * Before each test, login() resets the server and writes user 10001 into the SelectionState and
 * PayRequest singletons, so both the screens and direct PayRequest calls act as that user. Direct
 * requests set up server state before an activity opens. The account handle lets assertions read
 * the server-side balance the screens changed. Asynchronous results are awaited, and timed UI
 * steps are advanced by idling the main looper.
 */
package com.lanvevio.activity;

import static com.lanvevio.Helpers.await;
import static com.lanvevio.Helpers.dialogText;
import static com.lanvevio.Helpers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;
import com.lanvevio.m.R;
import com.lanvevio.stub.BackendServer;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Earn, lottery, exchange, record and rules, ranking. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
	/**
	 * Server-side record for uid 10001; its balance is what the server holds, separate from the
	 * cached SelectionState.balance string.
	 */
	private BackendServer.Account account;

	@Before
	public void login() throws Exception {
		BackendServer server = BackendServer.start();
		// reset() clears what earlier tests left on the shared server, so every test starts from
		// the seeded state the asserts rely on, such as three draw chances and a balance of 50.
		server.reset();
		SelectionState s = SelectionState.getInstance();
		s.userId = s.kcid = "10001";
		s.account = s.phone = "13800138000";
		s.balance = "50.00";
		PayRequest.getInstance().setUser("10001", "123456");
		account = server.account(Collections.singletonMap("uid", "10001"));
	}

	@Test
	public void drawLowersChancesAndShowsItsPrize() throws Exception {
		LotteryActivity a = Robolectric.setupActivity(LotteryActivity.class);
		// The counter reads "3" only once the server's chance count has arrived; clicking earlier
		// would race that load.
		await(() -> "3".equals(a.leftCountView.getText().toString()));
		View draw = a.findViewById(R.id.lottery_draw);
		draw.performClick();
		// The button is disabled while the spin runs; five seconds of main-looper time let the
		// spin finish, after which the counter shows 3 − 1 = 2.
		await(() -> !draw.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("2", a.leftCountView.getText().toString());
		// The result dialog shows either a prize or the no-luck text; the first entry of the
		// server's draw log is then read to check that the dialog names the prize actually
		// recorded.
		await(() -> dialogText().contains("话费") || dialogText().contains("下次好运"));
		JSONObject drawn = PayRequest.getInstance().request("getLuckDrawLog").getJSONArray("log").getJSONObject(0);
		assertTrue(dialogText().contains(drawn.getString("name")));
		// drawingPosition is the cell where the spin stopped; its view is found by the id name
		// "lottery_cell" plus that index, and it must keep its label and a non-transparent
		// highlight.
		TextView cell = (TextView) a.findViewById(a.getResources().getIdentifier("lottery_cell" + a.drawingPosition, "id", a.getPackageName()));
		assertEquals("1次", cell.getText().toString());
		assertTrue(((ColorDrawable) cell.getBackground()).getColor() != Color.TRANSPARENT);
	}

	@Test
	public void noChancesLeadToExchange() throws Exception {
		// Three direct draws use up the three seeded chances before the screen opens, so the click
		// below finds none left.
		for (int i = 0; i < 3; i++) {
			PayRequest.getInstance().request("doLuckDraw");
		}
		LotteryActivity a = Robolectric.setupActivity(LotteryActivity.class);
		// prizeCounts turning non-null marks the initial load as done; the OK button of the dialog
		// that follows must lead to LotteryNumActivity.
		await(() -> a.prizeCounts != null);
		a.findViewById(R.id.lottery_draw).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		assertEquals(LotteryNumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exchangeBuysChancesWithBalance() throws Exception {
		LotteryNumActivity a = Robolectric.setupActivity(LotteryNumActivity.class);
		// A ratio of 2 means each chance costs 2.00 of balance, so entering 3 must show 3 × 2 =
		// 6.00 before anything is sent.
		await(() -> a.ratio == 2);
		a.numberInput.setText("3");
		assertTrue(texts(a.getWindow().getDecorView()).contains("6.00"));
		a.confirmButton.performClick();
		// leftCount 6 is the seeded 3 plus the 3 bought, and the server balance drops 50 − 6 = 44.
		await(() -> a.leftCount == 6);
		assertTrue(dialogText().contains("消耗您6.00"));
		assertTrue(dialogText().contains("获得了3次"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("6", a.countText.getText().toString());
		assertEquals(44.0, account.balance, 0.001);

		// The shortage check uses the cached SelectionState balance: 5.00 against a cost of 6.00
		// brings the dialog without a request, so the server still holds 44.
		SelectionState.getInstance().balance = "5.00";
		a.numberInput.setText("3");
		a.confirmButton.performClick();
		assertTrue(dialogText().contains(a.getString(R.string.lottery_num_short)));
		assertEquals(44.0, account.balance, 0.001);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		Intent tab = shadowOf(a).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), tab.getComponent().getClassName());
		assertEquals("RechargeActivity", tab.getStringExtra("tab"));
	}

	@Test
	public void recordListsDrawsAndRulesShow() throws Exception {
		// One direct draw leaves a single record entry; its content string contains the prize name
		// the list row shows.
		String name = PayRequest.getInstance().request("doLuckDraw").getString("content");
		LotteryRecordAct a = Robolectric.setupActivity(LotteryRecordAct.class);
		ListView list = (ListView) a.findViewById(R.id.lottery_record_list);
		await(() -> list.getAdapter().getCount() == 1);
		String prize = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvPrize)).getText().toString();
		assertTrue(name.contains(prize));
		assertEquals(View.GONE, a.findViewById(R.id.tvcharts).getVisibility());

		LotteryRuleAct r = Robolectric.setupActivity(LotteryRuleAct.class);
		await(() -> r.contentView.getText().toString().contains("抽奖机会"));
	}

	@Test
	public void rankingListsRowsAndOpensLottery() throws Exception {
		RankActivity a = Robolectric.setupActivity(RankActivity.class);
		await(() -> a.rankAdapter.getCount() == 4);
		assertEquals("您的昨日排名：3", a.rankTextView.getText().toString());
		assertEquals("3", a.lotteryTextView.getText().toString());
		ListView list = (ListView) a.findViewById(R.id.lv_rank);
		assertEquals("13700137777", ((TextView) a.rankAdapter.getView(1, null, list).findViewById(R.id.tv_uid)).getText().toString());
		a.findViewById(R.id.bt_lottery).performClick();
		assertEquals(LotteryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void goodCommentRewardGivenOnce() throws Exception {
		EarnActivity a = Robolectric.setupActivity(EarnActivity.class);
		// The fake task list makes the market package appear as the top activity, which keeps the
		// watcher started by the comment button counting.
		ActivityManager.RunningTaskInfo market = new ActivityManager.RunningTaskInfo();
		market.topActivity = new ComponentName("com.android.vending", "Market");
		shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(market));
		Button comment = (Button) a.findViewById(R.id.earn_comment);
		long start = SystemClock.uptimeMillis();
		comment.performClick();
		await(() -> "您获得了5分钟赠送话费！".equals(ShadowToast.getTextOfLatestToast()));
		// the watcher pauses a second a pass: the market stayed in front over 30 s
		assertTrue(SystemClock.uptimeMillis() - start > 30000);
		// The reward adds 0.5 on the server: 50 + 0.5 = 50.5.
		assertEquals(50.5, account.balance, 0.001);
		// refresh() reloads the button state and idling applies it, so the label turns to the done
		// text.
		a.refresh();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(a.getString(R.string.earn_comment_done), comment.getText().toString());

		// After clearing local preferences, a second click stores the phone under
		// EARN_HAOPING_FIRST yet shows no toast and leaves 50.5, so the once-only rule does not
		// rest on the local preference alone.
		a.getPrefs().edit().clear().commit();
		int toasts = ShadowToast.shownToastCount();
		comment.performClick();
		await(() -> "13800138000".equals(a.getPrefs().getString("EARN_HAOPING_FIRST", null)));
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(50.5, account.balance, 0.001);
	}
}
