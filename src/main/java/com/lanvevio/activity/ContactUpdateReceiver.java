/*
 * Receiver in ContactDetailActivity for the contact-update broadcast. It reloads every contact
 * from ContactManager and swaps in the entry with the same favoriteId as the shown contact. It
 * then redraws the screen and clears the shared selection index.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.calllog.ContactManager;
import com.ixrozo.lib.model.PhoneBook;

import java.util.List;

final class ContactUpdateReceiver extends BroadcastReceiver {

	final ContactDetailActivity activity;
	ContactUpdateReceiver(ContactDetailActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.ixrozo.contact.update".equals(intent.getAction())) {
        	// 重新构建
    		List<PhoneBook> list = ContactManager.getInstance().getAllContacts();
    		
    		// Null entries are skipped. If nothing matches, or contact is null, the old contact
    		// object is kept and refreshContact still runs.
    		for (PhoneBook item : list) {
				if (item != null) {
					if (activity.contact != null
							&& item.favoriteId == activity.contact.favoriteId) {
						activity.contact = item;
						break;
					}
				}
			}

    		activity.refreshContact();
    		
    		// -1 is written as the no-selection value after every update.
    		SelectionState.getInstance().selectedIndex = -1;
        }
    }

}
