package com.ixrozo.lib.calllog;

import android.database.ContentObserver;

/**
 * Reloads the call log on every change; with no handler it runs on the notifying thread.
 */
final class CallLogObserver extends ContentObserver {
    private final CallLogManager manager;

    CallLogObserver(CallLogManager manager) {
        super(null);
        this.manager = manager;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.manager.loadCallLogs();
    }
}
