package com.ixrozo.lib.model;

import java.io.Serializable;

/**
 * One call of a CallGroup: its row id, CallLog type (1 incoming, 2 outgoing, 3 missed) and date.
 */
public final class CallItem implements Serializable {
    public int id;
    public int type;
    public long date;

    /**
     * Made by CallGroup.addRecord, which adds it to its own records.
     */
    public CallItem(CallGroup group) {
    }
}
