/*
 * Stand-in for Android's Contacts provider (authority "com.android.contacts"): the phone data
 * rows (Phone.CONTENT_URI columns) that ContactManager reads, one row a number; changes are
 * notified on ContactsContract.AUTHORITY_URI as the real provider does.
 */
package com.lanvevio.stub;

import android.provider.ContactsContract;

public class ContactsProvider extends TableProvider {
    public ContactsProvider() {
        super("data", "contact_id INTEGER, display_name TEXT, data1 TEXT, is_super_primary INTEGER DEFAULT 0", ContactsContract.AUTHORITY_URI);
    }
}
