/*
 * These tests cover the contact detail screen, opened with a phone number and a "which" extra that
 * picks the first page. Which 0 shows the numbers page (pager child 1), and which 1 shows the
 * calls page (child 0). Helpers.phoneData fills the contacts, the call log and the regions before
 * each test. The tests check number rows with their regions, switching the default number (saved
 * in shared preferences and seen by ContactManager), and dialling through CallingActivity. They
 * also check searching the calls, and refusing a short number with no area code or an empty
 * number.
 */
package com.lanvevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixrozo.lib.calllog.ContactManager;
import com.lanvevio.Helpers;
import com.lanvevio.m.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = Helpers.phoneData();
	}

	private ContactDetailActivity open(String phone, int which) {
		// "which" selects the starting page, and the phone selects the contact, or just the number
		// when no contact has it.
		Intent intent = new Intent(app, ContactDetailActivity.class).putExtra("phone", phone).putExtra("which", which);
		return Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheNumbersWithRegionsSwitchesTheDefaultAndCalls() {
		ContactDetailActivity a = open("13812345678", 0);
		assertEquals("张三", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		// Which 0 lands on pager child 1, the numbers page.
		assertEquals(1, a.pager.getDisplayedChild());
		LinearLayout numbers = (LinearLayout) a.findViewById(R.id.contact_detail_numbers);
		assertEquals(2, numbers.getChildCount());
		// The second number is shown with spaces for reading, and its region comes from the loaded
		// region data.
		assertEquals("010 6234 5678", text(numbers.getChildAt(1), R.id.contact_item_text));
		assertEquals("北京", text(numbers.getChildAt(1), R.id.contact_item_area));
		assertTrue(a.selectButtons[0].isChecked());

		a.selectButtons[1].performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The choice is stored as the bare digits under the key "1" in the com.okboo.defaultphone
		// preferences. ContactManager's getDefaultPhone then returns it, checked below.
		assertEquals("01062345678", app.getSharedPreferences("com.okboo.defaultphone", 0).getString("1", null));
		assertTrue(a.selectButtons[1].isChecked());
		assertFalse(a.selectButtons[0].isChecked());
		assertEquals("01062345678", ContactManager.getInstance().findByPhone("13812345678").getDefaultPhone(app).getNumber());

		// Dialling from a number row starts CallingActivity with the number and its region as
		// extras.
		numbers.getChildAt(0).findViewById(R.id.contact_item_call).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
		assertEquals("13812345678", call.getStringExtra("phone"));
		assertEquals("北京", call.getStringExtra("area"));
	}

	@Test
	public void theCallLogPageCallsBackAndNumbersThatCannotBeDialledAreRefused() {
		ContactDetailActivity a = open("13812345678", 1);
		// Which 1 lands on pager child 0, the calls page.
		assertEquals(0, a.pager.getDisplayedChild());
		LinearLayout calls = (LinearLayout) a.findViewById(R.id.contact_detail_calls);
		// the incoming and the outgoing call of 张三
		assertEquals(2, calls.getChildCount());
		// Tapping a call row dials that call's number back.
		calls.getChildAt(0).performClick();
		assertEquals("13812345678", shadowOf(a).getNextStartedActivity().getStringExtra("phone"));
		// The number tab switches to child 1 and unchecks the call-log tab.
		a.findViewById(R.id.rbNumber).performClick();
		assertEquals(1, a.pager.getDisplayedChild());
		assertFalse(((RadioButton) a.findViewById(R.id.rbCallLog)).isChecked());

		// search the calls by number, the clear button goes back to the pages
		a.findViewById(R.id.tv_right).performClick();
		// Showing the search layout finishes in delayed work on the main looper, so the clock is
		// moved one second before the visibility checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, a.searchLayout.getVisibility());
		assertEquals(View.INVISIBLE, a.listLayout.getVisibility());
		((TextView) a.findViewById(R.id.contact_detail_search_edit)).setText("1381");
		// The digits "1381" match both of the contact's calls.
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.contact_detail_results)).getChildCount());
		// The clear button hides the search and shows the pages again, also after delayed work.
		a.findViewById(R.id.contact_detail_search_clear).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, a.listLayout.getVisibility());
		assertEquals(View.INVISIBLE, a.searchLayout.getVisibility());

		// a short number with no area code saved
		ContactDetailActivity stranger = open("10086", 1);
		assertEquals("10086", ((TextView) stranger.findViewById(R.id.tv_title)).getText().toString());
		((LinearLayout) stranger.findViewById(R.id.contact_detail_numbers)).getChildAt(0)
				.findViewById(R.id.contact_item_call).performClick();
		assertEquals(app.getString(R.string.phone_area), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(stranger).getNextStartedActivity());

		// An empty number still gets one row, and dialling it shows a dialog instead of starting a
		// call.
		ContactDetailActivity empty = open("", 0);
		((LinearLayout) empty.findViewById(R.id.contact_detail_numbers)).getChildAt(0)
				.findViewById(R.id.contact_item_call).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
