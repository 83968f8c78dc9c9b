/*
 * Builds the contact list screen from ContactManager's contacts. The adapter gets the full list;
 * in select mode every contact is then unchecked and grouped by letter through ContactsGroupTask,
 * and typing runs SearchTask over them. Helper classes receive this activity and share its
 * package-visible fields, such as filteredContacts, the letter state and the views. The confirm
 * flow reads the checked contacts from filteredContacts twice: once to list them in a dialog, and
 * again on OK to return their numbers.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.adapter.ContactAdapter;
import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.lanvevio.view.LetterBarView;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.model.PhoneBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts tab: the contacts under their section letters, the letter bar, search by name,
 * pinyin or number. Started with "selectRecommendContact" it is the select mode: only contacts
 * with a mobile number, with checkboxes and a confirm button that returns their numbers.
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener {

	List allContacts;
	/**
	 * The confirm flow reads the checked contacts from this list.
	 */
	List filteredContacts = new ArrayList();
	// select mode: the letters' groups are built here (ContactsGroupTask), not by ContactManager
	boolean groupedMode;
	/**
	 * Maps each letter to its contacts. It is cleared before each regrouping, along with the
	 * current group, key and letter.
	 */
	Map<String, List> letterGroups = new HashMap<String, List>();
	List<PhoneBook> currentGroup = new ArrayList<PhoneBook>();
	String currentKey = "";
	String currentLetter = "";

	ContactAdapter contactAdapter;
	ContactLetterAdapter letterAdapter;
	ContactsTouchListener touchListener;
	HideMessageHandler hideHandler;
	ListView contactList;
	EditText searchEdit;
	View clearButton, resultLayout, emptyView, dialView, listContainer, letterOverlay;
	TextView resultCount, letterText;
	Button confirmButton;
	private ContactsRefreshReceiver refreshReceiver;
	private BaseDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_contacts);
		// False unless the caller asked for select mode.
		groupedMode = getIntent().getBooleanExtra("selectRecommendContact", false);
		hideHandler = new HideMessageHandler(this);
		touchListener = new ContactsTouchListener(this);

		searchEdit = (EditText) findViewById(R.id.input_search_edittext_activity);
		searchEdit.addTextChangedListener(new ContactSearchTextWatcher(this));
		searchEdit.setOnTouchListener(touchListener);
		clearButton = findViewById(R.id.contacts_clear);
		clearButton.setOnClickListener(this);
		resultLayout = findViewById(R.id.contacts_result);
		resultCount = (TextView) findViewById(R.id.contacts_count);
		emptyView = findViewById(R.id.contacts_empty);
		dialView = findViewById(R.id.contacts_dial);
		dialView.setOnClickListener(this);
		listContainer = findViewById(R.id.contacts_list_container);
		letterOverlay = findViewById(R.id.contacts_letter_overlay);
		letterText = (TextView) findViewById(R.id.contacts_letter_text);
		letterAdapter = new ContactLetterAdapter(this);
		((GridView) findViewById(R.id.contacts_letter_grid)).setAdapter(letterAdapter);
		((LetterBarView) findViewById(R.id.contacts_letter_bar)).setInputStateListener(new LetterSelectionListener(this));
		confirmButton = (Button) findViewById(R.id.contacts_confirm);
		confirmButton.setOnClickListener(this);
		// The confirm button shows only in select mode.
		confirmButton.setVisibility(groupedMode ? View.VISIBLE : View.GONE);

		contactList = (ListView) findViewById(R.id.all_contact_list);
		contactAdapter = new ContactAdapter(this, groupedMode);
		contactAdapter.setSelectionListener(new SelectionCountListener(this));
		contactList.setAdapter(contactAdapter);
		contactList.setOnTouchListener(touchListener);
		contactList.setOnScrollListener(new ListScrollListener(this));

		allContacts = ContactManager.getInstance().getAllContacts();
		contactAdapter.setListData(allContacts);
		if (groupedMode) {
			// In select mode every contact starts unchecked.
			contactAdapter.setAllSelected(false);
		}
		reloadContacts();

		refreshReceiver = new ContactsRefreshReceiver(this);
		IntentFilter filter = new IntentFilter("com.ixrozo.contact.update");
		filter.addAction("com.ixrozo.place.init.completed");
		// The receiver listens both for contact updates and for place initialisation finishing.
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/** Builds the select mode's list again and repeats the search shown. */
	void reloadContacts() {
		if (groupedMode) {
			letterGroups.clear();
			currentGroup = new ArrayList<PhoneBook>();
			currentKey = "";
			currentLetter = "";
			// run() is called in place, not handed to a thread.
			new ContactsGroupTask(this).run();
		}
		// A search already typed is repeated over the rebuilt data; an empty box leaves the list
		// alone.
		if (searchEdit.length() > 0) {
			search(searchEdit.getText().toString());
		}
	}

	void search(String text) {
		// SearchTask gets the text both as typed and trimmed.
		new SearchTask(this, text, text.trim()).run();
	}

	/** Takes the focus from the search box once the touch is handled. */
	void resetSearch() {
		searchEdit.post(new ClearSearchFocusTask(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contacts_clear:
			searchEdit.setText("");
			break;
		case R.id.contacts_dial:
			Intent intent = new Intent(this, CallingActivity.class);
			// The trimmed search text is dialled as typed, even if it matches no contact.
			intent.putExtra("phone", searchEdit.getText().toString().trim());
			startActivity(intent);
			break;
		case R.id.contacts_confirm:
			StringBuilder names = new StringBuilder();
			for (PhoneBook book : (List<PhoneBook>) filteredContacts) {
				if (book.checked) {
					// One line per checked contact, giving its name, a space and its default
					// number; the trim below drops the last newline.
					names.append(book.text).append(' ').append(book.getDefaultPhone(this).getNumber()).append('\n');
				}
			}
			confirmDialog = new BaseDialog(this);
			confirmDialog.setTitle(R.string.contacts_select_title);
			confirmDialog.setMessage(names.toString().trim());
			// This activity is the OK listener, so the dialog's OK click comes back to onClick as
			// btnOk.
			confirmDialog.setOkButtonById(R.string.comm_ok, this);
			confirmDialog.setCancelButton(getString(R.string.comm_cancel), new DismissDialogClickListener(this, confirmDialog));
			confirmDialog.show();
			break;
		case R.id.btnOk:
			ArrayList<String> phones = new ArrayList<String>();
			for (PhoneBook book : (List<PhoneBook>) filteredContacts) {
				if (book.checked) {
					// Uses the same order and filter as the dialog's list.
					phones.add(book.getDefaultPhone(this).getNumber());
				}
			}
			confirmDialog.dismiss();
			// Returns the numbers under "phones", or an empty list if nothing was checked.
			setResult(RESULT_OK, new Intent().putStringArrayListExtra("phones", phones));
			finish();
			break;
		}
	}
}
