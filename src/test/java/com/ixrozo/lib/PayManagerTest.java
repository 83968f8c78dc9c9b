/*
 * Robolectric tests that PayManager results reach the Handler given to its constructor. Each
 * message is recorded as "what/arg1/obj" and read back oldest first by next(). The stub backend is
 * started and reset before each test. The second test points PayRequest at a port with nothing
 * listening, then restores the configured server URL.
 */
package com.ixrozo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvevio.Helpers;
import com.lanvevio.m.R;
import com.lanvevio.stub.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	private final List<String> results = new ArrayList<String>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			results.add(msg.what + "/" + msg.arg1 + "/" + msg.obj);
		}
	};
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		BackendServer.start().reset();
		activity = Robolectric.setupActivity(Activity.class);
	}

	private PayManager pay(String account) throws Exception {
		// Every call uses the same password and 30-yuan order; only the account varies.
		return new PayManager(activity, account, "123456", new JSONObject("{\"title\":\"30元套餐\",\"price\":30,\"type\":2,\"buyNum\":1}"), handler);
	}

	private String next() throws Exception {
		// Waits through Helpers.await until a result has been recorded, then removes the oldest
		// one.
		Helpers.await(() -> !results.isEmpty());
		return results.remove(0);
	}

	@Test
	public void resultsReachTheCallersHandler() throws Exception {
		pay("13800138000").startRecharge("BOBO20240100");
		// cancelling the progress sends the activity a back key; the result still comes
		ShadowDialog.getLatestDialog().cancel();
		// The recharge result still arrives after the cancel, with what 0, arg1 98 and an empty
		// obj.
		assertEquals("0/98/", next());
		pay("13800138000").startCharge("1357246801", "24680135");
		assertEquals("0/211/", next());
		pay("13800138000").startQuery("975318642097531", "0000000000000000000");
		assertEquals("1/213/1", next());
		// no session: the server refuses the charge and the online orders
		pay("nobody").startCharge("1357246801", "24680135");
		assertEquals("1/211/1", next());
		pay("nobody").payByAlipay("");
		assertEquals("1/31/", next());
		pay("nobody").payByUnionPay();
		assertEquals("1/31/", next());
	}

	@Test
	public void noServerAnswerIs404() throws Exception {
		// Nothing listens on port 1 of loopback, so the request cannot connect and the result
		// carries 404.
		PayRequest.setConfig("http://127.0.0.1:1/mobile/", "0", "1.2");
		try {
			pay("13800138000").startRecharge("88886666");
			assertEquals("1/98/404", next());
		} finally {
			PayRequest.setConfig(activity.getString(R.string.server_url), "0", "1.2");
		}
		// Exactly one message came for the failed request; nothing follows the 404.
		assertTrue(results.isEmpty());
	}
}
