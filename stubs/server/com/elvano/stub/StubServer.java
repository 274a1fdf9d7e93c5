// Stand-in for the platform's account server; not the real service.
// JDK only (com.sun.net.httpserver), state in memory. Answers on the URL path whatever the host;
// form-urlencoded POST bodies and GET queries; JSON replies {"status":int,"desc":String,"data":...}.
// Run alone: java stubs/server/com/elvano/stub/StubServer.java [port]   (default 8090)
package com.elvano.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Runs an in-memory account server over HTTP on the loopback address: handle merges the query and
 * the form body into one parameter map, records it under the request path, and route dispatches on
 * the path prefix (/page/, /pay/, /img/) or else on the last path segment, all while holding the
 * instance lock. Replies are maps written by json as {status, desc, data}, HTML strings for pages
 * or PNG bytes for images, and a null reply becomes a 404. newSession creates sessions, and
 * session accepts one only while its sequence number rises past the last one seen. An SMS code
 * from sms is exchanged in checkCode for a one-use mobile_code_key, which takeKey consumes in
 * register, verifyBySms, setNewPassword, bindMobile and changeAccount. login and ActiveUser count
 * failures per account and ask for a captcha once MAX_FAILS is reached, while the public
 * synchronized methods let tests read codes, captchas and received requests and change accounts,
 * config and notices.
 */
public class StubServer {
	static final int MAX_FAILS = 3; // failed logins (or activation codes) before a captcha is asked

	static final class Acc {
		String uuid, username, md5, mobile, nickname, action;
		int type;
		boolean guest, needsActivation;
	}

	static final class Sess {
		String id, key, token;
		int seq;
		boolean expired;
		Acc acc;
	}

	static final class Raw { // JSON text written as is
		final String json;
		Raw(String json) { this.json = json; }
	}

