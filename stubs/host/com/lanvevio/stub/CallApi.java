/*
 * Stand-in for the app's backend placing a call ("call"): it accepts and records the request of a
 * signed-in user with credit and, as the phone network would, rings the user back from its line,
 * so that incoming leg lands in the phone's call log.
 */
package com.lanvevio.stub;

import android.provider.CallLog;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

public final class CallApi {
	/** The line the backend rings the user from. */
	public static final String LINE = "075500000001";
	/** The numbers called since the last reset. */
	public static final List<String> placed = new ArrayList<String>();

	public static void register(final BackendServer s) {
		placed.clear();
		s.on("call", p -> {
			BackendServer.Account a = s.account(p);
			String phone = p.get("phone");
			if (a == null) {
				return BackendServer.fail("请先登录");
			}
			if (phone == null || phone.length() == 0) {
				return BackendServer.fail("号码为空, 无法拨打");
			}
			if (a.balance <= 0) {
				return BackendServer.fail("余额不足, 请先充值");
			}
			placed.add(phone);
			HostProviders.addCall(RuntimeEnvironment.getApplication().getContentResolver(), LINE, null,
					CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis());
			return BackendServer.ok().put("msg", "正在为您接通" + phone + ", 请注意接听来电").put("phone", phone).put("caller", LINE);
		});
	}
}
