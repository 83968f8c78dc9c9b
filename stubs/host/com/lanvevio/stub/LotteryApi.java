/*
 * Stand-in for the app's backend: the lottery (page, draws, exchange of balance for chances, log,
 * rules), the champion ranking and the good-comment reward, from seed/lottery.json and
 * BackendServer's accounts. Its state lives until the next reset.
 */
package com.lanvevio.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LotteryApi {
	private static final Random random = new Random();

	/** One account's chances, prize counts and draws (newest first). */
	private static final class Draws {
		int left;
		int[] counts;
		JSONArray log = new JSONArray();
	}

	public static void register(final BackendServer s) throws Exception {
		final JSONObject seed = new JSONObject(BackendServer.readSeed("lottery"));
		final JSONArray prizes = seed.getJSONArray("prizes");
		final double ratio = seed.getDouble("ratio");
		final Map<String, Draws> draws = new HashMap<String, Draws>();
		final Set<String> commented = new HashSet<String>();
		final List<String> winners = new ArrayList<String>();

		s.on("initLuckDrawPage", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			Draws d = draws(draws, a, seed);
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			boolean open = today.compareTo(seed.getString("startTime")) >= 0 && today.compareTo(seed.getString("endTime")) <= 0;
			JSONArray hits = new JSONArray(winners);
			JSONArray seeded = seed.getJSONArray("hitList");
			for (int i = 0; i < seeded.length(); i++) {
				hits.put(seeded.get(i));
			}
			// "" is the key the app reads the draw's id under; 0 when no draw is open
			return BackendServer.ok().put("", open ? seed.getInt("activityId") : 0)
					.put("downUrl", seed.getString("downUrl")).put("leftCount", d.left)
					.put("startTime", seed.getString("startTime")).put("endTime", seed.getString("endTime"))
					.put("hitList", hits).put("prizeCountList", new JSONArray(d.counts));
		});
		s.on("doLuckDraw", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			Draws d = draws(draws, a, seed);
			if (d.left <= 0) {
				return BackendServer.fail("您的抽奖机会已用完");
			}
			int total = 0;
			for (int i = 0; i < prizes.length(); i++) {
				total += prizes.getJSONObject(i).getInt("weight");
			}
			int pos = 0;
			for (int r = random.nextInt(total); r >= prizes.getJSONObject(pos).getInt("weight"); pos++) {
				r -= prizes.getJSONObject(pos).getInt("weight");
			}
			JSONObject prize = prizes.getJSONObject(pos);
			String name = prize.getString("name");
			double credit = prize.getDouble("credit");
			d.left--;
			d.counts[pos]++;
			a.balance += credit;
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			JSONArray log = new JSONArray().put(new JSONObject().put("time", time).put("name", name));
			for (int i = 0; i < d.log.length(); i++) {
				log.put(d.log.get(i));
			}
			d.log = log;
			if (credit > 0) {
				winners.add(0, a.account.substring(0, 3) + "****" + a.account.substring(a.account.length() - 4) + " 抽中了" + name);
			}
			return BackendServer.ok().put("leftCount", d.left).put("seqNumber", pos)
					.put("prizeCountList", new JSONArray(d.counts))
					.put("content", credit > 0 ? "恭喜您抽中了" + name + ", 话费已到账!" : name + ", 下次好运!");
		});
		// the app reads the ratio from the first character of the content
		s.on("initLuckDrawExPage", p -> BackendServer.ok().put("content", (int) ratio + "元话费兑换1次抽奖机会, 兑换后不可退还."));
		s.on("ex4LuckDraw", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			int count = Integer.parseInt(p.get("count"));
			double cost = count * ratio;
			if (count <= 0) {
				return BackendServer.fail("兑换次数有误");
			}
			if (a.balance < cost) {
				return BackendServer.fail("余额不足, 请先充值");
			}
			Draws d = draws(draws, a, seed);
			a.balance -= cost;
			d.left += count;
			return BackendServer.ok().put("leftCount", d.left).put("balance", BackendServer.money(a.balance));
		});
		s.on("getLuckDrawLog", p -> {
			BackendServer.Account a = s.account(p);
			return a == null ? BackendServer.fail("请先登录") : BackendServer.ok().put("log", draws(draws, a, seed).log);
		});
		s.on("getLuckDrawRule", p -> BackendServer.ok().put("bannerUrl", seed.getString("bannerUrl"))
				.put("content", seed.getString("rule")));
		s.on("getChampionRanking", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONArray ranking = seed.getJSONArray("ranking");
			for (int i = 0; i < ranking.length(); i++) {
				rows.add(ranking.getJSONObject(i));
			}
			rows.sort((x, y) -> Integer.parseInt(y.optString("totalCT")) - Integer.parseInt(x.optString("totalCT")));
			String seq = "未上榜";
			// the app shows the first row as the header
			JSONArray list = new JSONArray().put(new JSONObject().put("user_name", "").put("totalCT", ""));
			for (JSONObject row : rows) {
				list.put(row);
				if (row.getString("user_name").equals(a.account)) {
					seq = String.valueOf(list.length() - 1);
				}
			}
			return BackendServer.ok().put("yesterdaySeq", seq).put("leftDrawTime", String.valueOf(draws(draws, a, seed).left))
					.put("rankList", list);
		});
		s.on("goodComment", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			if (!commented.add(a.uid)) {
				return new JSONObject().put("result", "53").put("reason", "您已领取过好评奖励");
			}
			a.balance += seed.getDouble("goodComment");
			return BackendServer.ok();
		});
	}

	private static Draws draws(Map<String, Draws> draws, BackendServer.Account a, JSONObject seed) throws Exception {
		Draws d = draws.get(a.uid);
		if (d == null) {
			d = new Draws();
			d.left = seed.getInt("chances");
			d.counts = new int[seed.getJSONArray("prizes").length()];
			draws.put(a.uid, d);
		}
		return d;
	}
}
