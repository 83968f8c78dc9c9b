/*
 * Covers the main tab screen and what hangs off it: tab and keypad switching, the redirect to
 * login or the first-use guides, the user-center menu, server pop-ups with update download and
 * install, pop-ups that wait behind another dialog, and notifications with the weekly reminder
 * alarm. signIn() is shared with MessagesTest. It makes AsyncTasks run inline, resets the server,
 * signs in user 10001, rebuilds the MessageHelper singleton on the current application and marks
 * first use as done. button() reads views from whichever dialog was shown last, so each check must
 * follow the step that shows that dialog. Started activities are popped from the shadow queue in
 * order, so the asserts must follow start order.
 */
package com.lanvevio.activity;

import static com.lanvevio.Helpers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.helper.BoboAlarm;
import com.lanvevio.helper.MessageHelper;
import com.lanvevio.helper.NotificationHelper;
import com.lanvevio.m.R;
import com.lanvevio.stub.BackendServer;
import com.lanvevio.util.AppUtils;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
	private Application app;

	/** Server seeded, signed in as 10001, a fresh MessageHelper on this test's files. */
	static Application signIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Runnable::run makes every AsyncTask do its background work inline on the calling thread,
		// so fetches complete before execute returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		BackendServer.start().reset();
		SelectionState.getInstance().userId = "10001";
		PayRequest.getInstance().setUser("10001", "123456");
		// Clearing the private static instance field makes getInstance() build a new helper, so
		// init(app) opens it on the current application instead of one kept from an earlier test.
		Field f = MessageHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		MessageHelper.getInstance().init(app);
		// With main_first_use false the main screen skips the guide and first-use screens; the
		// first-use test turns it back on itself.
		AppUtils.getPreferences(app).edit().putBoolean("main_first_use", false).commit();
		return app;
	}

	static TextView button(int id) {
		// Always looks in the most recent dialog; findViewById gives null when that dialog lacks
		// the id.
		return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Before
	public void setUp() throws Exception {
		app = signIn();
	}

	@Test
	public void buttonsSwitchTabsAndKeypad() {
		MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idle();
		// At start the keypad tab is active with its keypad button shown.
		assertTrue(a.keypadActive);
		assertEquals(View.VISIBLE, a.keypadButton.getVisibility());
		a.findViewById(R.id.button2).performClick();
		assertEquals("ContactsActivity", a.tabHost.getCurrentTabTag());
		assertTrue(a.findViewById(R.id.button2).isSelected());
		// Two clicks on button1, coming from the contacts tab, end on the keypad tab with the
		// keypad hidden.
		a.findViewById(R.id.button1).performClick();
		idle();
		a.findViewById(R.id.button1).performClick();
		idle();
		assertEquals("KeypadActivity", a.tabHost.getCurrentTabTag());
		assertFalse(a.keypadActive);
		assertEquals(View.GONE, a.keypadButton.getVisibility());
		// switchTab is called with the application context and still switches the live activity
		// once idle() runs the pending work.
		BaseActivity.switchTab(app, "UserCenterActivity");
		idle();
		assertEquals("UserCenterActivity", a.tabHost.getCurrentTabTag());

		// A "tab" extra selects the starting tab of a new instance, the same route the recharge
		// prompts in the other tests use.
		Intent vip = new Intent(app, MainTabActivity.class).putExtra("tab", "RechargeActivity");
		a = Robolectric.buildActivity(MainTabActivity.class, vip).setup().get();
		assertEquals("RechargeActivity", a.tabHost.getCurrentTabTag());
	}

	@Test
	public void withoutSessionLoginOpensAndFirstUseShowsGuides() {
		// Without a userId the screen finishes at once and starts LoginActivity.
		SelectionState.getInstance().userId = null;
		MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		SelectionState.getInstance().userId = "10001";
		// With first use on, GuidesActivity is started before FirstProAct, and the queue returns
		// them in that order.
		AppUtils.getPreferences(app).edit().putBoolean("main_first_use", true).commit();
		Robolectric.buildActivity(MainTabActivity.class).setup();
		assertEquals(GuidesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(FirstProAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		GuidesActivity g = Robolectric.buildActivity(GuidesActivity.class).setup().get();
		g.findViewById(R.id.main_guide_skip).performClick();
		assertTrue(g.isFinishing());
		FirstProAct f = Robolectric.buildActivity(FirstProAct.class).setup().get();
		// A single ACTION_DOWN on the first-use view is enough to close that screen.
		f.findViewById(R.id.main_first_pro).dispatchTouchEvent(
				MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(f.isFinishing());
	}

	@Test
	public void userCenterEntriesOpenTheirScreens() {
		// Position i must open com.lanvevio.activity.<name>Activity, so the order here matches the
		// menu rows and the length check fixes the row count at 13.
		String[] screens = { "Account", "PasswordSet", "Rebind", "FamilyPhone", "Display", "Message", "Free", "Earn",
				"Wall", "Rank", "Vip", "News", "Guides" };
		UserCenterActivity a = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.main_user_center_list);
		assertEquals(screens.length, list.getCount());
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(null, i, i);
			assertEquals("com.lanvevio.activity." + screens[i] + "Activity",
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void serverPopUpsShowInTurnAndTheirButtonsAct() {
		MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idle();
		// The badge shows 4 from the messages fetched at start, and the first server pop-up is
		// already on screen.
		assertEquals("4", a.userCenterTip.getText().toString());
		assertEquals("超级赚话费", button(R.id.dialog_title).getText().toString());
		button(R.id.btnOk).performClick();
		assertEquals(EarnActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// This broadcast brings up the next waiting pop-up, here the update prompt, whose OK
		// enqueues exactly one download request.
		a.sendBroadcast(new Intent("cn.bobo.notice.pop"));
		idle();
		assertEquals("新版本通话更清晰, 是否现在更新?", button(R.id.dialog_msg).getText().toString());
		button(R.id.btnOk).performClick();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		// The completion broadcast carries the id DownloadUtil recorded; with that id the screen
		// starts the download-finished intent that DialogAct handles.
		long id = com.ixrozo.lib.download.DownloadUtil.getInstance().getDownloadId(app);
		a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra("extra_download_id", id));
		idle();
		Intent done = shadowOf(a).getNextStartedActivity();
		assertEquals("com.okboo.downloadReceiver", done.getAction());

		// DialogAct shows the downloaded file name; OK starts an install intent typed as an APK
		// package and closes the dialog screen.
		DialogAct d = Robolectric.buildActivity(DialogAct.class, done).setup().get();
		assertEquals("bobo_2.apk", button(R.id.dialog_msg).getText().toString());
		button(R.id.btnOk).performClick();
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
		assertTrue(d.isFinishing());

		// the gift pop-up: its button opens the message itself
		a.sendBroadcast(new Intent("cn.bobo.notice.pop"));
		idle();
		button(R.id.btnOk).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		FreeDetailActivity f = Robolectric.buildActivity(FreeDetailActivity.class, detail).setup().get();
		assertEquals("您获得的3元赠送话费已到账。", ((TextView) f.findViewById(R.id.main_free_detail_content)).getText().toString());
	}

	@Test
	public void waitingPopUpsShowAfterTheDownloadDialogAndCloseOnceActedOn() {
		// State "0" marks the pop message as not yet shown, so it waits in MessageHelper's store
		// until the download dialog closes.
		MessageItem pop = new MessageItem();
		pop.setAccount("10001");
		pop.setType("pop");
		pop.setState("0");
		pop.setTitle("超级赚话费");
		pop.setContent("做任务领话费");
		pop.setAction("EarnActivity");
		pop.setTime(System.currentTimeMillis());
		MessageHelper.getInstance().insertMessage(pop);
		DialogAct d = Robolectric.buildActivity(DialogAct.class, new Intent("com.okboo.downloadReceiver")).setup().get();
		// the cancel text sits on the neutral button; id 0 hides the title
		assertEquals(View.GONE, button(R.id.btnCancel).getVisibility());
		BaseDialog untitled = new BaseDialog(d);
		untitled.setTitle(0);
		assertEquals(View.GONE, untitled.findViewById(R.id.dialog_title).getVisibility());
		// The neutral button closes the download dialog; the waiting pop-up is then offered
		// through a new DialogAct started with action msg_dialog.
		button(R.id.btnNeutral).performClick();
		idle();
		assertTrue(d.isFinishing());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals("msg_dialog", next.getAction());
		ActivityController<DialogAct> c = Robolectric.buildActivity(DialogAct.class, next).setup();
		assertEquals("超级赚话费", button(R.id.dialog_title).getText().toString());
		// That DialogAct stays open while its pop-up is on screen.
		assertFalse(c.get().isFinishing());
		// its button opens the screen; back from it, the empty dialog screen closes
		button(R.id.btnOk).performClick();
		assertEquals(EarnActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		c.pause().stop().restart().start().resume();
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void notificationsArePosted() throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// 7 is the notification id; the body text is read from the standard android.text extra.
		NotificationHelper.showNotification(app, new Intent(), "超级赚话费", "奖励已到账", 7);
		assertEquals("奖励已到账", shadowOf(nm).getNotification(7).extras.getCharSequence("android.text").toString());
		// each opening of the main screen moves the one reminder a week ahead; when it fires, it is posted
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Robolectric.buildActivity(MainTabActivity.class).setup();
		// Two openings leave exactly one alarm, due about 7 × 24 × 3600 × 1000 = 604 800 000 ms
		// from now; the one-minute tolerance absorbs setup time.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 7 * 24 * 3600 * 1000L) < 60000);
		// Nothing is posted under the app_name id before the alarm; send() fires its
		// PendingIntent, and after idle the reminder appears with the bobo icon.
		assertNull(shadowOf(nm).getNotification(R.string.app_name));
		alarm.operation.send();
		idle();
		assertEquals(R.drawable.bobo, shadowOf(nm).getNotification(R.string.app_name).getSmallIcon().getResId());
	}
}
