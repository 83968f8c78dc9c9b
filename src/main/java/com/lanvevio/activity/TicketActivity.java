/*
 * Edits the area code kept as "Code" in the private "Ticket" preferences and prefills the field
 * with it. The right title button saves the trimmed text and then finishes, while back finishes
 * without saving.
 */
package com.lanvevio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanvevio.m.R;

/**
 * The train ticket line 95105105: the area code its row dials it with, kept as "Code" in the
 * "Ticket" preferences.
 */
public class TicketActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ticket);
		setTitleRes(R.string.contacts_ticket_title);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.contacts_back, this);
		setTitleBar(R.id.tv_right, 0, R.string.contacts_ticket_save, this);
		codeEdit = (EditText) findViewById(R.id.ticket_code);
		// An empty string when nothing has been saved yet.
		codeEdit.setText(getSharedPreferences("Ticket", Context.MODE_PRIVATE).getString("Code", ""));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_right) {
			// Trimmed, so " 010 " is stored as "010"; commit writes it before finish runs.
			getSharedPreferences("Ticket", Context.MODE_PRIVATE).edit().putString("Code", codeEdit.getText().toString().trim()).commit();
		}
		finish();
	}
}
