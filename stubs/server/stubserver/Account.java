// Stand-in for the app's backend (not the real server): sign-up, SMS codes, login cookie, password, app info.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import static stubserver.StubServer.*;

final class Account {
	private Account() {
	}

	static void routes(final StubServer s) {
		// send an SMS code (printed to stdout, readable with smsCode)
		s.on("POST", "/api/users/mobile/token", q -> {
			JSONObject b = q.json();
			String mobile = mobile(b);
			boolean reset = b.getBooleanValue("reset");
			boolean known = s.byMobile(mobile) != null;
			if (!reset && known)
				throw new Fail(400, "MOBILE_REGISTERED");
			if (reset && !known)
				throw new Fail(400, "MOBILE_NOTYET_REGISTERED");
			String code = String.format("%06d", s.random.nextInt(1000000));
			s.sms.put(mobile, obj("code", code, "reset", reset, "time", now()));
			System.out.println("SMS code for " + mobile + ": " + code);
			return obj("result", "ok");
		});
		// check a code (it stays valid for sign-up and password reset)
		s.on("POST", "/api/users/mobile/validate", q -> {
			JSONObject b = q.json();
			checkCode(s, mobile(b), b.getString("token"), b.getBooleanValue("reset"));
			return "true";
		});
		// sign up
		s.on("POST", "/api/easemob/register", q -> {
			JSONObject b = q.json();
			String mobile = mobile(b);
			checkCode(s, mobile, b.getString("token"), false);
			if (s.byMobile(mobile) != null)
				throw new Fail(400, "MOBILE_REGISTERED");
			if (blank(b.getString("password")))
				throw new Fail(400, "PARAMETER_NULL");
			long id = s.nextId();
			String name = blank(b.getString("displayName")) ? mobile : b.getString("displayName").trim();
			s.users.put(id, obj("id", id, "mobile", mobile, "username", mobile, "displayName", name, "role", "user",
					"accountType", 0, "status", 1, "version", 0, "createdById", id, "createdAt", now(),
					"password", b.getString("password"), "chatPassword", s.randomHex(8), "level", 0));
			s.sms.remove(mobile);
			return res("true", "ok");
		});
		// reset the password with an SMS code
		s.on("POST", "/api/users/reset", q -> {
			JSONObject b = q.json();
			String mobile = mobile(b);
			checkCode(s, mobile, b.getString("token"), true);
			JSONObject u = s.byMobile(mobile);
			if (u == null)
				throw new Fail(400, "MOBILE_NOTYET_REGISTERED");
			if (blank(b.getString("password")))
				throw new Fail(400, "PARAMETER_NULL");
			u.put("password", b.getString("password"));
			s.sms.remove(mobile);
			return obj("result", "ok");
		});
		// login (also the splash auto sign-in): Set-Cookie SID; result = chat-service password
		s.on("POST", "/api/easemob/login", q -> {
			JSONObject b = q.json();
			JSONObject u = blank(b.getString("username")) ? null : s.byMobile(b.getString("username").trim());
			if (u == null || !u.getString("password").equals(b.getString("password")))
				throw new Fail(400, "USER_LOGIN_FAILED");
			String sid = s.randomHex(16);
			s.sessions.put(sid, u.getLong("id"));
			q.cookie = "SID=" + sid + "; Path=/";
			return res(userView(u), u.getString("chatPassword"));
		});
		// sign out
		s.on("POST", "/api/easemob/logout", q -> {
			if (q.sid != null)
				s.sessions.remove(q.sid);
			return obj("result", "ok");
		});
		// change password {oldPassword, newPassword}
		s.on("POST", "/api/users/password", q -> {
			JSONObject u = q.me();
			JSONObject b = q.json();
			if (!u.getString("password").equals(b.getString("oldPassword")))
				return res(null, "wrong-password");
			if (blank(b.getString("newPassword")))
				throw new Fail(400, "PARAMETER_NULL");
			u.put("password", b.getString("newPassword"));
			return obj("result", "ok");
		});
		// version info
		s.on("GET", "/api/app/info", q -> s.app);
	}

	private static String mobile(JSONObject b) {
		String m = b.getString("mobile");
		if (blank(m))
			throw new Fail(400, "PARAMETER_NULL");
		return m.trim();
	}

	private static void checkCode(StubServer s, String mobile, String token, boolean reset) {
		JSONObject c = s.sms.get(mobile);
		if (c == null || token == null || !c.getString("code").equals(token.trim()) || c.getBooleanValue("reset") != reset)
			throw new Fail(400, "INVALID_CONFIRMATION_TOKEN");
		if (now() - c.getLongValue("time") > 30 * 60 * 1000L)
			throw new Fail(400, "TOKEN_TIME_OUT");
	}
}
