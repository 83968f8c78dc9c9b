/*
 * These tests cover the signed-in session: restoring a saved session at start, logging in from
 * LoginActivity, loading the balance, and the error results of PayRequest. setUp makes AsyncTask
 * work run inline, resets the BackendServer, and clears both the SelectionState fields and the
 * PayRequest user, so every test starts signed out. login() types both fields, taps the button and
 * idles the main looper, so the server's answer has been handled when it returns.
 */
package com.lanvevio.activity;

import static com.lanvevio.Helpers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvevio.Helpers;
import com.lanvevio.m.R;
import com.lanvevio.stub.BackendServer;
import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	private BackendServer server;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// AsyncTask bodies run on the calling thread, so one idle() after a click handles the
		// whole login round trip.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = BackendServer.start();
		server.reset();
		SelectionState s = SelectionState.getInstance();
		// The chained assignment sets every session field to null, including balance, which is
		// held as a string.
		s.account = s.userId = s.kcid = s.phone = s.password = s.balance = null;
		PayRequest.getInstance().setUser("", "");
	}

	private LoginActivity login(String account, String password) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		a.accountEdit.setText(account);
		a.passwordEdit.setText(password);
		a.findViewById(R.id.core_login_button).performClick();
		idle();
		return a;
	}

	@Test
	public void startRestoresSavedSessionAndTalksToServer() throws Exception {
		// The saved preferences describe user 10002. Calling onCreate again must restore that
		// session, so the main tab stays open and the balance loads as 0.00.
		AppUtils.getPreferences(app).edit().putString("uid", "10002").putString("password", "654321")
				.putString("phone", "13900139000").commit();
		BoBoApplication.instance.onCreate();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		assertFalse(main.isFinishing());
		AccountActivity a = Robolectric.setupActivity(AccountActivity.class);
		Helpers.await(() -> a.balanceText.getVisibility() == View.VISIBLE);
		assertTrue(a.balanceText.getText().toString().contains("0.00"));
	}

	@Test
	public void loginKeepsSessionAndOpensMainTab() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CheckBox) a.findViewById(R.id.core_login_show_password)).setChecked(true);
		// Checking the show-password box must switch the field to visible-password input.
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, a.passwordEdit.getInputType());
		a = login("13800138000", "123456");
		SelectionState s = SelectionState.getInstance();
		assertEquals("10001", s.userId);
		assertEquals("50.00", s.balance);
		// The uid must also be saved in the preferences, which is what the start-up test restores
		// from.
		assertEquals("10001", AppUtils.getPreferences(app).getString("uid", null));
		assertTrue(a.isFinishing());
		assertEquals(MainTabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// the session goes with every request
		assertEquals("50.00", PayRequest.getInstance().request("balance").getString("balance"));
	}

	@Test
	public void loginRefusesEmptyFieldsAndShowsServerRefusal() {
		// An empty field sets an error on that field and sends no request, so lastRequest stays
		// null.
		LoginActivity a = login("", "123456");
		assertNotNull(a.accountEdit.getError());
		assertNull(a.lastRequest);
		a = login("13800138000", "");
		assertNotNull(a.passwordEdit.getError());
		assertNull(a.lastRequest);

		// A wrong password gives result code "1" and leaves the session signed out. The server's
		// message shows in a dialog.
		a = login("13800138000", "000000");
		assertFalse(a.isFinishing());
		assertEquals("1", a.resultCode);
		assertNull(SelectionState.getInstance().userId);
		TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
		assertEquals("密码错误, 请重新输入", msg.getText().toString());
	}

	@Test
	public void loadBalanceStoresAndBroadcasts() {
		PayRequest.getInstance().setUser("10001", "123456");
		// A balance of 12.5 on the server is stored in the session as the text "12.50".
		server.account(Collections.singletonMap("uid", "10001")).balance = 12.5;
		final List<String> seen = new ArrayList<String>();
		app.registerReceiver(new BroadcastReceiver() {
			// The receiver records the session balance at the moment of the broadcast, so the list
			// shows both that the value was stored first and that exactly one broadcast came.
			public void onReceive(Context c, Intent i) {
				seen.add(SelectionState.getInstance().balance);
			}
		}, new IntentFilter("com.okboo.balance.update"));
		BoBoApplication.instance.loadBalance(0);
		idle();
		assertEquals(Collections.singletonList("12.50"), seen);
	}

	@Test
	public void payRequestErrorPaths() throws Exception {
		PayRequest pr = PayRequest.getInstance();
		// With no user set, PayRequest gives result "1", success false and a sign-in message.
		assertEquals("1", pr.request("balance").getString("result"));
		assertFalse(pr.success);
		assertEquals("请先登录", pr.message);
		// Port 1 on localhost refuses the connection, so request returns null. The finally block
		// restores the server URL from resources, so a failed assertion cannot leave later tests
		// pointed at it.
		PayRequest.setConfig("http://127.0.0.1:1/mobile/", "0", "1.2");
		try {
			assertNull(pr.request("balance"));
			assertFalse(pr.success);
		} finally {
			PayRequest.setConfig(app.getString(R.string.server_url), "0", "1.2");
		}
	}
}
