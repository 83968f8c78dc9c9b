/*
 * Stand-in for the app's backend handing out messages ("messages"): each message of
 * seed/messages.json goes once to the account its "uid" names, as the real server sends a
 * message only once.
 */
package com.lanvevio.stub;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageApi {

	public static void register(final BackendServer s) throws Exception {
		final JSONArray waiting = new JSONArray(BackendServer.readSeed("messages"));
		s.on("messages", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			JSONArray list = new JSONArray();
			for (int i = waiting.length() - 1; i >= 0; i--) {
				if (a.uid.equals(waiting.getJSONObject(i).optString("uid"))) {
					list.put(waiting.remove(i));
				}
			}
			return BackendServer.ok().put("list", list);
		});
	}
}
