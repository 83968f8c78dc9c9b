/*
 * Touch handler shared by several ContactsActivity views, told apart by id. Touching the contact
 * list hides the keyboard and resets the search. Touching the search field shows the keyboard, and
 * touching a letter row jumps the list.
 */
package com.lanvevio.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanvevio.m.R;
import com.lanvevio.util.AppUtils;

final class ContactsTouchListener implements View.OnTouchListener {

	final ContactsActivity activity;
	ContactsTouchListener(ContactsActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
    	if (v.getId() == R.id.all_contact_list) {
			AppUtils.hideSoftInput(activity.searchEdit);
			activity.resetSearch();
		} else if (v.getId() == R.id.input_search_edittext_activity) {
			EditText edit = (EditText) v;
			edit.clearFocus();
			AppUtils.showSoftInput(edit);
		} else {
			// Only ACTION_DOWN on tv_name moves the list, to the position parsed from the tag. It
			// also cancels the pending what-0 message so the overlay stays up, and events from
			// every view not matched above are consumed.
			if (v.getId() == R.id.tv_name && ev.getAction() == MotionEvent.ACTION_DOWN) {
				activity.contactList.setSelection(Integer.parseInt(v.getTag()
						.toString()));
				activity.hideHandler.removeMessages(0);
			}

			return true;
		}

	    	
		// The contact list and the search field return false so their own touch handling still
		// runs.
		return false;
    }

}
