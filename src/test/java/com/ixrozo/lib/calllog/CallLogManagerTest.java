package com.ixrozo.lib.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.ixrozo.lib.model.CallGroup;
import com.lanvevio.stub.HostProviders;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallLogManagerTest {
	private Application app;
	private CallLogManager manager;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		HostProviders.install(app);
		PhoneNumberValidator.load(app);
		// a short number is skipped; a formatted one joins its number's group
		HostProviders.addCall(app.getContentResolver(), "10086", null, 2, System.currentTimeMillis());
		HostProviders.addCall(app.getContentResolver(), "+86 138-1234-5678", null, 3, 1000L);
		manager = CallLogManager.getInstance();
		manager.init(app);
	}

	private CallGroup group(int i) {
		return (CallGroup) manager.getCallGroups().get(i);
	}

	@Test
	public void initGroupsCallsByNumberNewestFirst() {
		assertEquals(4, manager.getCallGroups().size());
		assertEquals("13812345678", group(0).getPhone());
		assertEquals(3, group(0).getRecordCount());
		assertEquals(1, group(0).getFirstRecord().type);
		assertEquals("张三", group(0).name);
		assertEquals("北京", group(0).getLocation());
		assertEquals("02187654321", group(1).getPhone());
		assertEquals("上海", group(1).getLocation());
		assertEquals(3, manager.findGroup("02187654321").getFirstRecord().type);
		assertNull(manager.findGroup("10086"));
	}

	@Test
	public void addCallLogAddsTheNewestOutgoingCall() {
		shadowOf(app).clearBroadcastIntents();
		manager.addCallLog("02012345678", "赵六");
		assertEquals("02012345678", group(0).getPhone());
		assertEquals(2, group(0).getFirstRecord().type);
		assertEquals("广州", group(0).getLocation());
		assertTrue(System.currentTimeMillis() - group(0).getFirstRecord().date < 60000);
		assertTrue(new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream().anyMatch(i -> "com.ixrozo.callog.update".equals(i.getAction())));
	}

	@Test
	public void deleteByNumberAndByList() {
		manager.deleteCallLogsByNumber("02187654321");
		assertNull(manager.findGroup("02187654321"));
		manager.deleteCallLogs(Arrays.asList("18612345678", "15012345678"));
		assertNull(manager.findGroup("18612345678"));
		assertNull(manager.findGroup("15012345678"));
		assertEquals(1, manager.getCallGroups().size());
	}

	@Test
	public void clearReceivedCallRemovesTheLatestIncomingCallOfThatNumber() {
		manager.contactName = "15012345678"; // not the latest incoming call: nothing goes
		manager.clearReceivedCall();
		assertNull(manager.contactName);
		assertEquals(3, manager.findGroup("13812345678").getRecordCount());
		manager.contactName = "13812345678";
		manager.clearReceivedCall();
		assertEquals(2, manager.findGroup("13812345678").getRecordCount());
		assertEquals(2, manager.findGroup("13812345678").getFirstRecord().type);
		manager.contactName = "Unknow"; // the latest incoming call of any number
		manager.clearReceivedCall();
		assertNull(manager.findGroup("15012345678"));
	}
}
