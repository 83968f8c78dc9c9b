/*
 * These tests cover the contacts screen: the letter-grouped list, the letter bar with its overlay,
 * and search by name, pinyin or number. They also cover the select mode that returns phone
 * numbers, and the special rows that open the ticket screen, dial with an area code or only show a
 * prompt. Helpers.phoneData loads the contact rows and the regions before each test. Some tests
 * add contacts through HostProviders before the activity opens, so the list is built with them.
 * Rows are rebuilt from the adapter at each use, so each check and click sees the adapter's
 * current data.
 */
package com.lanvevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrozo.extralib.util.SelectionState;
import com.lanvevio.Helpers;
import com.lanvevio.m.R;
import com.lanvevio.stub.HostProviders;
import com.lanvevio.view.LetterBarView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = Helpers.phoneData();
	}

	private static View row(ContactsActivity a, int position, int id) {
		// A null convertView makes the adapter build a new row, so reads and clicks on it go
		// through the adapter's current data and listeners.
		return a.contactAdapter.getView(position, null, a.contactList).findViewById(id);
	}

	private static String text(ContactsActivity a, int position, int id) {
		return ((TextView) row(a, position, id)).getText().toString();
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void listsContactsUnderTheirLettersAndTheLetterBarJumps() {
		ContactsActivity a = Robolectric.setupActivity(ContactsActivity.class);
		assertEquals(3, a.contactList.getAdapter().getCount());
		assertEquals("李四", text(a, 0, R.id.contact_name));
		assertEquals("上海", text(a, 0, R.id.contact_area));
		// The first row starts the L group, so its letter header is shown.
		assertEquals("L", text(a, 0, R.id.head_text));
		assertEquals(View.VISIBLE, row(a, 0, R.id.head_lauout).getVisibility());

		LetterBarView bar = (LetterBarView) a.findViewById(R.id.contacts_letter_bar);
		// The touch lands at the middle of the Z slot: the bar height times (Z's index + 0.5),
		// divided by the number of letters.
		float y = bar.getHeight() * (LetterBarView.LETTERS.indexOf('Z') + 0.5f) / LetterBarView.LETTERS.length();
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Z jumps the list to position 2, the first contact under Z. The overlay shows the letter
		// and a list of the contacts under it.
		assertEquals(2, a.contactList.getSelectedItemPosition());
		assertEquals("Z", a.letterText.getText().toString());
		assertEquals(View.VISIBLE, a.letterOverlay.getVisibility());
		assertEquals("张", ((TextView) a.letterAdapter.getView(0, null, null)).getText().toString());
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		// The overlay hides after a delay once the finger lifts, so the looper is advanced one
		// second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, a.letterOverlay.getVisibility());

		// Null list data must leave an empty adapter rather than throw.
		a.contactAdapter.setListData(null);
		assertEquals(0, a.contactList.getAdapter().getCount());
	}

	@Test
	public void searchFindsByNamePinyinAndNumberAndClearingRestoresTheList() {
		ContactsActivity a = Robolectric.setupActivity(ContactsActivity.class);
		// Each case gives a query and the one contact it must find: a name character, pinyin
		// initials, a pinyin prefix, or digits inside a phone number.
		String[][] cases = {{"王", "王五"}, {"zs", "张三"}, {"li", "李四"}, {"0218", "李四"}};
		for (String[] c : cases) {
			a.searchEdit.setText(c[0]);
			assertEquals(c[0], "1", a.resultCount.getText().toString());
			assertEquals(c[0], c[1], text(a, 0, R.id.contact_name));
		}
		a.searchEdit.setText("zs");
		Spanned pinyin = (Spanned) ((TextView) row(a, 0, R.id.contact_pinyin)).getText();
		// For "zs" the pinyin text of the match carries one colour span per matched initial, two
		// in all.
		assertEquals(2, pinyin.getSpans(0, pinyin.length(), ForegroundColorSpan.class).length);

		// With no match, the screen shows the empty view and a dial row that dials the typed
		// digits.
		a.searchEdit.setText("999");
		assertEquals("0", a.resultCount.getText().toString());
		assertEquals(View.VISIBLE, a.emptyView.getVisibility());
		assertEquals(View.VISIBLE, a.dialView.getVisibility());
		a.dialView.performClick();
		assertEquals("999", next(a).getStringExtra("phone"));

		// Clearing brings back the full list of three and hides the result area and the clear
		// button.
		a.clearButton.performClick();
		assertEquals(3, a.contactList.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.contactList.getVisibility());
		assertEquals(View.GONE, a.resultLayout.getVisibility());
		assertEquals(View.GONE, a.clearButton.getVisibility());
	}

	@Test
	public void selectModeCountsTheCheckedContactsAndReturnsTheirNumbers() {
		// The added contact has only a 010 landline, so in select mode it is left out and the list
		// stays at three.
		HostProviders.addContact(app.getContentResolver(), 9, "赵六", "01012345678");
		ContactsActivity a = Robolectric.buildActivity(ContactsActivity.class,
				new Intent(app, ContactsActivity.class).putExtra("selectRecommendContact", true)).setup().get();
		// a contact with no mobile number cannot be recommended
		assertEquals(3, a.contactList.getAdapter().getCount());
		assertEquals(View.VISIBLE, row(a, 0, R.id.cbRecommend).getVisibility());
		// Both tapping the row and tapping its checkbox select a contact. Two selected make the
		// button label end in "2)".
		row(a, 0, R.id.layout_enter).performClick();
		row(a, 2, R.id.cbRecommend).performClick();
		assertTrue(a.confirmButton.isEnabled());
		assertEquals("2)", a.confirmButton.getText().toString());

		a.confirmButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The numbers come back in list order: row 0, then row 2.
		assertEquals(Arrays.asList("13912345678", "13812345678"),
				shadowOf(a).getResultIntent().getStringArrayListExtra("phones"));
	}

	@Test
	public void specialRowsOpenTicketDialWithTheAreaCodeOrPrompt() {
		// The ticket and customer-service contacts added here come first in the list, as rows 0
		// and 1.
		HostProviders.addContact(app.getContentResolver(), 7, "火车票", "95105105");
		HostProviders.addContact(app.getContentResolver(), 8, "客服", "4000000000");
		SelectionState.getInstance().phone = "13800138000";
		ContactsActivity a = Robolectric.setupActivity(ContactsActivity.class);
		row(a, 0, R.id.ivDetail).performClick();
		assertEquals(TicketActivity.class.getName(), next(a).getComponent().getClassName());
		row(a, 0, R.id.layout_enter).performClick();
		// Before any area code is chosen, the ticket number is dialled with 010 in front.
		assertEquals("01095105105", next(a).getStringExtra("phone"));

		TicketActivity t = Robolectric.setupActivity(TicketActivity.class);
		((TextView) t.findViewById(R.id.ticket_code)).setText("020");
		t.findViewById(R.id.tv_right).performClick();
		row(a, 0, R.id.layout_enter).performClick();
		assertEquals("02095105105", next(a).getStringExtra("phone"));

		row(a, 1, R.id.layout_enter).performClick();
		// Tapping the 4000000000 row only shows the number in a toast, and no call starts.
		assertEquals("4000000000", ShadowToast.getTextOfLatestToast());
		row(a, 2, R.id.bt_recom).performClick();
		Intent recommend = next(a);
		assertEquals(RecommendActivity.class.getName(), recommend.getComponent().getClassName());
		assertEquals("李四", recommend.getStringExtra("name"));
		// The recommend intent is reused to open RecommendActivity. Its more button must open the
		// contacts screen in select mode.
		RecommendActivity r = Robolectric.buildActivity(RecommendActivity.class, recommend).setup().get();
		r.findViewById(R.id.recommend_more).performClick();
		assertTrue(next(r).getBooleanExtra("selectRecommendContact", false));
	}
}
