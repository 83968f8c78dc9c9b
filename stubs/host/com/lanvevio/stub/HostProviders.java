/*
 * Stand-in for the host's providers: registers fresh Contacts and CallLog provider
 * stand-ins with Robolectric and seeds them with a few contacts and calls of each type.
 */
package com.lanvevio.stub;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

public final class HostProviders {
    private static final long HOUR = 3600000L;
    private static TableProvider contacts, calls;

    private HostProviders() {
    }

    public static void install(Context ctx) {
        if (contacts != null) {
            contacts.shutdown();
            calls.shutdown();
        }
        contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        calls = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        ContentResolver cr = ctx.getContentResolver();
        addContact(cr, 1, "张三", "13812345678", "01062345678");
        addContact(cr, 2, "李四", "13912345678", "02187654321");
        addContact(cr, 3, "王五", "15012345678", "1795118612345678");
        long now = System.currentTimeMillis();
        addCall(cr, "13812345678", "张三", CallLog.Calls.INCOMING_TYPE, now - HOUR);
        addCall(cr, "02187654321", "李四", CallLog.Calls.MISSED_TYPE, now - 2 * HOUR);
        addCall(cr, "13812345678", "张三", CallLog.Calls.OUTGOING_TYPE, now - 3 * HOUR);
        addCall(cr, "18612345678", null, CallLog.Calls.OUTGOING_TYPE, now - 24 * HOUR);
        addCall(cr, "15012345678", "王五", CallLog.Calls.INCOMING_TYPE, now - 48 * HOUR);
    }

    /** One row a number; the first is the contact's primary number. */
    public static void addContact(ContentResolver cr, int id, String name, String... numbers) {
        for (int i = 0; i < numbers.length; i++) {
            ContentValues values = new ContentValues();
            values.put("contact_id", id);
            values.put("display_name", name);
            values.put("data1", numbers[i]);
            values.put("is_super_primary", i == 0 ? 1 : 0);
            cr.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
        }
    }

    public static void addCall(ContentResolver cr, String number, String name, int type, long date) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("name", name);
        values.put("type", type);
        values.put("date", date);
        values.put("duration", 60);
        values.put("new", 0);
        cr.insert(CallLog.Calls.CONTENT_URI, values);
    }
}
