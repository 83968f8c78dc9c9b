/*
 * Keeps an in-memory grouping of the device call log by phone number and also edits the call log
 * provider directly. init stores the application context, registers an observer on the call log
 * URI and loads once. loadCallLogs reads rows newest first, groups them by normalized number into
 * CallGroup objects, replaces the list and map, and broadcasts an update intent. findGroup and
 * getCallGroups read the latest load, while the insert and delete methods write to the provider
 * directly. init must run before any method that uses the context, and clearReceivedCall does
 * nothing until contactName has been set.
 */
package com.ixrozo.lib.calllog;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import com.ixrozo.lib.model.CallGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CallLogManager {
    private Context context;
    private static CallLogManager instance = null;
    private ContentObserver observer = new CallLogObserver(this);
    public String contactName;
    /**
     * Null until the first load finishes; each load assigns a new list.
     */
    private List callGroups;
    private Map groupsByPhone = new HashMap();
    private int callCount;

    /**
     * Synchronized so a reload from the observer cannot interleave with one from init. Results are
     * built in local collections and reach the fields only after the cursor is closed, so a
     * failing query still publishes the groups built before the failure, and the broadcast follows
     * every attempt.
     */
    final synchronized void loadCallLogs() {
        if (this.context != null) {
            ArrayList<CallGroup> tempList = new ArrayList<>();
            HashMap<String, CallGroup> tempMap = new HashMap<>();
            int i = 0;
            Cursor c = null;
            try {
                c = this.context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{"_id", "number", "date", "name", "type"}, null, null, "date DESC");
                // Counts every row, including the ones skipped below; -1 when the log could not be
                // read.
                this.callCount = c.getCount();
                while (c.moveToNext()) {
                    int id = c.getInt(0);
                    String number = ContactManager.normalizeNumber(c.getString(1));
                    // Numbers shorter than seven characters after normalization are skipped and do
                    // not count toward the cap.
                    if (number.length() >= 7) {
                        // The check comes before the increment, so up to 101 qualifying rows are
                        // kept: i runs from 0 to 100, and the 102nd qualifying row sees i = 101
                        // and ends the loop.
                        if (i > 100) {
                            break;
                        }
                        i++;
                        long date = c.getLong(2);
                        String name = c.getString(3);
                        int type = c.getInt(4);
                        // Rows arrive newest first, so a group's name and callId come from that
                        // number's most recent call, and its records run from newest to oldest.
                        CallGroup group = tempMap.get(number);
                        if (group == null) {
                            group = new CallGroup();
                            group.name = name;
                            group.setPhone(number);
                            group.callId = id;
                            tempList.add(group);
                            tempMap.put(number, group);
                        }
                        group.addRecord(id, type, date);
                    }
                }
            } catch (Exception e) {
                this.callCount = -1;
                Log.e("CallLogUtil", "CallLogUtil exception:" + e.toString());
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            this.groupsByPhone = tempMap;
            this.callGroups = tempList;
            this.context.sendBroadcast(new Intent("com.ixrozo.callog.update"));
        }
    }

    private CallLogManager() {
    }

    public static synchronized CallLogManager getInstance() {
        if (instance == null) {
            instance = new CallLogManager();
        }
        return instance;
    }

    /**
     * Expects the normalized form that loadCallLogs uses as the key. Returns null before the first
     * load, and for numbers dropped by the length check or the cap.
     */
    public final CallGroup findGroup(String phone) {
        return (CallGroup) this.groupsByPhone.get(phone);
    }

    /**
     * Blocks the caller, reloading once a second, and does not return until the call log could be
     * read; later changes reach loadCallLogs through the observer.
     */
    public final void init(Application context) {
        this.context = context;
        this.context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, this.observer);
        loadCallLogs();
        // callCount is negative only after a failed read. An interrupt is printed and the wait
        // continues.
        while (this.callCount < 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            loadCallLogs();
        }
    }

    /**
     * Inserts an outgoing call (type 2) with the current time, a duration of 1 and the new flag
     * set. It locks the same URI object as queryLatestIncomingId, and any failure is ignored.
     */
    public final void addCallLog(String number, String name) {
        try {
            synchronized (CallLog.Calls.CONTENT_URI) {
                ContentResolver cr = this.context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("number", number);
                values.put("name", name);
                values.put("date", Long.valueOf(System.currentTimeMillis()));
                values.put("duration", "1");
                values.put("type", "2");
                values.put("new", "1");
                cr.insert(CallLog.Calls.CONTENT_URI, values);
            }
        } catch (Exception e) {
        }
    }

    public final List getCallGroups() {
        return this.callGroups;
    }

    public final void deleteCallLogsByNumber(String number) {
        this.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "number = ?", new String[]{number});
    }

    public final void deleteCallLogs(List numbers) {
        // Adds one bound placeholder per number, so three numbers give "number IN (?,?,?)" with
        // the numbers passed as arguments.
        StringBuilder deleteSql = new StringBuilder();
        deleteSql.append("(");
        String[] whereArgs = new String[numbers.size()];
        for (int i = 0; i < whereArgs.length; i++) {
            whereArgs[i] = (String) numbers.get(i);
            if (i != 0) {
                deleteSql.append(",");
            }
            deleteSql.append("?");
        }
        deleteSql.append(")");
        this.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "number IN " + deleteSql.toString(), whereArgs);
    }

    /**
     * Returns the _id of the newest incoming call (type 1), or -1 when there is none or the query
     * fails.
     */
    private int queryLatestIncomingId() {
        int id = -1;
        Cursor c = null;
        try {
            synchronized (CallLog.Calls.CONTENT_URI) {
                c = this.context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, "type = ?", new String[]{"1"}, "date DESC");
                if (c.moveToFirst()) {
                    id = c.getInt(c.getColumnIndex("_id"));
                }
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return id;
    }

    public final void clearReceivedCall() {
        try {
            int id = queryLatestIncomingId();
            // When contactName is "Unknow", the newest incoming row is deleted by id alone;
            // otherwise it is deleted only if its number also equals contactName. contactName is
            // cleared after a delete attempt but kept when no incoming row exists.
            if (!(id == -1 || this.contactName == null)) {
                if ("Unknow".equals(this.contactName)) {
                    this.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id = ?", new String[]{String.valueOf(id)});
                } else {
                    this.context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id = ? and number = ?", new String[]{String.valueOf(id), this.contactName});
                }
                this.contactName = null;
            }
        } catch (Exception ex) {
        }
    }
}
