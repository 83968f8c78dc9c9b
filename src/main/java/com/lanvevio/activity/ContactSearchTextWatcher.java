/*
 * TextWatcher on the ContactsActivity search field. After each edit it shows the clear button only
 * when there is text, and it always passes the full text, including an empty string, to
 * activity.search.
 */
package com.lanvevio.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactSearchTextWatcher implements TextWatcher {

	final ContactsActivity activity;
	ContactSearchTextWatcher(ContactsActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}

		activity.search(s.toString());
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
