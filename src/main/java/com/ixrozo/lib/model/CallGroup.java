/*
 * Gathers one number's calls from the call log. The number is held as PhoneData, which supplies
 * its formatted form and region, and addRecord appends CallItem entries in the order it is called.
 */
package com.ixrozo.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class CallGroup implements Serializable {
    public String name;
    public int callId;
    public int index = -1;
    public List records = new ArrayList();
    private PhoneData phoneData;

    /**
     * Throws on a group with no records; groups made by loadCallLogs get a record as soon as they
     * are created.
     */
    public final CallItem getFirstRecord() {
        return (CallItem) this.records.get(0);
    }

    public final int getRecordCount() {
        return this.records.size();
    }

    public final String getPhone() {
        return this.phoneData == null ? null : this.phoneData.getNumber();
    }

    public final String getFormattedPhone() {
        return this.phoneData == null ? null : this.phoneData.getFormattedNumber();
    }

    public final void setPhone(String phone) {
        this.phoneData = new PhoneData(phone, 0, 0);
    }

    public final String getLocation() {
        return this.phoneData == null ? null : this.phoneData.getRegion();
    }

    public final void addRecord(int id, int type, long date) {
        CallItem item = new CallItem(this);
        item.id = id;
        item.type = type;
        item.date = date;
        this.records.add(item);
    }
}
