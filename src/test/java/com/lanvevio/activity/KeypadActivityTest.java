/*
 * These tests cover the keypad screen: typing digits, searching contacts by number or by pinyin on
 * the number keys, and the grouped call log with its type filter and deletion. They also cover
 * dialling through CallingActivity, the caller-ID switch and the first-use guide. setUp loads the
 * contact and call-log data with Helpers.phoneData, then opens a fresh KeypadActivity and idles
 * the main looper so the call log is loaded. type() taps the keys one by one and idles once at the
 * end, so any search the digits start has finished before the checks.
 */
package com.lanvevio.activity;

import static com.lanvevio.Helpers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.calllog.CallLogManager;
import com.lanvevio.Helpers;
import com.lanvevio.m.R;
import com.lanvevio.stub.HostProviders;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeypadActivityTest {
	private Application app;
	/**
	 * A new activity for each test, built in setUp after the phone data is loaded.
	 */
	private KeypadActivity a;

	@Before
	public void setUp() {
		app = Helpers.phoneData();
		a = Robolectric.buildActivity(KeypadActivity.class).setup().get();
		idle();
	}

	private void type(String digits) {
		for (char c : digits.toCharArray()) {
			// Each key is found by a tag holding its value as text. A digit maps to itself (for
			// example '3' to "3"), and '*' maps to "10".
			a.keypadView.findViewWithTag(String.valueOf(c == '*' ? 10 : c - '0')).performClick();
		}
		idle();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private View row(int position) {
		return a.callLogAdapter.getView(position, null, a.callLogListView);
	}

	@Test
	public void keysFillTheNumberInsertAtTheCursorAndSound() {
		// The tone setting is turned on before typing, so the first key press creates the
		// toneGenerator.
		a.getPrefs().edit().putBoolean("tone", true).commit();
		type("139");
		assertEquals("139", a.phoneInput.getText().toString());
		assertNotNull(a.toneGenerator);
		// With the cursor after the first digit, typing 5 inserts it there: "139" becomes "1539",
		// and the cursor moves to 2.
		a.phoneInput.setSelection(1);
		a.phoneInput.performClick();
		type("5");
		assertEquals("1539", a.phoneInput.getText().toString());
		assertEquals(2, a.phoneInput.getSelectionEnd());
		// Backspace deletes the character before the cursor, the 5 just inserted, which gives back
		// "139".
		a.findViewById(R.id.keypad_backspace).performClick();
		assertEquals("139", a.phoneInput.getText().toString());
		// This broadcast empties the number and closes the keypad popup.
		a.sendBroadcast(new Intent("com.okboo.clear.kepadnum"));
		idle();
		assertEquals("", a.phoneInput.getText().toString());
		assertFalse(a.keypadPopup.isShowing());
	}

	@Test
	public void digitsSearchNumbersAndPinyinElseShowNumberAndRegion() {
		type("138");
		assertTrue(a.keypadPopup.isShowing());
		assertEquals(View.VISIBLE, a.searchListView.getVisibility());
		assertEquals(View.GONE, a.callLogListView.getVisibility());
		// "138" matches a single contact by number, so the search list replaces the call log and
		// the count reads one result.
		assertEquals("\"138\"1个结果", a.resultCountText.getText().toString());
		assertEquals("张三", text(a.searchAdapter.getView(0, null, a.searchListView), R.id.contact_name));

		a.phoneInput.setText("");
		type("94"); // Z-H: ZhangSan's pinyin, on the keys 9 and 4
		assertEquals(1, a.searchAdapter.getCount());
		View found = a.searchAdapter.getView(0, null, a.searchListView);
		assertEquals("张三", text(found, R.id.contact_name));
		assertEquals("ZhangSan", text(found, R.id.contact_pinyin));

		a.phoneInput.setText("");
		// A number matching nothing shows the no-result view with the number and the region found
		// for it.
		type("1891234");
		assertEquals("\"1891234\"无结果", a.resultCountText.getText().toString());
		assertEquals(View.VISIBLE, a.noResultLayout.getVisibility());
		assertEquals("1891234", a.noResultNumberText.getText().toString());
		assertEquals("成都", a.regionText.getText().toString());

		// Emptying the number brings the call log back and hides the no-result view.
		a.phoneInput.setText("");
		idle();
		assertEquals(View.VISIBLE, a.callLogListView.getVisibility());
		assertEquals(View.GONE, a.noResultLayout.getVisibility());
	}

	@Test
	public void callLogListsGroupsFiltersByTypeAndRefreshes() {
		// Calls are grouped by number into four rows. A count in brackets follows the name when a
		// number has more than one call, as in the first row with two.
		assertEquals(4, a.callLogAdapter.getCount());
		assertEquals("张三(2)", text(row(0), R.id.call_log_name));
		assertEquals("北京", text(row(0), R.id.call_log_area));

		a.filterText.performClick();
		assertTrue(a.choosePopup.isShowing());
		// Choosing missed calls closes the popup, renames the filter and leaves only the single
		// missed call.
		a.choosePopup.getContentView().findViewById(R.id.tvMis).performClick();
		assertFalse(a.choosePopup.isShowing());
		assertEquals("未接电话", a.filterText.getText().toString());
		assertEquals(1, a.callLogAdapter.getCount());
		assertEquals("02187654321", a.callLogAdapter.getRecord(0).getPhone());

		a.filterText.performClick();
		a.choosePopup.getContentView().findViewById(R.id.tvOut).performClick();
		assertEquals("18612345678", a.callLogAdapter.getRecord(0).getPhone());

		// a new outgoing call reaches the filtered list through com.ixrozo.callog.update
		HostProviders.addCall(app.getContentResolver(), "13912345678", null, CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis());
		idle();
		assertEquals(2, a.callLogAdapter.getCount());
		assertEquals("13912345678", a.callLogAdapter.getRecord(0).getPhone());
	}

	@Test
	public void longPressDeleteAndSelectModeDeleteNumbers() {
		View r = row(0);
		// A long press shows the row's delete button. Deleting removes the whole group for that
		// number from CallLogManager as well.
		r.findViewById(R.id.layout_enter).performLongClick();
		assertEquals(View.VISIBLE, r.findViewById(R.id.callItemDel).getVisibility());
		r.findViewById(R.id.callItemDel).performClick();
		idle();
		assertEquals(3, a.callLogAdapter.getCount());
		assertNull(CallLogManager.getInstance().findGroup("13812345678"));

		// In edit mode the delete button stays disabled until something is selected. Both the
		// checkbox and a tap on the row select.
		a.findViewById(R.id.keypad_edit).performClick();
		assertFalse(a.deleteButton.isEnabled());
		row(0).findViewById(R.id.cbSelect).performClick();
		row(1).findViewById(R.id.layout_enter).performClick();
		assertEquals(2, a.selectedCallLogs.size());
		assertTrue(a.deleteButton.isEnabled());
		a.deleteButton.performClick();
		// Deletion waits for the confirmation dialog. Afterwards one row is left and the button is
		// disabled again.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		idle();
		assertEquals(1, a.callLogAdapter.getCount());
		assertEquals("15012345678", a.callLogAdapter.getRecord(0).getPhone());
		assertFalse(a.deleteButton.isEnabled());
	}

	@Test
	public void rowsAndSearchResultsDialThroughCallingActivity() {
		row(0).findViewById(R.id.layout_enter).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
		assertEquals("13812345678", call.getStringExtra("phone"));
		assertEquals("张三", call.getStringExtra("name"));
		assertEquals("北京", call.getStringExtra("area"));

		type("150");
		// Tapping a search result dials the matched contact's full number, while the popup's call
		// button dials the typed digits as they are.
		a.searchAdapter.getView(0, null, a.searchListView).findViewById(R.id.list_item_filter).performClick();
		assertEquals("15012345678", shadowOf(a).getNextStartedActivity().getStringExtra("phone"));
		a.keypadPopup.getContentView().findViewById(R.id.bt_call).performClick();
		assertEquals("150", shadowOf(a).getNextStartedActivity().getStringExtra("phone"));
	}

	@Test
	public void callerIdToggleFlipsThePreferenceOnlyWhenDisplayIsOpen() {
		// The switch only flips the openshowcall preference while caller ID is active. Otherwise
		// it shows a toast and opens DisplayActivity.
		SelectionState.getInstance().displayActive = true;
		a.showCallButton.performClick();
		assertTrue(a.getPrefs().getBoolean("openshowcall", false));
		a.showCallButton.performClick();
		assertFalse(a.getPrefs().getBoolean("openshowcall", true));

		SelectionState.getInstance().displayActive = false;
		a.showCallButton.performClick();
		assertEquals("您还未开通去电显号功能！", ShadowToast.getTextOfLatestToast());
		assertEquals(DisplayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guideShowsOnFirstUseAndHidesOnTouchOrLater() {
		// On first use the guide shows, and a touch hides it.
		assertEquals(View.VISIBLE, a.guideView.getVisibility());
		a.guideView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, a.guideView.getVisibility());

		// A second keypad opened afterwards keeps the guide hidden.
		KeypadActivity again = Robolectric.buildActivity(KeypadActivity.class).setup().get();
		idle();
		assertEquals(View.GONE, again.guideView.getVisibility());

		// Setting keypad_guide back to false makes the guide show again. Without a touch, it hides
		// by itself within five seconds of looper time.
		a.getPrefs().edit().putBoolean("keypad_guide", false).commit();
		KeypadActivity first = Robolectric.buildActivity(KeypadActivity.class).setup().get();
		idle();
		assertEquals(View.VISIBLE, first.guideView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, first.guideView.getVisibility());
	}
}
