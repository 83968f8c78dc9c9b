/*
 * Binds a list of MessageItem rows to list_item_message views, reusing recycled views. setItems
 * replaces the list and setEditable toggles the delete buttons; both call notifyDataSetChanged so
 * the list redraws. Each delete button forwards clicks to the listener given at construction.
 */
package com.lanvevio.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: title, content and time of each message; in edit mode a delete button whose tag is
 * the message.
 */
final class MessageAdapter extends BaseAdapter {
	private final Context context;
	private final View.OnClickListener deleteListener;
	/**
	 * Raw list: getItem casts each element, so it must hold only MessageItem and setItems must not
	 * pass null.
	 */
	private List items = new ArrayList();
	private boolean editable;

	MessageAdapter(Context context, View.OnClickListener deleteListener) {
		this.context = context;
		this.deleteListener = deleteListener;
	}

	void setItems(List list) {
		items = list;
		notifyDataSetChanged();
	}

	void setEditable(boolean editable) {
		this.editable = editable;
		notifyDataSetChanged();
	}

	boolean isEditable() {
		return editable;
	}

	public int getCount() {
		return items.size();
	}

	public MessageItem getItem(int position) {
		return (MessageItem) items.get(position);
	}

	public long getItemId(int position) {
		// The id is the position, not the message's row id.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_message, parent, false);
		}
		MessageItem item = getItem(position);
		((TextView) view.findViewById(R.id.main_message_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.main_message_content)).setText(item.getContent());
		((TextView) view.findViewById(R.id.main_message_time)).setText(AppUtils.formatTime(item.getTime()));
		View delete = view.findViewById(R.id.main_message_delete);
		// Visibility is set on every bind, so a recycled row follows the current edit mode.
		delete.setVisibility(editable ? View.VISIBLE : View.GONE);
		// Reset on every bind, because a recycled view still carries the previous row's item.
		delete.setTag(item);
		delete.setOnClickListener(deleteListener);
		return view;
	}
}
