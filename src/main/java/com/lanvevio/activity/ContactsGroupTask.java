/*
 * Runnable that rebuilds ContactsActivity.filteredContacts from allContacts, keeping only contacts
 * whose first number passes PhoneNumberValidator. It groups the kept contacts into letterGroups by
 * lookupKey. The grouping state lives on the activity in currentKey, currentLetter and
 * currentGroup, so it carries over between runs. The result is handed to contactAdapter.
 */
package com.lanvevio.activity;

import com.ixrozo.lib.calllog.PhoneNumberValidator;
import com.ixrozo.lib.model.PhoneBook;
import com.ixrozo.lib.model.PhoneData;

import java.util.ArrayList;

final class ContactsGroupTask implements Runnable {

	final ContactsActivity activity;
	ContactsGroupTask(ContactsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void run() {
		activity.filteredContacts.clear();
		int type = 0;
		for (int i = 0; i < activity.allContacts.size(); ++i) {
			PhoneBook book = (PhoneBook) activity.allContacts.get(i);
			// Only the first PhoneData of each contact is tested.
			if (PhoneNumberValidator.isPhoneNumber(((PhoneData) book.phoneDataList.get(0)).getNumber())) {
				if (!activity.currentKey.equals(book.lookupKey)) {
					// When lookupKey changes, the finished group is stored under the old key and a
					// new list is started. Within a group, a contact is added only when its first
					// letter differs from the previous one added.
					if (activity.currentKey != "") {
						activity.letterGroups.put(activity.currentKey, activity.currentGroup);
						activity.currentGroup = new ArrayList<PhoneBook>();
					}
					activity.currentKey = book.lookupKey;
				}

				if (!activity.currentLetter.equals(book.text.substring(0, 1))) {
					activity.currentGroup.add(book);
					activity.currentLetter = book.text.substring(0, 1);
				}

				// type is the contact's index in filteredContacts; for example, the third kept
				// contact gets 2. ContactLetterAdapter uses this value as the jump target.
				book.type = type;
				activity.filteredContacts.add(book);
				++type;
			}
		}

		// The final group is stored after the loop, because no later key change would flush it.
		activity.letterGroups.put(activity.currentKey, activity.currentGroup);
		activity.contactAdapter.setListData(activity.filteredContacts);
    }

}
