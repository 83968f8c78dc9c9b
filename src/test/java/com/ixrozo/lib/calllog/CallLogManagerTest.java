/*
 * Tests CallLogManager against the call log that Helpers.phoneData seeds, plus two calls added in
 * setUp. One is a short number, which must not form a group, and the other is a formatted number,
 * which must merge into its plain number's group. The tests also check that init returns on an
 * empty log, and how clearReceivedCall picks the call to remove through contactName.
 */
package com.ixrozo.lib.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.provider.CallLog;

import com.lanvevio.Helpers;
import com.lanvevio.stub.HostProviders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogManagerTest {
	private CallLogManager manager;
	private Application app;

	@Before
	public void setUp() {
		app = Helpers.phoneData();
		// a short number is skipped; a formatted one joins its number's group
		HostProviders.addCall(app.getContentResolver(), "10086", null, 2, System.currentTimeMillis());
		HostProviders.addCall(app.getContentResolver(), "+86 138-1234-5678", null, 3, 1000L);
		manager = CallLogManager.getInstance();
		manager.init(app);
	}

	@Test
	public void shortNumbersAreSkippedAndFormattedOnesJoinTheirGroup() {
		assertNull(manager.findGroup("10086"));
		// The three records of 13812345678 include the one added in setUp as "+86 138-1234-5678".
		assertEquals(3, manager.findGroup("13812345678").getRecordCount());
	}

	@Test
	public void initReturnsOnAnEmptyCallLog() throws Exception {
		app.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
		// init runs on its own thread with a 5-second join, so a hang fails assertFalse instead of
		// blocking the run.
		Thread init = new Thread(() -> manager.init(app));
		init.start();
		init.join(5000);
		assertFalse(init.isAlive());
		assertEquals(0, manager.getCallGroups().size());
	}

	@Test
	public void clearReceivedCallRemovesTheLatestIncomingCallOfThatNumber() {
		manager.contactName = "15012345678"; // not the latest incoming call: nothing goes
		manager.clearReceivedCall();
		// contactName is reset even when no call is removed.
		assertNull(manager.contactName);
		assertEquals(3, manager.findGroup("13812345678").getRecordCount());
		manager.contactName = "13812345678";
		manager.clearReceivedCall();
		assertEquals(2, manager.findGroup("13812345678").getRecordCount());
		assertEquals(2, manager.findGroup("13812345678").getFirstRecord().type);
		// "Unknow" removes the latest incoming call of any number, here the only call of
		// 15012345678, so its group disappears.
		manager.contactName = "Unknow"; // the latest incoming call of any number
		manager.clearReceivedCall();
		assertNull(manager.findGroup("15012345678"));
	}
}
