/*
 * Lists up to 100 messages of one category for the current user and, on opening, marks the whole
 * category read and broadcasts "cn.bobo.notice.center". The right title button toggles the
 * adapter's edit mode. In that mode each row's delete button, like the bottom delete-all button,
 * opens a confirm dialog whose OK listener gets the item or the ids. Tapping a row shows its title
 * and content in a dialog.
 */
package com.lanvevio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.helper.MessageHelper;
import com.lanvevio.m.R;
import com.lanvevio.view.BaseDialog;
import com.ixrozo.extralib.util.SelectionState;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the messages of one category ("category", the notices by default), read when shown; edit
 * mode deletes one, the bottom button all.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	String category;
	MessageAdapter messageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message);
		category = getIntent().getStringExtra("category");
		if (category == null) {
			category = "notice";
		}
		setTitleRes(R.string.main_messages);
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
		setTitleBar(R.id.tv_right, 0, R.string.main_edit, this);
		findViewById(R.id.main_message_delete_all).setOnClickListener(this);
		// Passes this activity as the delete listener, so every row's delete button lands in
		// onClick.
		messageAdapter = new MessageAdapter(this, this);
		ListView list = (ListView) findViewById(R.id.main_message_list);
		list.setAdapter(messageAdapter);
		list.setOnItemClickListener(this);
		reloadMessages(this, category);
		// Sets state "1" for the whole category, not just the rows loaded; new messages are stored
		// with state "0".
		MessageHelper.getInstance().updateStateByCategory(SelectionState.getInstance().userId, category, "1");
		// The action is one that MainTabActivity's receiver is registered for.
		sendBroadcast(new Intent("cn.bobo.notice.center"));
	}

	static void reloadMessages(MessageActivity activity, String category) {
		// The limit of 100 bounds both the list and what delete-all sees.
		activity.messageAdapter.setItems(MessageHelper.getInstance()
				.queryByCategoryWithLimit(SelectionState.getInstance().userId, category, 100));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_left) {
			finish();
			return;
		} else if (v.getId() == R.id.tv_right) {
			messageAdapter.setEditable(!messageAdapter.isEditable());
			return;
		}
		// Reached only for a row's delete button or the bottom delete-all button.
		BaseDialog dialog = new BaseDialog(this);
		dialog.setTitle(R.string.comm_pro);
		if (v.getId() == R.id.main_message_delete) {
			dialog.setMessageRes(R.string.main_message_delete_one);
			// The tag is the row's MessageItem, set on every bind in MessageAdapter.getView.
			dialog.setOkButtonById(R.string.comm_ok, new MessageDeleteSingleListener(this, dialog, (MessageItem) v.getTag()));
		} else {
			// Only the row ids of items now in the adapter are collected, so the delete-all
			// confirm covers at most the 100 loaded messages.
			List ids = new ArrayList();
			for (int i = 0; i < messageAdapter.getCount(); i++) {
				ids.add(Integer.valueOf(messageAdapter.getItem(i).getRowId()));
			}
			dialog.setMessageRes(R.string.main_message_delete_all);
			dialog.setOkButtonById(R.string.comm_ok, new MessageDeleteAllListener(this, dialog, ids));
		}
		// The neutral button cancels, and no deletion happens.
		dialog.setNeutralButtonById(R.string.comm_cancel, new MessageDialogDismissListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageItem item = messageAdapter.getItem(position);
		BaseDialog dialog = new BaseDialog(this);
		dialog.setTitle(item.getTitle());
		dialog.setMessage(item.getContent());
		dialog.setOkButtonById(R.string.comm_ok, new MessageDialogCloseListener(this, dialog));
		dialog.show();
	}
}
