/*
 * Tests the recharge flow against the local BackendServer. It covers the offer page with built-in
 * and fetched offers, balance refresh, refresh throttling and exit, the payment ways an offer
 * leads to, an online payment that ends unpaid, and recharge cards with their per-type input
 * checks. login() resets the server, signs in user 10001 with no cached balance and makes
 * AsyncTasks run inline; the account handle shows the server balance, seeded at 50. card() and
 * submit() build a card screen for the offer and send its form, so tests check both refused input
 * and credited amounts.
 */
package com.lanvevio.activity;

import static com.lanvevio.Helpers.await;
import static com.lanvevio.Helpers.dialogText;
import static com.lanvevio.Helpers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;
import com.lanvevio.m.R;
import com.lanvevio.stub.BackendServer;
import com.lanvevio.util.AppUtils;
import com.unionpay.uppay.PayActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	/**
	 * The json extra given to every card screen; accepted type 0 and type 1 cards each add 50,
	 * taking the seeded 50 to 150 in the card-check test.
	 */
	private static final String OFFER = "{\"title\":\"50元套餐\",\"price\":50,\"type\":2,\"buyNum\":1}";
	private BackendServer server;
	private BackendServer.Account account;

	@Before
	public void login() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = BackendServer.start();
		server.reset();
		account = server.account(Collections.singletonMap("uid", "10001"));
		SelectionState s = SelectionState.getInstance();
		s.userId = s.kcid = "10001";
		s.account = s.phone = "13800138000";
		s.password = "123456";
		// With no cached balance, the shown balance has to come from the server.
		s.balance = null;
		PayRequest.getInstance().setUser("10001", "123456");
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * rcCard picks the card type; 0, 1 and 2 match the way_mobile, way_unicom and way_bobo
	 * buttons, as the ways test shows.
	 */
	private static RechargeCardActivity card(int rcCard) {
		Intent i = new Intent().putExtra("rcCard", rcCard).putExtra("json", OFFER);
		return Robolectric.buildActivity(RechargeCardActivity.class, i).setup().get();
	}

	private static void submit(RechargeCardActivity a, String number, String password) {
		((EditText) a.findViewById(R.id.etCardNum)).setText(number);
		((EditText) a.findViewById(R.id.etCardPwd)).setText(password);
		a.findViewById(R.id.btnSubmit).performClick();
	}

	@Test
	public void offersBalanceAndExit() throws Exception {
		// After create() only, the screen shows its built-in offers; start and resume bring the
		// server's offers, which replace them and are cached under rechargeInfo.
		ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class).create();
		RechargeActivity a = c.get();
		ViewGroup year = (ViewGroup) a.findViewById(R.id.linyear);
		assertEquals("100元", text(a.findViewById(R.id.rlyt_hotmealy), R.id.tv_money));
		assertEquals(3, year.getChildCount());
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.vg_month)).getChildCount());

		c.start().resume();
		await(() -> "200元".equals(text(a.findViewById(R.id.rlyt_hotmealy), R.id.tv_money)));
		assertEquals("100元套餐", text(year.getChildAt(0), R.id.tv_name));
		assertTrue(AppUtils.getPreferences(a).getString("rechargeInfo", "").contains("C200"));

		// The server balance is changed directly; clicking the balance area shows the spinner
		// until the new value arrives, formatted with two decimals (12.5 → 12.50).
		account.balance = 12.5;
		a.findViewById(R.id.llyt_balance).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.prbRefresh).getVisibility());
		await(() -> "12.50".equals(text(a, R.id.tv_balance)));
		assertEquals(View.GONE, a.findViewById(R.id.prbRefresh).getVisibility());

		a.findViewById(R.id.tv_left).performClick();
		assertEquals(RechargeExplainAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// the offers are asked again only after a minute
		int[] asked = { 0 };
		// The server now counts getRechargeInfo calls: a resume right after the load asks nothing,
		// while moving lastRefreshTime back 61 000 ms, past the one-minute limit, makes the next
		// resume ask once.
		server.on("getRechargeInfo", p -> BackendServer.ok().put("rechargeInfo", new JSONArray().put(asked[0]++)));
		c.pause().resume();
		assertEquals(0, asked[0]);
		Field last = RechargeActivity.class.getDeclaredField("lastRefreshTime");
		last.setAccessible(true);
		last.setLong(a, last.getLong(a) - 61000);
		c.pause().resume();
		assertEquals(1, asked[0]);

		// The two back presses are 1000 ms apart by event time; the first leaves the screen open,
		// the second finishes it.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(100000, 100000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		assertTrue(!a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(101000, 101000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		assertTrue(a.isFinishing());
		// once closed, the balance broadcast no longer reaches it
		c.pause().stop().destroy();
		// balanceReceiver must be unregistered on destroy, checked against the application's
		// registered receivers.
		assertTrue(shadowOf(a.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver == a.balanceReceiver));
	}

	@Test
	public void offerOpensWaysAndOnlinePaymentEndsUnpaid() throws Exception {
		RechargeActivity r = Robolectric.setupActivity(RechargeActivity.class);
		((ViewGroup) r.findViewById(R.id.linyear)).getChildAt(1).performClick();
		// Child 1 of the yearly list is the C50 offer, passed on whole as the json extra.
		Intent way = shadowOf(r).getNextStartedActivity();
		assertEquals(RechargeWayActivity.class.getName(), way.getComponent().getClassName());
		assertEquals("C50", new JSONObject(way.getStringExtra("json")).getString("goodsId"));

		RechargeWayActivity a = Robolectric.buildActivity(RechargeWayActivity.class, way).setup().get();
		int[] cards = { R.id.way_mobile, R.id.way_unicom, R.id.way_bobo };
		// Each card way starts RechargeCardActivity with its index as rcCard and the offer json
		// unchanged.
		for (int i = 0; i < 3; i++) {
			a.findViewById(cards[i]).performClick();
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(RechargeCardActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(i, next.getIntExtra("rcCard", -1));
			assertEquals(way.getStringExtra("json"), next.getStringExtra("json"));
		}

		a.findViewById(R.id.way_alipay).performClick();
		// Without the wallet app installed, this way ends in a toast that appears asynchronously,
		// hence the wait.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("未安装支付宝"));

		a.findViewById(R.id.way_unionpay).performClick();
		// Other activities may be started on the way, so the for-result queue is drained until the
		// pay library's PayActivity shows up; its tn extra carries the order number from the
		// server.
		Intent[] started = { null };
		await(() -> {
			ShadowActivity.IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
			started[0] = f != null && f.intent.getComponent().getClassName().equals(PayActivity.class.getName()) ? f.intent : started[0];
			return started[0] != null;
		});
		Intent pay = started[0];
		assertEquals("U10001-2", pay.getStringExtra("tn"));
		// The pay screen is built and its result handed back to the ways screen, which reports
		// cancellation; the server balance stays at the seeded 50.
		Activity screen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		shadowOf(a).receiveResult(pay, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertTrue(dialogText().contains("支付已取消"));
		assertEquals(50.0, account.balance, 0);
	}

	@Test
	public void boboCardCreditsOnceAndBalanceRefreshes() throws Exception {
		RechargeCardActivity a = card(2);
		// Type 2 cards need no number, so that field is hidden and an empty number passes.
		assertEquals(View.GONE, a.findViewById(R.id.etCardNum).getVisibility());
		// The spaced password adds 20 (50 → 70) and the cached balance follows as 70.00; the same
		// digits sent again without the space fail, as does an unknown password, so the balance
		// stays 70.
		submit(a, "", "8888 6666");
		await(() -> dialogText().contains("充值成功"));
		assertEquals(70.0, account.balance, 0);
		await(() -> "70.00".equals(SelectionState.getInstance().balance));
		submit(a, "", "88886666");
		await(() -> dialogText().contains("充值失败"));
		submit(a, "", "12345678");
		await(() -> dialogText().contains("充值失败"));
		assertEquals(70.0, account.balance, 0);
	}

	@Test
	public void cardChecksPerTypeBeforeAnyRequest() throws Exception {
		// type, number, password, the field refused (0 number, 1 password)
		Object[][] refused = { { 0, "1234567890123", "123456789012345678", 0 }, { 0, "13572468013572468", "12345678901234567", 1 },
				{ 0, "1357246801", "123456789", 1 }, { 0, "1357246801234567", "123456789012345678", 1 },
				{ 1, "12345678901234", "1234567890123456789", 0 }, { 1, "975318642097531", "123456789012345678", 1 },
				{ 2, "", "1234567", 1 } };
		// Each refused row must set an error on the named field and show no dialog. For type 0, a
		// 17-digit number with a 17-digit password is refused on the password, while the same
		// number with 18 digits passes below.
		for (Object[] r : refused) {
			RechargeCardActivity a = card((Integer) r[0]);
			submit(a, (String) r[1], (String) r[2]);
			EditText field = (EditText) a.findViewById((Integer) r[3] == 0 ? R.id.etCardNum : R.id.etCardPwd);
			assertNotNull(field.getError());
			assertNull(ShadowDialog.getLatestDialog());
		}

		RechargeCardActivity a = card(0);
		submit(a, "13572468013572468", "246801357924680135");
		// The number field is regrouped in blocks of four, so 17 digits become 1357 2468 0135 7246
		// 8.
		assertEquals("1357 2468 0135 7246 8", text(a, R.id.etCardNum));
		await(() -> dialogText().contains("充值成功"));
		a = card(1);
		submit(a, "975318642097531", "8642097531864209753");
		await(() -> dialogText().contains("充值成功"));
		// Two accepted cards at 50 each: 50 + 50 + 50 = 150.
		assertEquals(150.0, account.balance, 0);
		// tv_right clears the form, leaving the password field empty.
		a.findViewById(R.id.tv_right).performClick();
		assertEquals("", text(a, R.id.etCardPwd));
	}

	@Test
	public void explainAndVipShowTheirContent() {
		RechargeExplainAct e = Robolectric.setupActivity(RechargeExplainAct.class);
		assertEquals("充值说明", text(e, R.id.tv_title));
		assertTrue(texts(e.getWindow().getDecorView()).contains(e.getString(R.string.recharge_explain_text)));
		VipActivity v = Robolectric.setupActivity(VipActivity.class);
		assertEquals(v.getString(R.string.vip_title), text(v, R.id.tv_title));
		assertTrue(texts(v.getWindow().getDecorView()).contains(v.getString(R.string.recharge_vip_text)));
		// The VIP screen's recharge button opens the main tab on its recharge page and closes the
		// VIP screen.
		v.findViewById(R.id.btnRecharge).performClick();
		Intent tab = shadowOf(v).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), tab.getComponent().getClassName());
		assertEquals("RechargeActivity", tab.getStringExtra("tab"));
		assertTrue(v.isFinishing());
	}
}
