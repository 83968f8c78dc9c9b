/*
 * Stand-in for the app's backend (the server PayRequest talks to): an HTTP server on 127.0.0.1
 * answering GET <base><uri>?k=v&... with JSON, keeping accounts in memory from seed/accounts.json.
 * Each area adds its endpoints in its own <Area>Api.register(this).
 */
package com.lanvevio.stub;

import com.ixrozo.extralib.util.EncryptUtil;
import com.lanvevio.m.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

public final class BackendServer {
	public interface Handler {
		JSONObject handle(Map<String, String> p) throws Exception;
	}

	public static final class Account {
		public String account, password, uid, kcid, phone;
		public double balance;
		public JSONObject extra = new JSONObject();
	}

	// The JDK's HttpServer outlives a Robolectric sandbox; the next sandbox's server replaces it.
	private static final String RUNNING = "com.lanvevio.stub.BackendServer.http";
	private static BackendServer instance;

	private final String prefix;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	public final List<Account> accounts = new ArrayList<Account>();

	private BackendServer(String prefix) {
		this.prefix = prefix;
	}

	public static synchronized BackendServer start() throws Exception {
		if (instance != null) {
			return instance;
		}
		URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
		Object old = System.getProperties().get(RUNNING);
		if (old instanceof HttpServer) {
			((HttpServer) old).stop(0);
		}
		final BackendServer server = new BackendServer(url.getPath());
		server.reset();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		http.createContext("/", exchange -> server.serve(exchange));
		http.start();
		System.getProperties().put(RUNNING, http);
		instance = server;
		return server;
	}

	/** Reloads every state from the seed files: the accounts, then each area's register(this). */
	public synchronized void reset() throws Exception {
		handlers.clear();
		accounts.clear();
		JSONArray list = new JSONArray(readSeed("accounts"));
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			Account a = new Account();
			a.account = (String) o.remove("account");
			a.password = (String) o.remove("password");
			a.uid = (String) o.remove("uid");
			a.kcid = (String) o.remove("kcid");
			a.phone = (String) o.remove("phone");
			a.balance = ((Number) o.remove("balance")).doubleValue();
			a.extra = o;
			accounts.add(a);
		}
		on("login", this::login);
		on("balance", p -> {
			Account a = account(p);
			return a == null ? fail("请先登录") : ok().put("balance", money(a.balance));
		});
		RechargeApi.register(this);
		AccountApi.register(this);
		LotteryApi.register(this);
		MessageApi.register(this);
		CallApi.register(this);
	}

	/** The text of stubs/host/seed/<name>.json. */
	public static String readSeed(String name) throws Exception {
		File dir = new File(System.getProperty("project.dir", "."), "stubs/host/seed");
		return new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8);
	}

	public synchronized void on(String uri, Handler h) {
		handlers.put(uri, h);
	}

	/** The account named by "uid", "kcid" or "account" (its account name or uid), or null. */
	public synchronized Account account(Map<String, String> p) {
		for (String key : new String[] { "uid", "kcid", "account" }) {
			String v = p.get(key);
			for (Account a : accounts) {
				if (v != null && (v.equals(a.uid) || "account".equals(key) && v.equals(a.account))) {
					return a;
				}
			}
		}
		return null;
	}

	public static JSONObject ok() {
		try {
			return new JSONObject().put("result", "0");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static JSONObject fail(String reason) {
		try {
			return new JSONObject().put("result", "1").put("reason", reason);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/** "account" (name, phone or uid) and "password" (EncryptUtil of it) -> the session. */
	private JSONObject login(Map<String, String> p) throws Exception {
		String name = p.get("account");
		for (Account a : accounts) {
			if (name != null && (name.equals(a.account) || name.equals(a.phone) || name.equals(a.uid))) {
				if (!EncryptUtil.encrypt(a.password).equals(p.get("password"))) {
					return fail("密码错误, 请重新输入");
				}
				JSONObject r = new JSONObject(a.extra.toString());
				r.put("result", "0").put("account", a.account).put("uid", a.uid).put("kcid", a.kcid)
						.put("phone", a.phone).put("balance", money(a.balance))
						.put("display", a.extra.optLong("displayEnd") > System.currentTimeMillis() ? "1" : "0");
				return r;
			}
		}
		return fail("账号不存在");
	}

	private void serve(HttpExchange exchange) {
		JSONObject answer;
		try {
			String path = exchange.getRequestURI().getPath();
			Handler h;
			synchronized (this) {
				h = path.startsWith(prefix) ? handlers.get(path.substring(prefix.length())) : null;
			}
			if (h == null) {
				answer = fail("未知请求: " + path);
			} else {
				Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
				synchronized (this) {
					answer = h.handle(params);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			answer = fail(String.valueOf(e));
		}
		try {
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The app sends values as they are: %XX escapes are decoded, a '+' stays a '+'. */
	private static Map<String, String> params(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (query == null) {
			return map;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
			} catch (Exception e) {
				// a stray '%' is kept as sent
			}
			map.put(key, value);
		}
		return map;
	}
}
