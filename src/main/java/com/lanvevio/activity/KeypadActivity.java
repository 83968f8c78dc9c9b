/*
 * Dial screen. Key views write into phoneInput, and every text change goes through updateNumber.
 * updateNumber strips spaces, posts a contact search, shows or hides the call popup and broadcasts
 * the number. The call log list is rebuilt by refreshCallLogList from callLogs, narrowed by
 * filterType. setSelectMode installs a fresh CallLogAdapter whenever edit mode changes, and
 * selectedCallLogs holds the checked numbers. onCreate registers a receiver for several actions,
 * sends message 0 to callLogHandler and, on first use, message 2 to handler. dial opens
 * CallingActivity with the matching contact's name and the number's region.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvevio.adapter.CallLogAdapter;
import com.lanvevio.adapter.FilterAdapter;
import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.lanvevio.view.PopupFactory;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.calllog.CallLogManager;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.calllog.PhoneNumberValidator;
import com.ixrozo.lib.model.CallGroup;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨号盘: the keys fill the number, the number searches the contacts, the call log lists the
 * calls by number with its type filter, select mode deletes, and a number is called through
 * CallingActivity.
 */
public class KeypadActivity extends BaseActivity implements View.OnClickListener, TextWatcher, PopupWindow.OnDismissListener {

	/**
	 * The keys by their tag: 0-9, then * and #.
	 */
	static final String[] KEY_LABELS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#"};

	/**
	 * Same order as KEY_LABELS, so index i plays the tone of label i; * maps to TONE_DTMF_S and #
	 * to TONE_DTMF_P.
	 */
	static final int[] TONE_CODES = {ToneGenerator.TONE_DTMF_0, ToneGenerator.TONE_DTMF_1,
			ToneGenerator.TONE_DTMF_2, ToneGenerator.TONE_DTMF_3, ToneGenerator.TONE_DTMF_4,
			ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_6, ToneGenerator.TONE_DTMF_7,
			ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_9, ToneGenerator.TONE_DTMF_S,
			ToneGenerator.TONE_DTMF_P};

	/**
	 * One pattern a key, '1' to '9', '0', then '+': the digit or a letter printed on the key.
	 */
	static final String[] KEY_PATTERNS = {"1", "[2ABC]", "[3DEF]", "[4GHI]", "[5JKL]", "[6MNO]",
			"[7PQRS]", "[8TUV]", "[9WXYZ]", "0", "\\+"};

	/**
	 * These are two separate handler instances on the same activity. onCreate sends what 0 to
	 * callLogHandler, and sends what 2 and later what 3 to handler.
	 */
	final KeypadMessageHandler handler = new KeypadMessageHandler(this);
	final KeypadMessageHandler callLogHandler = new KeypadMessageHandler(this);
	private final KeypadBroadcastReceiver receiver = new KeypadBroadcastReceiver(this);

	CallLogAdapter callLogAdapter;
	FilterAdapter searchAdapter;
	/**
	 * updateViews replaces this reference with the manager's list. filteredCallLogs is a single
	 * final list that refreshCallLogList empties and refills.
	 */
	List callLogs = new ArrayList();
	// the call groups of the chosen filter type
	final List filteredCallLogs = new ArrayList();
	/**
	 * Holds the phone strings of checked rows. The select-mode adapter receives this same list
	 * object, so it is cleared in place and never reassigned.
	 */
	final ArrayList selectedCallLogs = new ArrayList();
	/**
	 * 0 means no filter; any other value is a CallLog.Calls type compared with each group's first
	 * record.
	 */
	int filterType;
	/**
	 * cursorMode is set by tapping the number field so that backspace deletes before the cursor,
	 * and it is cleared when the number becomes empty. keypadVisible gates whether updateNumber
	 * may show the call popup. popupShowing tracks the number popup between its show and
	 * onDismiss.
	 */
	boolean selectMode, cursorMode, keypadVisible = true, popupShowing, popupTouched;
	/**
	 * Always the field text with spaces removed; this is the value dialed and put into new
	 * contacts.
	 */
	String inputNumber = "";
	StringBuilder inputBuffer;
	ToneGenerator toneGenerator;

