/*
 * List adapter that backs the letter overlay in ContactsActivity with PhoneBook entries set
 * through setItems. Each row is a TextView showing the first character of the entry's text. Each
 * row also carries a tag that ContactsTouchListener parses as a list position, and uses the
 * activity's shared touch listener.
 */
package com.lanvevio.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvevio.m.R;
import com.ixrozo.lib.model.PhoneBook;

import java.util.List;

final class ContactLetterAdapter extends BaseAdapter {

	final ContactsActivity activity;
	ContactLetterAdapter(ContactsActivity activity) {
		this.activity = activity;
	}
	
    /**
     * Raw list of PhoneBook entries; it is null until setItems is called, and in that case
     * getCount reports 0, so getView is never asked for rows.
     */
    private List items;
    
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private PhoneBook getContact(int position) {
        return (PhoneBook)items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_letter, null);
        } else {
            view = convertView;
        }

        PhoneBook item = getContact(position);

        TextView letterView = (TextView)view;
        // The letter is the first character of the contact's display text, so the text must not be
        // empty here.
        letterView.setText(item.text.substring(0, 1));
        // In grouped mode the tag is the type that ContactsGroupTask assigned, which is the
        // entry's index in filteredContacts; otherwise it is sortKey. Either way,
        // ContactsTouchListener runs it through Integer.parseInt.
        letterView.setTag(activity.groupedMode ? item.type : item.sortKey);
        letterView.setOnTouchListener(activity.touchListener);

        return view;
    }

}
