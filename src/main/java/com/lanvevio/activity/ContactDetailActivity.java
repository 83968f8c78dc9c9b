/*
 * Resolves the contact from the intent extras, first by normalized number and then by exact name,
 * and builds a one-number contact when neither matches. refreshContact fills the number rows, each
 * with a default-select button and a call button, and then the call rows. The same showCalls
 * method fills the search results as the text changes. The click, long-click, tab and receiver
 * helpers are given this activity, whose fields and methods such as refreshContact, callNumber,
 * onTabChecked and setSearchText are package-visible.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;
import com.lanvevio.view.PageView;
import com.ixrozo.lib.calllog.CallLogManager;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.model.CallGroup;
import com.ixrozo.lib.model.CallItem;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import java.util.List;

/**
 * A contact, found by its "phone" or "name" (a number no contact holds shows alone): its call
 * history and its numbers with regions, the default one chosen by the select buttons. "which" 1
 * (from the call log) opens the call history, else the numbers. Search filters the calls by
 * number.
 */
public class ContactDetailActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

	/**
	 * Never null after onCreate, because a one-number contact is built when no match is found.
	 */
	PhoneBook contact;
	/**
	 * One button per number, in phoneDataList order, rebuilt by each refreshContact.
	 */
	CompoundButton[] selectButtons;
	PageView pager;
	View listLayout, searchLayout;
	private EditText searchEdit;
	private RadioButton rbCallLog, rbNumber;
	private LinearLayout callsLayout, numbersLayout, resultsLayout;
	private View.OnClickListener selectListener = new ContactSelectClickListener(this);
	private View.OnClickListener callListener = new ContactCallClickListener(this);
	private View.OnClickListener infoListener = new ContactInfoClickListener(this);
	private View.OnLongClickListener longClickListener = new ContactLongClickListener(this);
	private ContactUpdateReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_contact_detail);
		String phone = getIntent().getStringExtra("phone");
		String name = getIntent().getStringExtra("name");
		// The number from the extra is normalized before the lookup; the name is tried only if
		// this finds nothing.
		contact = ContactManager.getInstance().findByPhone(ContactManager.normalizeNumber(phone));
		if (contact == null && name != null) {
			for (PhoneBook book : ContactManager.getInstance().getAllContacts()) {
				// Requires an exact match on the contact's text; when several contacts share it,
				// the last one in the list is kept.
				if (name.equals(book.text)) {
					contact = book;
				}
			}
		}
		if (contact == null) {
			contact = new PhoneBook();
			contact.text = phone;
			// The raw number from the extra becomes both the contact's only number and its title.
			contact.addPhone(new PhoneData(phone, 0, 0));
		}

		setTitleBar(R.id.tv_left, R.drawable.back, R.string.contacts_back, this);
		setTitleBar(R.id.tv_right, 0, R.string.contacts_search, this);
		listLayout = findViewById(R.id.contact_detail_list);
		searchLayout = findViewById(R.id.contact_detail_search);
		pager = (PageView) findViewById(R.id.contact_detail_pager);
		callsLayout = (LinearLayout) findViewById(R.id.contact_detail_calls);
		numbersLayout = (LinearLayout) findViewById(R.id.contact_detail_numbers);
		resultsLayout = (LinearLayout) findViewById(R.id.contact_detail_results);
		searchEdit = (EditText) findViewById(R.id.contact_detail_search_edit);
		searchEdit.addTextChangedListener(this);
		findViewById(R.id.contact_detail_search_clear).setOnClickListener(new ContactClearClickListener(this));
		rbCallLog = (RadioButton) findViewById(R.id.rbCallLog);
		rbNumber = (RadioButton) findViewById(R.id.rbNumber);
		ContactFilterCheckListener tabListener = new ContactFilterCheckListener(this);
		rbCallLog.setOnCheckedChangeListener(tabListener);
		rbNumber.setOnCheckedChangeListener(tabListener);
		refreshContact();
		(getIntent().getIntExtra("which", 0) == 1 ? rbCallLog : rbNumber).setChecked(true);

		updateReceiver = new ContactUpdateReceiver(this);
		// Registered here and unregistered in onDestroy, so updates reach this screen for its
		// whole life.
		registerReceiver(updateReceiver, new IntentFilter("com.ixrozo.contact.update"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	/** Shows the contact's numbers and calls again. */
	void refreshContact() {
		setTitleText(contact.text);
		// Old rows are removed first, since this runs again on each refresh.
		numbersLayout.removeAllViews();
		selectButtons = new CompoundButton[contact.phoneDataList.size()];
		PhoneData defaultPhone = contact.getDefaultPhone(this);
		for (int i = 0; i < selectButtons.length; i++) {
			PhoneData data = (PhoneData) contact.phoneDataList.get(i);
			View row = addRow(numbersLayout, data.getFormattedNumber(), data.getRegion(), 0);
			row.setOnLongClickListener(longClickListener);
			selectButtons[i] = (CompoundButton) row.findViewById(R.id.contact_item_select);
			selectButtons[i].setVisibility(View.VISIBLE);
			// Compared by identity: only the row holding the exact object that getDefaultPhone
			// returned starts checked.
			selectButtons[i].setChecked(data == defaultPhone);
			selectButtons[i].setOnClickListener(selectListener);
			View call = row.findViewById(R.id.contact_item_call);
			call.setVisibility(View.VISIBLE);
			// The tag carries the number's data to the call listener.
			call.setTag(data);
			call.setOnClickListener(callListener);
		}
		// An empty filter matches every number, since any string contains "", so all calls are
		// shown.
		showCalls(callsLayout, "");
	}

	/** The calls of the contact's numbers holding filter, newest first; a tap calls back. */
	private void showCalls(LinearLayout parent, String filter) {
		parent.removeAllViews();
		for (PhoneData data : (List<PhoneData>) contact.phoneDataList) {
			CallGroup group = CallLogManager.getInstance().findGroup(data.getNumber());
			// Numbers with no call group are skipped. The filter is a plain substring test, so
			// "138" keeps 13800001111.
			if (group != null && data.getNumber().contains(filter)) {
				for (CallItem item : (List<CallItem>) group.records) {
					// Type 1 and type 2 each get their own icon; any other value gets the third.
					View row = addRow(parent, group.getFormattedPhone(), AppUtils.formatTime(item.date),
							item.type == 1 ? R.drawable.laidian : item.type == 2 ? R.drawable.qudian : R.drawable.weijie);
					// The row carries its group for the info listener.
					row.setTag(group);
					row.setOnClickListener(infoListener);
				}
			}
		}
	}

	private View addRow(LinearLayout parent, String text, String area, int icon) {
		View row = getLayoutInflater().inflate(R.layout.layout_contact_detail_item, parent, false);
		((TextView) row.findViewById(R.id.contact_item_text)).setText(text);
		((TextView) row.findViewById(R.id.contact_item_area)).setText(area);
		// With 0 the type image keeps its layout visibility; number rows pass 0.
		if (icon != 0) {
			ImageView type = (ImageView) row.findViewById(R.id.contact_item_type);
			type.setImageResource(icon);
			type.setVisibility(View.VISIBLE);
		}
		parent.addView(row);
		return row;
	}

	/** The two tabs take turns: checking one unchecks the other. */
	void onTabChecked(CompoundButton button, boolean isChecked) {
		// Acts only on a check. The unchecking it causes calls back here with false and stops
		// there.
		if (isChecked) {
			(button == rbCallLog ? rbNumber : rbCallLog).setChecked(false);
		}
	}

	void callNumber(String phone) {
		Intent intent = new Intent(this, CallingActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("name", contact.text);
		// The area shown on the calling screen comes from this contact's region for that number.
		intent.putExtra("area", contact.getRegionByPhone(phone));
		startActivity(intent);
	}

	/** An empty text leaves the search for the pages. */
	void setSearchText(String text) {
		searchEdit.setText(text);
		// Only clearing the text animates the search away; the setText above also refills the
		// results through afterTextChanged.
		if (text.length() == 0) {
			Animation out = AnimationUtils.loadAnimation(this, R.anim.fling_out_right2left);
			out.setAnimationListener(new ShowListAnimationListener(this));
			searchLayout.startAnimation(out);
		}
	}

	@Override
	public void onClick(View v) {
		// In this class only the two title buttons use this listener, so anything other than
		// tv_left is the search button.
		if (v.getId() == R.id.tv_left) {
			finish();
		} else {
			Animation out = AnimationUtils.loadAnimation(this, R.anim.fling_out_right2left);
			out.setAnimationListener(new ShowSearchAnimationListener(this));
			listLayout.startAnimation(out);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit refills the results with the calls whose numbers contain the typed text.
		showCalls(resultsLayout, s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