	EditText phoneInput;
	View keypadView, callLogView, callLogHeader, searchHeader, hintView, noResultLayout, deleteButton;
	View itemDeleteView, itemDetailView;
	ListView callLogListView, searchListView;
	TextView resultCountText, noResultNumberText, regionText, balanceText, filterText, editButton;
	ImageView arrowIcon, showCallButton, guideView;
	PopupWindow keypadPopup, numberPopup, choosePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_keypad);
		callLogHeader = findViewById(R.id.keypad_log_header);
		filterText = (TextView) findViewById(R.id.keypad_filter);
		arrowIcon = (ImageView) findViewById(R.id.keypad_arrow);
		balanceText = (TextView) findViewById(R.id.keypad_balance);
		showCallButton = (ImageView) findViewById(R.id.keypad_show_call);
		editButton = (TextView) findViewById(R.id.keypad_edit);
		searchHeader = findViewById(R.id.keypad_search_header);
		resultCountText = (TextView) findViewById(R.id.keypad_result_count);
		callLogView = findViewById(R.id.keypad_call_log);
		hintView = findViewById(R.id.keypad_hint);
		callLogListView = (ListView) findViewById(R.id.keypad_log_list);
		searchListView = (ListView) findViewById(R.id.keypad_search_list);
		noResultLayout = findViewById(R.id.keypad_no_result);
		noResultNumberText = (TextView) findViewById(R.id.keypad_no_result_number);
		regionText = (TextView) findViewById(R.id.keypad_region);
		deleteButton = findViewById(R.id.keypad_delete_selected);
		keypadView = findViewById(R.id.keypad_panel);
		phoneInput = (EditText) findViewById(R.id.keypad_number);
		guideView = (ImageView) findViewById(R.id.keypad_guide);

		View.OnClickListener digitListener = new KeypadDigitClickListener(this);
		for (int i = 0; i < KEY_LABELS.length; i++) {
			// Key views are looked up by the tags "0" to "11", one per KEY_LABELS index, and all
			// of them share one listener.
			keypadView.findViewWithTag(String.valueOf(i)).setOnClickListener(digitListener);
		}
		// The soft keyboard stays hidden when the field gains focus, so text only arrives from the
		// keypad views.
		phoneInput.setShowSoftInputOnFocus(false);
		phoneInput.addTextChangedListener(this);
		phoneInput.setOnClickListener(this);
		findViewById(R.id.keypad_backspace).setOnClickListener(this);
		filterText.setOnClickListener(this);
		arrowIcon.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		showCallButton.setOnClickListener(new ShowCallerIdToggleListener(this));
		// The caller-id toggle starts on only when display is not inactive and the "openshowcall"
		// preference is true (default false); the icon follows the selected state.
		showCallButton.setSelected(!SelectionState.getInstance().isDisplayInactive()
				&& getPrefs().getBoolean("openshowcall", false));
		showCallButton.setImageResource(showCallButton.isSelected() ? R.drawable.showcall_on : R.drawable.showcall_off);

		View.OnTouchListener touchListener = new KeypadTouchListener(this);
		callLogListView.setOnTouchListener(touchListener);
		searchListView.setOnTouchListener(touchListener);
		searchAdapter = new FilterAdapter(this);
		searchListView.setAdapter(searchAdapter);
		// This creates the first callLogAdapter and calls refreshCallLogList. It has to come after
		// the views above are found and before anything else touches callLogAdapter.
		setSelectMode(false);

		// Each popup is given this activity as its click listener, which is how bt_call,
		// bt_dial_contact, btnnew, tvAll and the other popup buttons reach onClick.
		keypadPopup = PopupFactory.createDialPopup(this, this);
		numberPopup = PopupFactory.createAddContactPopup(this, this);
		// Only the number popup reports to onDismiss, which clears popupShowing.
		numberPopup.setOnDismissListener(this);
		choosePopup = PopupFactory.createChoosePopup(this, this);
		choosePopup.setFocusable(true);
		// The choose popup is focusable and has a background, so a back press or an outside touch
		// can close it; ArrowResetListener then runs on dismissal.
		choosePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		choosePopup.setOnDismissListener(new ArrowResetListener(this));

		IntentFilter filter = new IntentFilter("com.okboo.keypad.state");
		filter.addAction("com.okboo.balance.update");
		filter.addAction("com.ixrozo.callog.update");
		filter.addAction("com.okboo.clear.kepadnum");
		filter.addAction("com.ixrozo.place.init.completed");
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(receiver, filter);

		reloadBalance();
		// The guide is queued only while the "keypad_guide" preference is unset, and showGuide
		// sets it.
		callLogHandler.sendEmptyMessage(0);
		if (!getPrefs().getBoolean("keypad_guide", false)) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// The three popups are dismissed before super.onDestroy so none of them stays attached to
		// the closing window.
		keypadPopup.dismiss();
		numberPopup.dismiss();
		choosePopup.dismiss();
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.keypad_number:
				cursorMode = true;
				break;
			case R.id.keypad_backspace:
				// Example with "1385": if the cursor sits after "3", selectionEnd is 2 and
				// delete(1, 2) gives "185". If cursorMode is off, pos is 4 and delete(3, 4) gives
				// "138". An empty field leaves pos at 0, and nothing is deleted.
				int pos = cursorMode ? phoneInput.getSelectionEnd() : phoneInput.length();
				if (pos > 0) {
					phoneInput.getText().delete(pos - 1, pos);
				}
				break;
			case R.id.keypad_filter:
			case R.id.keypad_arrow:
				arrowIcon.setImageResource(R.drawable.arrow_up_icon);
				choosePopup.showAsDropDown(callLogHeader);
				break;
			case R.id.tvAll:
			case R.id.tvOut:
			case R.id.tvIn:
			case R.id.tvMis:
				choosePopup.dismiss();
				// The header shows the chosen option's own text.
				filterText.setText(((TextView) v).getText());
				// tvOut maps to OUTGOING_TYPE, tvIn to INCOMING_TYPE and tvMis to MISSED_TYPE.
				// tvAll maps to 0, which turns filtering off.
				filterCallLogs(v.getId() == R.id.tvOut ? CallLog.Calls.OUTGOING_TYPE : v.getId() == R.id.tvIn ? CallLog.Calls.INCOMING_TYPE : v.getId() == R.id.tvMis ? CallLog.Calls.MISSED_TYPE : 0);
				break;
			case R.id.keypad_edit:
				setSelectMode(!selectMode);
				break;
			case R.id.keypad_delete_selected:
				BaseDialog dialog = new BaseDialog(this);
				dialog.setTitle(R.string.comm_pro);
				dialog.setMessageRes(R.string.keypad_delete_confirm);
				dialog.setOkButtonById(R.string.comm_ok, new ClearHistoryListener(this, dialog));
				dialog.setCancelButton(getString(R.string.comm_cancel), new DialogCancelListener(this, dialog));
				dialog.show();
				break;
			case R.id.bt_call:
				// Dials the space-stripped inputNumber, not the raw field text.
				dial(inputNumber);
				break;
			case R.id.bt_dial_contact:
				// Set before showing; onDismiss clears it when the popup closes by any route.
				popupShowing = true;
				numberPopup.showAtLocation(phoneInput, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.bt_dial_gone:
				keypadPopup.dismiss();
				// This activity's own receiver is registered for the same action, so it also
				// receives this state=false broadcast.
				sendBroadcast(new Intent("com.okboo.keypad.state").putExtra("state", false));
				break;
			case R.id.btnnew:
				numberPopup.dismiss();
				// btnnew opens a new contact with the number filled in. btnreset uses
				// ACTION_INSERT_OR_EDIT so the user can pick an existing contact to add the number
				// to.
				startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
						.putExtra(ContactsContract.Intents.Insert.PHONE, inputNumber));
				break;
			case R.id.btnreset:
				numberPopup.dismiss();
				startActivity(new Intent(Intent.ACTION_INSERT_OR_EDIT).setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
						.putExtra(ContactsContract.Intents.Insert.PHONE, inputNumber));
				break;
			case R.id.btncancel:
				numberPopup.dismiss();
				break;
		}
	}

	/**
	 * The number popup closed.
	 */
	public void onDismiss() {
		popupShowing = false;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Every edit, whether from a key, backspace or typing, reaches updateNumber here.
		updateNumber(s.toString());
	}

	/**
	 * Searches the contacts for the number, shows the call popup while there is one and tells the
	 * main tabs.
	 */
	void updateNumber(String number) {
		// Only spaces are removed; for example "138 0013" becomes "1380013", while other
		// separators stay.
		inputNumber = number.replaceAll(" ", "");
		// Posted rather than run inline, so the search happens on the handler's thread after this
		// text callback returns.
		handler.post(new SearchContactsTask(this, inputNumber));
		if (inputNumber.length() == 0) {
			cursorMode = false;
			// An empty number leaves cursor mode and closes the call popup.
			keypadPopup.dismiss();
		} else if (keypadVisible && !keypadPopup.isShowing()) {
			keypadPopup.showAtLocation(phoneInput, Gravity.BOTTOM, 0, 0);
		}
		// Sent on every change, including when the number becomes empty.
		sendBroadcast(new Intent("com.okboo.keypad.number").putExtra("number", inputNumber));
	}

	private void setSelectMode(boolean select) {
		selectMode = select;
		// Any mode change drops the previous selection and disables delete until a row is checked
		// again.
		selectedCallLogs.clear();
		deleteButton.setEnabled(false);
		deleteButton.setVisibility(select ? View.VISIBLE : View.GONE);
		editButton.setText(select ? R.string.keypad_done : R.string.keypad_edit);
		if (select) {
			// The select-mode adapter gets the selection list and a checkbox listener. The normal
			// adapter gets call and long-click listeners instead.
			callLogAdapter = new CallLogAdapter(this, selectedCallLogs, new CheckBoxToggleListener(this), new KeypadItemClickListener(this));
		} else {
			callLogAdapter = new CallLogAdapter(this, new CallItemClickListener(this), new KeypadItemClickListener(this), new CallItemLongClickListener(this));
		}
		callLogListView.setAdapter(callLogAdapter);
		refreshCallLogList();
	}

	void onItemChecked(boolean checked, String phone) {
		// Removing first keeps each number in the list at most once. Checking "10086" twice leaves
		// one entry, and unchecking it leaves none.
		selectedCallLogs.remove(phone);
		if (checked) {
			selectedCallLogs.add(phone);
		}
		// Delete is enabled only while at least one number is checked.
		deleteButton.setEnabled(!selectedCallLogs.isEmpty());
	}

	void filterCallLogs(int type) {
		filterType = type;
		refreshCallLogList();
	}

	/**
	 * Shows the call log, only the groups whose latest call has the filter type when one is set.
	 */
	void refreshCallLogList() {
		// filteredCallLogs is rebuilt only when a filter is set; with type 0 the adapter reads
		// callLogs directly.
		if (filterType != 0) {
			filteredCallLogs.clear();
			for (Object group : callLogs) {
				// Only the group's first record is compared. A group whose first record is
				// outgoing and whose later records are missed appears under outgoing only.
				if (((CallGroup) group).getFirstRecord().type == filterType) {
					filteredCallLogs.add(group);
				}
			}
		}
		callLogAdapter.setItems(filterType == 0 ? callLogs : filteredCallLogs);
		callLogAdapter.notifyDataSetChanged();
		// The hint shows only when the adapter is empty and the call log list itself is visible.
		hintView.setVisibility(callLogAdapter.getCount() == 0 && callLogListView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
	}

	void updateViews() {
		List groups = CallLogManager.getInstance().getCallGroups();
		// A null result becomes an empty list. This only replaces callLogs, so refreshCallLogList
		// must run afterwards for the list to show the change.
		callLogs = groups == null ? new ArrayList() : groups;
	}

	void reloadBalance() {
		String balance = SelectionState.getInstance().balance;
		// With no balance yet, the text is empty; otherwise the balance goes into the
		// keypad_balance format.
		balanceText.setText(balance == null ? "" : getString(R.string.keypad_balance, balance));
	}

	/**
	 * The regions shown in the call log are read again.
	 */
	void reloadPlaces() {
		// The adapter keeps its items, and only its rows are redrawn.
		callLogAdapter.notifyDataSetChanged();
	}

	/**
	 * A region was asked for before the region data was read: read it now (it broadcasts
	 * com.ixrozo.place.init.completed).
	 */
	static void onRegionNotFound() {
		// Loading is skipped whenever isRegionEnabled already reports true.
		if (!PhoneNumberValidator.isRegionEnabled()) {
			PhoneNumberValidator.load(BoBoApplication.instance);
		}
	}

	void showGuide() {
		// The flag is committed before the guide appears, so the guide is shown at most once even
		// if the screen is left while it is visible.
		getPrefs().edit().putBoolean("keypad_guide", true).commit();
		guideView.setVisibility(View.VISIBLE);
		guideView.setOnTouchListener(new HideViewTouchListener(this, guideView));
		// Message 3 is queued five seconds later, and HideViewTouchListener handles a touch on the
		// guide before then.
		handler.sendEmptyMessageDelayed(3, 5000);
	}

	public void dial(String phone) {
		PhoneBook contact = ContactManager.getInstance().findByPhone(phone);
		Intent intent = new Intent(this, CallingActivity.class);
		intent.putExtra("phone", phone);
		// name is null when no contact matches the number; area is the region of a PhoneData built
		// from the number with zero values.
		intent.putExtra("name", contact == null ? null : contact.text);
		intent.putExtra("area", new PhoneData(phone, 0, 0).getRegion());
		startActivity(intent);
	}
}
