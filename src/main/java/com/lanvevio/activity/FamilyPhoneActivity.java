/*
 * Shows the account's family number and lets the user bind one of the phone's contact numbers as
 * that number. Creating the activity calls refresh, which runs a QueryFamilyNoCallback request
 * behind a progress dialog. showFamilyNo turns a reply object into the label text. Any click other
 * than back builds a chooser dialog of contact numbers, and each row carries its number into a
 * BindFamilyPhoneClickListener. bindFamilyNo starts an AddFamilyNoCallback request for a chosen
 * number, again behind a progress dialog.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.lib.RequestTask;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import java.util.List;

import org.json.JSONObject;

public class FamilyPhoneActivity extends BaseActivity implements View.OnClickListener {
	private TextView familyNoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_family_phone);
		setTitleRes(R.string.account_family_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		familyNoText = (TextView) findViewById(R.id.family_no);
		findViewById(R.id.family_bind).setOnClickListener(this);
		refresh();
	}

	@Override
	public void onClick(View v) {
		// Only the back view is tested here, so any other click routed to this listener opens the
		// number chooser.
		if (v.getId() == R.id.tv_left) {
			finish();
			return;
		}
		// The numbers of the contacts, one row each: a tap binds it.
		BaseDialog dialog = new BaseDialog(this);
		dialog.setTitle(R.string.account_family_choose);
		LinearLayout rows = new LinearLayout(this);
		rows.setOrientation(LinearLayout.VERTICAL);
		// A contact with two numbers gives two rows with the same contact text, and a contact with
		// no numbers gives none.
		for (PhoneBook book : ContactManager.getInstance().getAllContacts()) {
			for (PhoneData data : (List<PhoneData>) book.phoneDataList) {
				TextView row = new TextView(this);
				row.setPadding(20, 20, 20, 20);
				row.setText(book.text + "  " + data.getNumber());
				row.setOnClickListener(new BindFamilyPhoneClickListener(this, data.getNumber(), dialog));
				rows.addView(row);
			}
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(rows);
		((ViewGroup) dialog.findViewById(R.id.dialog_content)).addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		dialog.setCancelButton(getString(R.string.comm_cancel), new CancelDialogListener(this, dialog));
		dialog.show();
	}

	void refresh() {
		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		new RequestTask(this, new QueryFamilyNoCallback(this)).execute();
	}

	void showFamilyNo(JSONObject obj) {
		String familyNo = obj.optString("familyNo");
		// optString returns "" for a missing key, so an absent or empty familyNo both show the
		// account_family_none text.
		familyNoText.setText(familyNo.length() == 0 ? getString(R.string.account_family_none) : familyNo);
	}

	void bindFamilyNo(String familyNo) {
		showProgress("", getString(R.string.progress_msg_waitting), true, true);
		new RequestTask(this, new AddFamilyNoCallback(this, familyNo)).execute();
	}
}
