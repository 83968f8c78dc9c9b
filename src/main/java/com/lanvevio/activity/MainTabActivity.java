/*
 * Hosts the four main tabs in a TabHost; TABS, TAB_CLASSES and TAB_BUTTONS are parallel arrays, so
 * index i is one tab's tag, activity and bottom button. onCreate sends a user with no userId to
 * login. Otherwise it builds the tabs, registers MainTabReceiver for the keypad, tab, notice and
 * download actions, and switches tabs by clicking buttons. The static helpers act on a given
 * activity and keypadNumber is shared static state. onDestroy unregisters the receiver only when
 * tabHost was set, which happens only past the login check.
 */
package com.lanvevio.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvevio.helper.BoboAlarm;
import com.lanvevio.helper.MessageHelper;
import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.RequestTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主界面: the four tabs, the bottom buttons that switch them, and the receiver of the keypad,
 * tab, notice and download broadcasts.
 */
public class MainTabActivity extends TabActivity {

	/**
	 * Adding or reordering a tab means changing all three arrays together, since selectTab and the
	 * build loop pair them by index.
	 */
	static final String[] TABS = { "KeypadActivity", "ContactsActivity", "RechargeActivity", "UserCenterActivity" };

	static final Class<?>[] TAB_CLASSES = { KeypadActivity.class, ContactsActivity.class, RechargeActivity.class, UserCenterActivity.class };

	static final int[] TAB_BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button6 };

	// the number typed on the keypad, null when reset
	static String keypadNumber;

	/**
	 * Stays null when onCreate redirects to login, and onDestroy uses that to tell whether the
	 * receiver was registered.
	 */
	TabHost tabHost;
	/**
	 * Kept in TABS order, so selectTab can click the button at a tab's index.
	 */
	List<View> tabButtons = new ArrayList<View>();
	int currentTabId = R.id.button1;
	/**
	 * Starts false and is read by onTabSelected.
	 */
	boolean keypadActive;
	View normalButton, keypadButton;
	TextView userCenterTip;
	private MainTabReceiver receiver = new MainTabReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning before setContentView leaves tabHost null and the receiver unregistered.
		if (TextUtils.isEmpty(SelectionState.getInstance().userId)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.layout_main_tab);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost whose tabs are given as Intents needs the LocalActivityManager passed to
		// setup.
		tabHost.setup(getLocalActivityManager());
		for (int i = 0; i < TABS.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(TABS[i]).setIndicator(TABS[i])
					.setContent(new Intent(this, TAB_CLASSES[i])));
			View button = findViewById(TAB_BUTTONS[i]);
			button.setOnClickListener(new MainTabClickListener(this));
			tabButtons.add(button);
		}
		// The first tab, the keypad, starts out selected.
		tabButtons.get(0).setSelected(true);
		normalButton = findViewById(R.id.main_normal_button);
		keypadButton = findViewById(R.id.main_keypad_button);
		userCenterTip = (TextView) findViewById(R.id.main_user_center_tip);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.okboo.keypad.number");
		filter.addAction("com.okboo.keypad.state");
		filter.addAction("com.lanvevio.slide.tab");
		filter.addAction("cn.bobo.notice.center");
		filter.addAction("cn.bobo.notice.pop");
		filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
		registerReceiver(receiver, filter);

		// Sent after registerReceiver, so this activity's own receiver also gets the state.
		setKeypadVisible(this, true);
		String tab = getIntent().getStringExtra("tab");
		// For example, the extra "RechargeActivity" is index 2 and clicks button3; unknown names
		// are ignored.
		if (tab != null) {
			selectTab(this, tab);
		}
		refreshNoticeBadge(this);
		// the "long unused" reminder, moved a week ahead each time the main screen opens
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 7 * 24 * 3600 * 1000L,
				PendingIntent.getBroadcast(this, 0, new Intent(this, BoboAlarm.class), PendingIntent.FLAG_UPDATE_CURRENT));
		new RequestTask(this, new MessageLoadCallback(this)).execute();

		SharedPreferences prefs = AppUtils.getPreferences(this);
		// A missing flag means first use; the flag is written before the screens start, so they
		// open only once, and GuidesActivity, started last, opens on top of FirstProAct.
		if (prefs.getBoolean("main_first_use", true)) {
			prefs.edit().putBoolean("main_first_use", false).commit();
			startActivity(new Intent(this, FirstProAct.class));
			startActivity(new Intent(this, GuidesActivity.class));
		}
	}

	@Override
	protected void onDestroy() {
		if (tabHost != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	public static boolean isTab(String name) {
		// An exact, case-sensitive match against the tab tags.
		return Arrays.asList(TABS).contains(name);
	}

	/** Switches to the tab as its button does. */
	static void selectTab(MainTabActivity activity, String tab) {
		int index = Arrays.asList(TABS).indexOf(tab);
		if (index >= 0) {
			// Clicking the button runs MainTabClickListener, so a tab picked by name takes the
			// same path as a tap.
			activity.tabButtons.get(index).performClick();
		}
	}

	static void setKeypadVisible(MainTabActivity activity, boolean visible) {
		activity.sendBroadcast(new Intent("com.okboo.keypad.state").putExtra("state", visible));
	}

	static void resetKeypadState() {
		keypadNumber = null;
	}

	/** The keypad button stands in for the normal one only on the keypad tab. */
	static void onTabSelected(MainTabActivity activity, int index) {
		// Example: index 0 with keypadActive true shows the keypad button; index 2, or index 0
		// with keypadActive false, shows the normal one.
		boolean keypad = index == 0 && activity.keypadActive;
		activity.normalButton.setVisibility(keypad ? View.GONE : View.VISIBLE);
		activity.keypadButton.setVisibility(keypad ? View.VISIBLE : View.GONE);
	}

	/** The count of unread messages on the user center button. */
	static void refreshNoticeBadge(MainTabActivity activity) {
		// Counts only the current user's unread messages in the "center" category.
		int count = MessageHelper.getInstance().queryUnreadCount(SelectionState.getInstance().userId, "center");
		activity.userCenterTip.setText(String.valueOf(count));
		// A count of 0 hides the badge rather than showing "0".
		activity.userCenterTip.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/** The keypad button is selected while a number is typed. */
	void refreshKeypad() {
		// A null or empty keypadNumber clears the selection.
		keypadButton.setSelected(!TextUtils.isEmpty(keypadNumber));
	}
}
