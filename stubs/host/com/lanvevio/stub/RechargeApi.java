/*
 * Stand-in for the app's backend: the recharge offers and "charge" (mobile card 211, unicom card
 * 213, bobo card 98: the card checked against seed/cards.json, credited once; Alipay order 31 and
 * UnionPay order 219: an order number, never paid). Its state lives until the next reset.
 */
package com.lanvevio.stub;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RechargeApi {

	public static void register(final BackendServer s) throws Exception {
		final JSONObject seed = new JSONObject(BackendServer.readSeed("cards"));
		final JSONArray cards = seed.getJSONArray("cards");
		final int[] orders = { 0 };

		s.on("getRechargeInfo", p -> BackendServer.ok().put("rechargeInfo", seed.getJSONArray("offers")));
		s.on("charge", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			String paytype = String.valueOf(p.get("paytype"));
			if ("31".equals(paytype)) {
				return BackendServer.ok().put("orderid", "A" + a.uid + "-" + ++orders[0]);
			}
			if ("219".equals(paytype)) {
				return BackendServer.ok().put("", "U" + a.uid + "-" + ++orders[0]);
			}
			for (int i = 0; i < cards.length(); i++) {
				JSONObject card = cards.getJSONObject(i);
				if (paytype.equals(card.getString("paytype")) && card.getString("cardno").equals(p.get("cardno"))
						&& card.getString("cardpwd").equals(p.get("cardpwd"))) {
					if (card.has("usedBy")) {
						return BackendServer.fail("该卡已被使用");
					}
					card.put("usedBy", a.uid);
					a.balance += card.getDouble("value");
					return BackendServer.ok().put("balance", BackendServer.money(a.balance));
				}
			}
			return BackendServer.fail("卡号或密码错误");
		});
	}
}
