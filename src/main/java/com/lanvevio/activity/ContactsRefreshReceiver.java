/*
 * Receiver for ContactsActivity that handles two broadcasts. On contact update it reloads
 * allContacts from ContactManager, gives the adapter the new list and calls reloadContacts. When
 * place init completes, it only redraws the list.
 */
package com.lanvevio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrozo.lib.calllog.ContactManager;

final class ContactsRefreshReceiver extends BroadcastReceiver {

	final ContactsActivity activity;
	ContactsRefreshReceiver(ContactsActivity activity) {
		this.activity = activity;
	}

	
    @Override
    public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.ixrozo.contact.update")) {
			activity.allContacts = ContactManager.getInstance().getAllContacts();
			activity.contactAdapter.setListData(activity.allContacts);
			activity.contactAdapter.notifyDataSetChanged();
			activity.reloadContacts();
        } else if ("com.ixrozo.place.init.completed".equals(intent.getAction())) {
        	activity.contactAdapter.notifyDataSetChanged();
        }
	}

}
