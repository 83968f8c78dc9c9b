/*
 * Holds one message row and turns it into ContentValues for MessageHelper's table. Most columns
 * use that helper's constants, and the "account" and "type" columns are written as literals. The
 * update getters read the generic data columns. getVersionCode returns data1, isForced and
 * isCancelable test bits of data2, and the button text, download url and dialog text come from
 * data3, data4 and extra.
 */
package com.lanvevio.bean;

import android.content.ContentValues;

import com.lanvevio.helper.MessageHelper;

import java.io.Serializable;

/**
 * 消息: a row of MessageHelper's table. data1 is the version code of an update, data2 its flags
 * (1 forced, 2 not cancelable), data3 the button text, data4 the download url, extra (column
 * "data") the dialog text. messageId is the message id the server gives.
 */
public class MessageItem implements Serializable {

	private int rowId;
	private String category, title, content, action, account, state, type;
	private long time, data1, data2;
	private String data3, data4, extra;

	public int messageId;

	public boolean pinned;

	/**
	 * Every field except rowId and pinned is written, so the database keeps its own row id;
	 * messageId is stored under SEQ_ID.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(MessageHelper.CATEGORY, category);
		values.put(MessageHelper.TITLE, title);
		values.put(MessageHelper.CONTENT, content);
		values.put(MessageHelper.TIME, time);
		values.put(MessageHelper.ACTION, action);
		values.put("account", account);
		values.put(MessageHelper.STATE, state);
		values.put("type", type);
		values.put(MessageHelper.DATA, extra);
		values.put(MessageHelper.DATA1, data1);
		values.put(MessageHelper.DATA2, data2);
		values.put(MessageHelper.DATA3, data3);
		values.put(MessageHelper.DATA4, data4);
		values.put(MessageHelper.SEQ_ID, messageId);
		return values;
	}

	public int getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	/**
	 * Writes the server's messageId, not rowId.
	 */
	public void setId(int id) {
		messageId = id;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setData1(long data1) {
		this.data1 = data1;
	}

	public void setData2(long data2) {
		this.data2 = data2;
	}

	public void setData3(String data3) {
		this.data3 = data3;
	}

	public void setData4(String data4) {
		this.data4 = data4;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public long getVersionCode() {
		return data1;
	}

	/**
	 * Tests bit 0 of data2: data2 = 1 or 3 is forced, 0 or 2 is not.
	 */
	public boolean isForced() {
		return (data2 & 1) != 0;
	}

	/**
	 * Cancelable unless bit 1 is set. data2 = 1 is forced yet cancelable, data2 = 3 is forced and
	 * not cancelable, and data2 = 0 is neither forced nor blocked.
	 */
	public boolean isCancelable() {
		return (data2 & 2) == 0;
	}

	public String getButtonText() {
		return data3;
	}

	public String getDownloadUrl() {
		return data4;
	}

	public String getDialogText() {
		return extra;
	}
}
