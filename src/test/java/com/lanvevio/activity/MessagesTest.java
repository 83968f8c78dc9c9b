/*
 * Exercises message storage and the screens built on it: the notice list with single and bulk
 * deletion, the gift and purchase lists, direct MessageHelper queries, and the VIP screen's
 * banner, which opens an ad page. Each test signs in through MainTabTest.signIn and empties the
 * static AdsManager click log. fetch() opens the main screen once so the server's messages are
 * stored before a list screen is built. Rows are read after forcing a layout, since a ListView
 * creates child views only when laid out.
 */
package com.lanvevio.activity;

import static com.lanvevio.activity.MainTabTest.button;
import static com.lanvevio.Helpers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.helper.MessageHelper;
import com.lanvevio.m.R;
import com.ixrozo.ads.AdsManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Before
	public void setUp() throws Exception {
		MainTabTest.signIn();
		// AdsManager.clicks is static and outlives each test, so it is emptied here for the
		// single-click count checked below.
		AdsManager.clicks.clear();
	}

	/** The server's messages, as the main screen fetches them at start. */
	private static void fetch() {
		Robolectric.buildActivity(MainTabActivity.class).setup();
		idle();
	}

	private static View row(ListView list, int i) {
		// measure(0, 0) passes UNSPECIFIED specs, and laying out into 480 × 800 makes the list
		// create its visible rows; getChildAt takes a child index, equal to the adapter position
		// only while the list is at its top.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list.getChildAt(i);
	}

	@Test
	public void messagesDeleteOneThenAll() {
		fetch();
		MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.main_message_list);
		assertEquals(2, list.getCount());
		// Opening the list marks its notices read, so the unread count for the notice category is
		// already 0.
		assertEquals(0, MessageHelper.getInstance().queryUnreadCountByCategory("10001", "notice", "center"));
		// tv_right turns on edit mode, which shows each row's delete button; every delete waits
		// for the dialog's OK.
		a.findViewById(R.id.tv_right).performClick();
		row(list, 0).findViewById(R.id.main_message_delete).performClick();
		button(R.id.btnOk).performClick();
		assertEquals(1, list.getCount());
		assertEquals(1, MessageHelper.getInstance().queryCount("10001", "notice"));
		a.findViewById(R.id.main_message_delete_all).performClick();
		button(R.id.btnOk).performClick();
		assertEquals(0, list.getCount());
		assertEquals(0, MessageHelper.getInstance().queryCount("10001", "notice"));
	}

	@Test
	public void giftIsConfirmedAndPurchaseRemoved() {
		fetch();
		FreeActivity a = Robolectric.buildActivity(FreeActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.main_free_list);
		assertEquals("赠送返还提醒", ((TextView) row(list, 0).findViewById(R.id.main_message_title)).getText().toString());
		// Tapping the gift row and confirming leaves one row and no unread free messages; the
		// purchase button then switches the list to purchase messages, where confirming the last
		// row empties it.
		list.performItemClick(null, 0, 0);
		button(R.id.btnOk).performClick();
		assertEquals(1, list.getCount());
		assertEquals(0, MessageHelper.getInstance().queryUnreadCountByCategory("10001", "free", "center"));
		a.findViewById(R.id.main_free_purchase).performClick();
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		button(R.id.btnOk).performClick();
		assertEquals(0, list.getCount());
		assertEquals(0, MessageHelper.getInstance().queryCount("10001", "purchase"));
	}

	@Test
	public void helperCountsUpdatesAndDeletes() {
		MessageHelper h = MessageHelper.getInstance();
		MessageItem m = new MessageItem();
		m.setAccount("10001");
		m.setCategory("pop");
		m.setType("pop");
		m.setState("0");
		m.setId(7);
		// insertMessage returns the row id, which queryRowId finds again from account, category
		// and the message's own id 7; once deleted, the same query gives -1.
		int rowId = h.insertMessage(m);
		assertEquals(rowId, h.queryRowId("10001", "pop", 7));
		assertEquals(1, h.queryById(rowId).size());

		assertEquals(1, h.queryUnreadCount("10001", "pop"));
		// State "1" marks the message read, so the unread count drops to 0.
		h.updateState(rowId, "1");
		assertEquals(0, h.queryUnreadCountByCategory("10001", "pop", "pop"));
		h.deleteMessage(rowId);
		assertEquals(0, h.queryCount("10001", "pop"));
		assertEquals(-1, h.queryRowId("10001", "pop", 7));
	}

	@Test
	public void bannerTurnsAndTapOpensTheAd() {
		VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
		idle();
		// Two banner images load from the server, and the first indicator starts selected.
		assertEquals(2, a.flipper.getChildCount());
		assertNotNull(((ImageView) a.flipper.getChildAt(0)).getDrawable());
		assertTrue(a.indicators[0].isSelected());
		// Three seconds of looper time turn the flipper once, and the indicators follow the
		// displayed child.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, a.flipper.getDisplayedChild());
		assertTrue(a.indicators[1].isSelected());
		assertFalse(a.indicators[0].isSelected());
		// The tap logs one ad click and starts the web screen with the ad page in its url extra;
		// WebViewActivity shows the ad's title and loads that same url.
		a.flipper.getCurrentView().performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals("http://127.0.0.1:18765/ads/invite.html", web.getStringExtra("url"));
		assertEquals(1, AdsManager.clicks.size());

		WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		assertEquals("邀请好友赚话费", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://127.0.0.1:18765/ads/invite.html", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
