/*
 * Stand-in for the app's backend: the account endpoints (change and find password, rebind phone,
 * family number, caller id renewal), on BackendServer's accounts.
 */
package com.lanvevio.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AccountApi {
	/** The verification codes "sent by SMS", by phone number. */
	public static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	/** One month of caller id display. */
	public static final double DISPLAY_PRICE = 5.0;
	private static final long MONTH = 30L * 24 * 3600 * 1000;
	private static final Random random = new Random();

	public static void register(final BackendServer s) {
		// The app's hidden parameters don't carry the passwords here: the known session is enough.
		s.on("change_password", p -> s.account(p) == null ? BackendServer.fail("账号不存在") : BackendServer.ok());
		s.on("find_password", p -> {
			for (BackendServer.Account a : s.accounts) {
				if (a.phone.equals(p.get("phone"))) {
					return BackendServer.ok();
				}
			}
			return BackendServer.fail("该手机号未绑定账号");
		});
		s.on("rebind_old_code", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("账号不存在");
			}
			sendCode(a.phone);
			return BackendServer.ok();
		});
		s.on("rebind_verify", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null || !checkCode(a.phone, p.get("code"))) {
				return BackendServer.fail("验证码错误");
			}
			a.extra.put("rebindVerified", true);
			return BackendServer.ok();
		});
		s.on("rebind_new_code", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null || !a.extra.optBoolean("rebindVerified")) {
				return BackendServer.fail("请先验证原手机号");
			}
			a.extra.put("rebindPhone", p.get("phone"));
			sendCode(p.get("phone"));
			return BackendServer.ok();
		});
		s.on("rebind_bind", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null || !a.extra.has("rebindPhone") || !checkCode(a.extra.getString("rebindPhone"), p.get("code"))) {
				return BackendServer.fail("验证码错误");
			}
			a.phone = (String) a.extra.remove("rebindPhone");
			a.extra.remove("rebindVerified");
			return BackendServer.ok();
		});
		s.on("Query_FamilyNo", p -> {
			BackendServer.Account a = s.account(p);
			return a == null ? BackendServer.fail("账号不存在") : BackendServer.ok().put("familyNo", a.extra.optString("familyNo"));
		});
		s.on("Add_FamilyNo", p -> {
			BackendServer.Account a = s.account(p);
			String no = p.get("familyNo");
			if (a == null || no == null || no.length() == 0) {
				return BackendServer.fail("绑定亲情号码失败");
			}
			if (no.equals(a.phone)) {
				return BackendServer.fail("亲情号码不能是自己的号码");
			}
			a.extra.put("familyNo", no);
			return BackendServer.ok();
		});
		s.on("queryDisplay", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("账号不存在");
			}
			long end = a.extra.optLong("displayEnd");
			return BackendServer.ok().put("active", end > System.currentTimeMillis())
					.put("end", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)));
		});
		s.on("autoDisplayPay", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("账号不存在");
			}
			a.extra.put("autoDisplay", "1".equals(p.get("operator")));
			return BackendServer.ok();
		});
		s.on("manualDisplayPay", p -> {
			BackendServer.Account a = s.account(p);
			if (a == null) {
				return BackendServer.fail("账号不存在");
			}
			if (a.balance < DISPLAY_PRICE) {
				return BackendServer.fail("余额不足, 请先充值");
			}
			a.balance -= DISPLAY_PRICE;
			long end = Math.max(a.extra.optLong("displayEnd"), System.currentTimeMillis());
			a.extra.put("displayEnd", end + MONTH);
			return BackendServer.ok();
		});
	}

	private static void sendCode(String phone) {
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
	}

	private static boolean checkCode(String phone, String code) {
		return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
	}
}
