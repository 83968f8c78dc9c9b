/*
 * Fetches "messages" in doInBackground and, on a result of "0", stores each message not already
 * held for the current user with state "0". It then calls mergeMessages for the account and
 * broadcasts "cn.bobo.notice.pop", an action MainTabActivity listens for. A null or failed
 * response stops early, with no store and no broadcast.
 */
package com.lanvevio.activity;

import android.content.Intent;

import com.lanvevio.bean.MessageItem;
import com.lanvevio.helper.MessageHelper;
import com.ixrozo.extralib.util.SelectionState;
import com.ixrozo.lib.PayRequest;
import com.ixrozo.lib.TaskCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取消息: the server's new messages go into MessageHelper, then the pop-up ones are shown.
 */
final class MessageLoadCallback implements TaskCallback {
	final MainTabActivity activity;

	MessageLoadCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object doInBackground() {
		return PayRequest.getInstance().request("messages");
	}

	@Override
	public final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;
		// Compares the result as a string, so both a numeric 0 and "0" pass.
		if (json == null || !"0".equals(json.optString("result"))) {
			return;
		}
		String account = SelectionState.getInstance().userId;
		MessageHelper helper = MessageHelper.getInstance();
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject obj = list.optJSONObject(i);
			// A row id other than -1 means the same account, category and id is already stored, so
			// a message sent again is not duplicated.
			if (helper.queryRowId(account, obj.optString("category"), obj.optInt("id")) != -1) {
				continue;
			}
			MessageItem item = new MessageItem();
			item.setId(obj.optInt("id"));
			item.setAccount(account);
			item.setCategory(obj.optString("category"));
			item.setType(obj.optString("type"));
			item.setTitle(obj.optString("title"));
			item.setContent(obj.optString("content"));
			item.setTime(obj.optLong("time"));
			item.setAction(obj.optString("action"));
			// "0" marks it unread; MessageActivity sets "1" when the category is opened.
			item.setState("0");
			// Server fields go into the generic slots: "dialog" into extra, "version", "flags",
			// "button" and "url" into data1 to data4; a missing key gives "" or 0.
			item.setExtra(obj.optString("dialog"));
			item.setData1(obj.optLong("version"));
			item.setData2(obj.optLong("flags"));
			item.setData3(obj.optString("button"));
			item.setData4(obj.optString("url"));
			helper.insertMessage(item);
		}
		helper.mergeMessages(account);
		activity.sendBroadcast(new Intent("cn.bobo.notice.pop"));
	}
}