	private final SecureRandom rnd = new SecureRandom();
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final String base;
	private final List<Acc> accounts = new ArrayList<>();
	private final Map<String, Sess> sessions = new HashMap<>();
	private final Map<String, String[]> codes = new HashMap<>(); // id (mobile or account) -> {code, sms session_id}
	private final Map<String, String> lastCodes = new HashMap<>(); // phone and id -> last code sent
	private final Map<String, String> keys = new HashMap<>(); // mobile_code_key -> id it was issued for
	private final Set<String> activationCodes = new HashSet<>();
	private final Map<String, Integer> fails = new HashMap<>();
	private final Map<String, String> captchas = new HashMap<>(); // captcha_key -> code
	private final Map<String, Acc> openUsers = new HashMap<>(); // "qq:token" / "weixin:code" -> account
	private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
	private final List<Map<String, Object>> config = new ArrayList<>();
	private final List<Map<String, Object>> notices = new ArrayList<>();

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		cfg("fastlogin", "0", "", 0);
		cfg("registerBindMobile", "1", "", 0);
		cfg("contractUrl", base + "/page/contract", "", 0);
		cfg("gameChargeUrl", base + "/page/charge", "", 0);
		cfg("kf_tel", "4000000000", "", 0);
		cfg("qq", json(map("app_id", "1" + digits(8))), "", 0);
		cfg("weixin", json(map("app_id", "wx" + hex(8))), "", 0);
		cfg("loginStatus", "1", "menu", 1);
		cfg("protectStatus", "1", "menu", 2);
		cfg("notes", base + "/page/notes", "menu", 3);
		cfg("supportUrl", base + "/page/support", "menu", 4);
		cfg("link", base + "/page/link", "menu", 5);
		addNotice("Welcome");
		addNotice("Server maintenance");
	}

	// ---------------------------------------------------------------- public API for tests and main

	public static StubServer start(int port) {
		try {
			StubServer s = new StubServer(port);
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("StubServer listening on " + s.baseUrl());
	}

	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Last SMS code sent to a phone (or for an account name, when sent through checkAccount send_sms). */
	public synchronized String lastCode(String mobileOrAccount) {
		return lastCodes.get(mobileOrAccount);
	}

	/** The code drawn on the captcha image served for this key. */
	public synchronized String captchaCode(String key) {
		return captchas.get(key);
	}

	/** Requests received on paths ending with {@code path} (e.g. "/report", "/V4s/login"), oldest first. */
	public synchronized List<Map<String, String>> received(String path) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, String>>> e : received.entrySet()) {
			if (e.getKey().endsWith(path)) {
				out.addAll(e.getValue());
			}
		}
		return out;
	}

	/** Adds a platform account (type 10 when username equals mobile, else 2); mobile may be null. Returns its uuid. */
	public synchronized String addAccount(String username, String password, String mobile) {
		return add(username, md5(password), mobile, username.equals(mobile) ? 10 : 2).uuid;
	}

	public synchronized void removeAccount(String account) {
		accounts.remove(find(account));
	}

	/** Snapshot of an account found by username, bound mobile or uuid; null when none. */
	public synchronized Map<String, Object> account(String account) {
		Acc a = find(account);
		return a == null ? null : map("uuid", a.uuid, "username", a.username, "md5", a.md5, "mobile", a.mobile,
				"type", a.type, "guest", a.guest, "nickname", a.nickname, "needsActivation", a.needsActivation);
	}

	/** Login replies for this account are 109 until ActiveUser is called with a valid activation code. */
	public synchronized void requireActivation(String account) {
		find(account).needsActivation = true;
	}

	public synchronized String issueActivationCode() {
		String code = hex(4).toUpperCase();
		activationCodes.add(code);
		System.out.println("[stub] activation code " + code);
		return code;
	}

	/** Every session of the account answers 18 from now on. */
	public synchronized void expireSessions(String account) {
		Acc a = find(account);
		for (Sess s : sessions.values()) {
			if (s.acc == a) {
				s.expired = true;
			}
		}
	}

	/** JSON object text sent as data.action of this account's session replies (null: no action). */
	public synchronized void setAction(String account, String actionJson) {
		find(account).action = actionJson;
	}

	/** Sets the value of a config item, adding it (no category) when missing. */
	public synchronized void setConfig(String key, String value) {
		for (Map<String, Object> c : config) {
			if (key.equals(c.get("key"))) {
				c.put("value", value);
				return;
			}
		}
		cfg(key, value, "", 0);
	}

	public synchronized void addNotice(String title) {
		int id = notices.size() + 1;
		String now = String.valueOf(System.currentTimeMillis() / 1000);
		notices.add(0, map("id", id, "title", title, "tags", 0, "title_class", "", "cid", "1",
				"url", base + "/page/notice?id=" + id, "display_author", "1", "author", "GM", "comment_setting", "0",
				"pub_time", now, "thumb", base + "/img/notice" + id + ".png", "summary", title, "view_count", "0",
				"create_time", now, "list_order", String.valueOf(id)));
	}

	// ---------------------------------------------------------------- HTTP plumbing

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new LinkedHashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			Object reply;
			synchronized (this) {
				received.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
				reply = route(path, p);
			}
			byte[] body;
			String type;
			if (reply instanceof byte[]) {
				body = (byte[]) reply;
				type = "image/png";
			} else if (reply instanceof String) {
				body = ((String) reply).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				body = json(reply).getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=utf-8";
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(reply == null ? 404 : 200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			try {
				into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			} catch (IllegalArgumentException ignored) {
				// not form data
			}
		}
	}

	private Object route(String path, Map<String, String> p) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/page/")) {
			return page(name, p);
		}
		if (path.startsWith("/pay/")) { // billing stand-in: the order is kept (received) and never paid
			return r(402, "unpaid", map("order_id", hex(8), "paid", 0));
		}
		if (path.startsWith("/img/")) {
			return png(null, 64, 64, name.hashCode());
		}
		switch (name) {
		case "config":
			return ok(config);
		case "login":
			return login(p);
		case "tLogin":
			return tLogin(p);
		case "register":
			return register(p);
		case "verify":
			return verify(p);
		case "verifyBySms":
			return verifyBySms(p);
		case "ActiveUser":
			return activeUser(p);
		case "checkAccount":
			return checkAccount(p);
		case "getUserTypeByMobile":
			return ok(status(find(p.get("mobile"))));
		case "sendCode":
			return sendCode(p);
		case "checkCode":
			return checkCode(p);
		case "setNewPassword":
			return setNewPassword(p);
		case "bindMobile":
			return bindMobile(p);
		case "changeAccount":
			return changeAccount(p);
		case "open":
			return open(p);
		case "list":
			return ok(notices);
		case "showCaptcha":
		case "refreshCaptcha":
			return captcha(p);
		case "report":
		case "cmdReport":
		case "SetRoleList":
		case "SetActiveUser":
			return ok(null);
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- account endpoints

	private Object login(Map<String, String> p) {
		Acc a = find(p.get("username"));
		if (a == null) {
			return r(201, "account does not exist", null);
		}
		String fk = "login:" + a.uuid;
		if (fails.getOrDefault(fk, 0) >= MAX_FAILS && !captchaOk(p)) {
			return r(15, "captcha required", null);
		}
		if (!a.md5.equalsIgnoreCase(p.getOrDefault("password", ""))) {
			fails.merge(fk, 1, Integer::sum);
			return r(105, "wrong password", null);
		}
		fails.remove(fk);
		return newSession(a);
	}

	private Object tLogin(Map<String, String> p) { // password arrives plain (guests)
		Acc a = find(p.get("username"));
		if (a == null) {
			return r(201, "account does not exist", null);
		}
		if (!a.md5.equals(md5(p.getOrDefault("password", "")))) {
			return r(105, "wrong password", null);
		}
		return newSession(a);
	}

	private Object register(Map<String, String> p) {
		String type = p.getOrDefault("type", "");
		String u = p.getOrDefault("username", "");
		if ("6".equals(type)) {
			do {
				u = "g" + digits(9);
			} while (find(u) != null);
			String pw = alnum(8);
			Acc a = add(u, md5(pw), null, 6);
			a.guest = true;
			return ok(map("username", u, "password", pw, "uuid", a.uuid));
		}
		if (!"2".equals(type) && !"10".equals(type) || u.isEmpty()) {
			return r(2, "illegal parameter", null);
		}
		if (find(u) != null) {
			return r(101, "account exists", null);
		}
		if ("2".equals(type)) {
			if (p.getOrDefault("password", "").isEmpty()) {
				return r(2, "illegal parameter", null);
			}
			return ok(map("username", u, "uuid", add(u, p.get("password"), null, 2).uuid));
		}
		if (!takeKey(p.get("mobile_code_key"), u)) {
			return r(6, "mobile code key invalid", null);
		}
		String pw = alnum(8);
		return ok(map("username", u, "password", pw, "uuid", add(u, md5(pw), u, 10).uuid));
	}

	private Object verify(Map<String, String> p) {
		Sess s = session(p);
		if (s == null) {
			return r(18, "session expired", null);
		}
		s.token = hex(16);
		return sessionReply(s);
	}

	private Object verifyBySms(Map<String, String> p) {
		String mobile = p.getOrDefault("mobile", "");
		Acc a = find(mobile);
		if (a == null) {
			return r(201, "account does not exist", null);
		}
		if (!takeKey(p.get("mobile_code_key"), mobile)) {
			return r(6, "mobile code key invalid", null);
		}
		return newSession(a);
	}

	private Object activeUser(Map<String, String> p) {
		Acc a = find(p.get("uuid"));
		if (a == null) {
			return r(201, "account does not exist", null);
		}
		String fk = "active:" + a.uuid;
		if (fails.getOrDefault(fk, 0) >= MAX_FAILS && !captchaOk(p)) {
			return r(15, "captcha required", null);
		}
		if (!activationCodes.remove(p.getOrDefault("code", "").toUpperCase())) {
			fails.merge(fk, 1, Integer::sum);
			return r(109, "invalid activation code", null);
		}
		fails.remove(fk);
		a.needsActivation = false;
		return ok(null);
	}

	private Object checkAccount(Map<String, String> p) {
		String u = p.getOrDefault("username", "");
		Acc a = find(u);
		Map<String, Object> d = status(a);
		if (!"1".equals(p.get("send_sms"))) {
			return ok(d);
		}
		if (a == null) {
			return r(201, "account does not exist", null);
		}
		if (a.mobile == null) {
			return r(7, "no mobile bound", null);
		}
		String sid = hex(16);
		sms(a.mobile, u, sid);
		d.put("session_id", sid);
		return ok(d);
	}

	private Object sendCode(Map<String, String> p) {
		String mobile = p.getOrDefault("mobile", "");
		if (!mobile.matches("\\d{6,15}")) {
			return r(2, "illegal mobile", null);
		}
		sms(mobile, mobile, null);
		return ok(null);
	}

	private Object checkCode(Map<String, String> p) {
		String id = p.getOrDefault("mobile", "");
		String[] c = codes.get(id);
		if (c == null || !c[0].equals(p.get("code")) || c[1] != null && !c[1].equals(p.get("session_id"))) {
			return r(13, "wrong code", null);
		}
		codes.remove(id);
		String key = hex(16);
		keys.put(key, id);
		return ok(map("mobile_code_key", key, "mobileCodeKey", key));
	}

	private Object setNewPassword(Map<String, String> p) {
		String u = p.getOrDefault("username", "");
		Acc a = find(u);
		if (a == null) {
			return r(201, "account does not exist", null);
		}
		if (p.getOrDefault("new_password", "").isEmpty()) {
			return r(2, "illegal parameter", null);
		}
		if (!takeKey(p.get("mobile_code_key"), u)) {
			return r(6, "mobile code key invalid", null);
		}
		a.md5 = p.get("new_password");
		fails.remove("login:" + a.uuid);
		return ok(null);
	}

	private Object bindMobile(Map<String, String> p) {
		Sess s = session(p);
		if (s == null) {
			return r(18, "session expired", null);
		}
		String mobile = p.getOrDefault("mobile", "");
		Acc other = find(mobile);
		if (other != null && other != s.acc) {
			return r(101, "mobile already bound", null);
		}
		if (!takeKey(p.get("mobile_code_key"), mobile)) {
			return r(6, "mobile code key invalid", null);
		}
		s.acc.mobile = mobile;
		return ok(null);
	}

	private Object changeAccount(Map<String, String> p) { // guest (or other) upgrade to an account or a mobile
		Sess s = session(p);
		if (s == null) {
			return r(18, "session expired", null);
		}
		String u = p.getOrDefault("username", "");
		boolean byMobile = "10".equals(p.get("type"));
		Acc other = find(u);
		if (u.isEmpty()) {
			return r(2, "illegal parameter", null);
		}
		if (other != null && other != s.acc) {
			return r(101, "account exists", null);
		}
		if (byMobile && !takeKey(p.get("mobile_code_key"), u)) {
			return r(6, "mobile code key invalid", null);
		}
		Acc a = s.acc;
		a.username = u;
		String pw = p.getOrDefault("password", "");
		a.md5 = pw.equals(md5("")) ? "" : pw; // the mobile route sends MD5("") for "no password"
		a.type = byMobile ? 10 : 2;
		a.guest = false;
		if (byMobile) {
			a.mobile = u;
		}
		return ok(null);
	}

	private Object open(Map<String, String> p) { // QQ access_token or WeChat code -> account of type 11
		String type = "qq".equals(p.get("type")) ? "qq" : "weixin";
		String token;
		try {
			String j = new String(Base64.getMimeDecoder().decode(p.getOrDefault("token", "")), StandardCharsets.UTF_8);
			Matcher m = Pattern.compile("\"" + ("qq".equals(type) ? "access_token" : "code") + "\"\\s*:\\s*\"([^\"]+)\"").matcher(j);
			token = m.find() ? m.group(1) : null;
		} catch (IllegalArgumentException e) {
			token = null;
		}
		if (token == null) {
			return r(10, "invalid token", null);
		}
		Acc a = openUsers.get(type + ":" + token);
		if (a == null) {
			a = add(("qq".equals(type) ? "qquser" : "wxuser") + digits(8), "", null, 11);
			a.nickname = ("qq".equals(type) ? "QQ" : "WeChat") + "_" + digits(4);
			openUsers.put(type + ":" + token, a);
		}
		return newSession(a);
	}

	private Object captcha(Map<String, String> p) {
		String key = p.getOrDefault("captcha_key", p.getOrDefault("key", ""));
		String code = digits(4);
		captchas.put(key, code);
		return png(code, 100, 40, 0xeeeeee);
	}

	// ---------------------------------------------------------------- web pages

	private Object page(String name, Map<String, String> p) {
		switch (name) {
		case "contract":
			return html("Service agreement", "<p>Stand-in service agreement of the test platform.</p>");
		case "support": {
			Sess s = session(p);
			return html("Customer service", "<p>Account: " + esc(s == null ? "not signed in" : s.acc.username)
					+ "</p><p><a href=\"javascript:yzsdk.tel('" + esc(cfgValue("kf_tel")) + "')\">"
					+ esc(cfgValue("kf_tel")) + "</a></p>");
		}
		case "notes": {
			StringBuilder b = new StringBuilder("<ul>");
			for (Map<String, Object> n : notices) {
				b.append("<li><a href=\"").append(esc((String) n.get("url"))).append("\">")
						.append(esc((String) n.get("title"))).append("</a></li>");
			}
			return html("Notices", b.append("</ul>").toString());
		}
		case "notice":
			for (Map<String, Object> n : notices) {
				if (String.valueOf(n.get("id")).equals(p.get("id"))) {
					return html((String) n.get("title"), "<p>" + esc((String) n.get("summary")) + "</p>");
				}
			}
			return null;
		case "charge": {
			StringBuilder b = new StringBuilder("<table>");
			for (Map.Entry<String, String> e : p.entrySet()) {
				b.append("<tr><td>").append(esc(e.getKey())).append("</td><td>").append(esc(e.getValue())).append("</td></tr>");
			}
			return html("Charge", b.append("</table><button onclick=\"yzsdk.alipay(JSON.stringify(order))\">Alipay</button>")
					// the game's strings: param1 amount → total_fee, param2 goods name → subject, param3 its order reference → body
					.append("<script>var order = ").append(json(map("out_trade_no", "SO" + digits(12), "total_fee", p.get("param1"),
							"subject", p.get("param2"), "body", p.get("param3")))).append(";</script>").toString());
		}
		case "link":
			return html("Link", "<p>Stand-in menu link page.</p>");
		default:
			return null;
		}
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
				+ esc(title) + "</h3>" + body + "<p><a href=\"?closeWin=1\">Close</a></p></body></html>";
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	// ---------------------------------------------------------------- state helpers

	private Acc add(String username, String md5, String mobile, int type) {
		Acc a = new Acc();
		a.uuid = digits(10);
		a.username = username;
		a.md5 = md5;
		a.mobile = mobile;
		a.type = type;
		accounts.add(a);
		return a;
	}

	/** By username first, then by bound mobile or uuid. */
	private Acc find(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		for (Acc a : accounts) {
			if (name.equals(a.username)) {
				return a;
			}
		}
		for (Acc a : accounts) {
			if (name.equals(a.mobile) || name.equals(a.uuid)) {
				return a;
			}
		}
		return null;
	}

	private static Map<String, Object> status(Acc a) {
		return map("exist", a == null ? 0 : 1, "isBind", a != null && a.mobile != null ? 1 : 0,
				"isMobile", a != null && a.username.equals(a.mobile) ? 1 : 0, "mobile", a == null || a.mobile == null ? "" : a.mobile,
				"type", a == null ? 0 : a.type);
	}

	/** The live session named by sessionId whose sequence is ahead of the last one seen (it becomes the last); else null. */
	private Sess session(Map<String, String> p) {
		Sess s = sessions.get(p.get("sessionId"));
		int seq;
		try {
			seq = Integer.parseInt(p.getOrDefault("sequence", ""));
		} catch (NumberFormatException e) {
			return null;
		}
		if (s == null || s.expired || seq <= s.seq || !accounts.contains(s.acc)) {
			return null;
		}
		s.seq = seq;
		return s;
	}

	private Object newSession(Acc a) {
		Sess s = new Sess();
		s.id = hex(16);
		s.key = hex(16);
		s.token = hex(16);
		s.seq = 1;
		s.acc = a;
		sessions.put(s.id, s);
		return sessionReply(s);
	}

	private Object sessionReply(Sess s) {
		Acc a = s.acc;
		return r(a.needsActivation ? 109 : 0, a.needsActivation ? "activation code required" : "ok",
				map("uuid", a.uuid, "token", s.token, "type", a.type, "sessionId", s.id, "sessionKey", s.key,
						"sequence", s.seq, "nickname", a.nickname == null ? a.username : a.nickname,
						"action", a.action == null ? null : new Raw(a.action)));
	}

	private void sms(String phone, String id, String smsSession) {
		String code = digits(6);
		codes.put(id, new String[] { code, smsSession });
		lastCodes.put(phone, code);
		lastCodes.put(id, code);
		System.out.println("[stub] SMS to " + phone + ": " + code);
	}

	private boolean takeKey(String key, String id) {
		if (key == null || !id.equals(keys.get(key))) {
			return false;
		}
		keys.remove(key);
		return true;
	}

	/** A captcha was given; when the key's image was served, it must match the code drawn on it. */
	private boolean captchaOk(Map<String, String> p) {
		String c = p.getOrDefault("captcha", "");
		String expected = captchas.remove(p.getOrDefault("captcha_key", ""));
		return !c.isEmpty() && (expected == null || expected.equalsIgnoreCase(c));
	}

	private void cfg(String key, String value, String category, int sort) {
		String icon = base + "/img/" + key + ".png";
		config.add(map("key", key, "name", key, "value", value, "category", category, "desc", "", "iconUrl", icon,
				"activeIconUrl", icon, "sort", sort, "isShow", 1));
	}

	private String cfgValue(String key) {
		for (Map<String, Object> c : config) {
			if (key.equals(c.get("key"))) {
				return (String) c.get("value");
			}
		}
		return "";
	}

	private static Map<String, Object> ok(Object data) {
		return r(0, "ok", data);
	}

	private static Map<String, Object> r(int status, String desc, Object data) {
		return map("status", status, "desc", desc, "data", data);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private String digits(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(i == 0 ? 1 + rnd.nextInt(9) : rnd.nextInt(10));
		}
		return b.toString();
	}

	private String hex(int bytes) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			b.append(String.format("%02x", rnd.nextInt(256)));
		}
		return b.toString();
	}

	private String alnum(int n) {
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(chars.charAt(rnd.nextInt(chars.length())));
		}
		return b.toString();
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				b.append(String.format("%02x", x & 0xff));
			}
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- JSON writer and PNG images

	static String json(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	private static void write(StringBuilder b, Object o) {
		if (o == null) {
			b.append("null");
		} else if (o instanceof Raw) {
			b.append(((Raw) o).json);
		} else if (o instanceof Number || o instanceof Boolean) {
			b.append(o);
		} else if (o instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append(sep.equals("{") ? "{}" : "}");
		} else if (o instanceof Collection) {
			String sep = "[";
			for (Object e : (Collection<?>) o) {
				b.append(sep);
				write(b, e);
				sep = ",";
			}
			b.append(sep.equals("[") ? "[]" : "]");
		} else {
			b.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') {
					b.append('\\').append(c);
				} else if (c < 0x20 || c == '<' || c == '>') {
					b.append(String.format("\\u%04x", (int) c));
				} else {
					b.append(c);
				}
			}
			b.append('"');
		}
	}

	private static final int[] SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };

	/** A w*h PNG filled with colour rgb; digits in text are drawn as seven-segment figures (no fonts needed). */
	private static byte[] png(String text, int w, int h, int rgb) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		fill(img, 0, 0, w, h, rgb & 0xffffff);
		for (int i = 0; text != null && i < text.length(); i++) {
			int m = SEGMENTS[text.charAt(i) - '0'], x = 10 + i * 22, y = 8, dw = 14, dh = 24, t = 3;
			int[][] seg = { { x, y, dw, t }, { x + dw - t, y, t, dh / 2 }, { x + dw - t, y + dh / 2, t, dh / 2 },
					{ x, y + dh - t, dw, t }, { x, y + dh / 2, t, dh / 2 }, { x, y, t, dh / 2 }, { x, y + dh / 2 - 1, dw, t } };
			for (int k = 0; k < 7; k++) {
				if ((m >> k & 1) != 0) {
					fill(img, seg[k][0], seg[k][1], seg[k][2], seg[k][3], 0x335588);
				}
			}
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void fill(BufferedImage img, int x, int y, int w, int h, int rgb) {
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				img.setRGB(i, j, rgb);
			}
		}
	}
}
