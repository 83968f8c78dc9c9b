/*
 * Check listener that counts checked entries in ContactsActivity.filteredContacts and enables the
 * confirm button only when at least one is checked. It writes the count followed by ")" as the
 * button text, so two checked entries give "2)".
 */
package com.lanvevio.activity;

import com.lanvevio.adapter.OnItemCheckedListener;
import com.ixrozo.lib.model.PhoneBook;

import java.util.List;

final class SelectionCountListener implements OnItemCheckedListener {

	final ContactsActivity activity;
	SelectionCountListener(ContactsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onItemChecked() {
    	int count = 0;
		for (PhoneBook book : (List<PhoneBook>) activity.filteredContacts) {
			if (book.checked) {
				++count;
			}
		}
		
		activity.confirmButton.setEnabled(count > 0);
		activity.confirmButton.setText("" + count + ")");

    }

}
