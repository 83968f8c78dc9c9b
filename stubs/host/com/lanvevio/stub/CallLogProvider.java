/*
 * Stand-in for Android's CallLog provider (authority "call_log"): the CallLog.Calls rows.
 */
package com.lanvevio.stub;

import android.provider.CallLog;

public class CallLogProvider extends TableProvider {
    public CallLogProvider() {
        super("calls", "number TEXT, date INTEGER, name TEXT, type INTEGER, duration INTEGER, new INTEGER", CallLog.Calls.CONTENT_URI);
    }
}
