/*
 * These tests check that CallingActivity asks the server to place a call and writes the call into
 * the phone's call log. setUp makes AsyncTask work run inline, resets the server and loads the
 * contact and call-log data. call() opens the screen for a given user and idles the main looper,
 * so the request and its log writes are finished before any assertion. The call-log entries are
 * counted straight from the CallLog provider by number and type.
 */
package com.lanvevio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.TextView;

import com.ixrozo.lib.PayRequest;
import com.lanvevio.Helpers;
import com.lanvevio.m.R;
import com.lanvevio.stub.BackendServer;
import com.lanvevio.stub.CallApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		// AsyncTask bodies run on the calling thread, so idling the main looper is enough and no
		// await loop is needed.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		BackendServer.start().reset();
		app = Helpers.phoneData();
	}

	private ActivityController<CallingActivity> call(String uid) {
		// The uid decides the outcome: 10001 gets the call placed, and 10002 is refused for low
		// balance.
		PayRequest.getInstance().setUser(uid, "");
		Intent intent = new Intent(app, CallingActivity.class).putExtra("phone", "13912345678")
				.putExtra("name", "李四").putExtra("area", "上海");
		ActivityController<CallingActivity> c = Robolectric.buildActivity(CallingActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	private static String text(CallingActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * This counts the call-log rows matching both number and type, and closes the cursor after
	 * reading the count.
	 */
	private int calls(String number, int type) {
		Cursor c = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, "number = ? and type = ?",
				new String[] { number, String.valueOf(type) }, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	@Test
	public void theServerPlacesTheCallAndItsIncomingLegGivesWayToTheOutgoingEntry() {
		ActivityController<CallingActivity> c = call("10001");
		CallingActivity a = c.get();
		assertEquals("李四", text(a, R.id.tv_name));
		assertEquals("上海", text(a, R.id.calling_area));
		assertEquals("正在为您接通13912345678, 请注意接听来电", text(a, R.id.calling_status));
		assertEquals(1, calls("13912345678", CallLog.Calls.OUTGOING_TYPE));
		// A placed call leaves two entries: the outgoing one to the dialled number and an incoming
		// one from CallApi.LINE.
		assertEquals(1, calls(CallApi.LINE, CallLog.Calls.INCOMING_TYPE));

		a.findViewById(R.id.calling_close).performClick();
		// The whole lifecycle is run to destroy before the incoming entry is checked. After it,
		// only the outgoing entry must remain.
		c.pause().stop().destroy();
		assertEquals(0, calls(CallApi.LINE, CallLog.Calls.INCOMING_TYPE));
		assertEquals(1, calls("13912345678", CallLog.Calls.OUTGOING_TYPE));
	}

	@Test
	public void aRefusedCallShowsTheServersReasonAndLogsNothing() {
		CallingActivity a = call("10002").get();
		// A refused call shows the server's message as the status and logs no outgoing entry.
		assertEquals("余额不足, 请先充值", text(a, R.id.calling_status));
		assertEquals(0, calls("13912345678", CallLog.Calls.OUTGOING_TYPE));
	}
}
