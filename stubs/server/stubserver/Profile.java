// Stand-in for the app's backend (not the real server): own profile, avatar, verification, feedback, user pages.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

final class Profile {
	private Profile() {
	}

	static void routes(final StubServer s) {
		// my profile, made blank on first need: on 400 the edit screen hides its save button
		// and the certification screen shows its error view, so a new user could use neither
		s.on("GET", "/api/personal/profile", q -> view(s, q.me()));
		// save my profile (merged; verification fields stay server-owned)
		s.on("POST", "/api/personal/profile", q -> {
			JSONObject u = q.me();
			JSONObject b = q.json();
			for (String k : new String[] { "id", "auth", "imageIds", "avatar", "createdById", "createdAt", "updatedAt", "objectType", "properties" })
				b.remove(k);
			JSONObject p = of(s, u);
			p.putAll(b);
			p.put("updatedAt", now());
			p.put("version", p.getIntValue("version") + 1);
			if (!blank(b.getString("displayName")))
				u.put("displayName", b.getString("displayName").trim());
			return view(s, u);
		});
		// new avatar; answers the whole user
		s.on("POST", "/api/personal/avatar", q -> {
			JSONObject u = q.me();
			u.put("avatar", s.save(q.json()));
			return userView(u);
		});
		// verification pictures: imageIds[0..2] = front, reverse, leader
		s.on("POST", "/api/personal/auth/(frontpic|reversepic|leaderpic)", q -> {
			JSONObject u = q.me();
			JSONArray a = q.array();
			if (a.isEmpty())
				throw new Fail(400, "PARAMETER_NULL");
			String path = s.save(a.getJSONObject(0));
			int slot = "frontpic".equals(q.m.group(1)) ? 0 : "reversepic".equals(q.m.group(1)) ? 1 : 2;
			JSONArray ids = of(s, u).getJSONArray("imageIds");
			while (ids.size() <= slot)
				ids.add(null);
			ids.set(slot, path);
			return obj("result", "ok", "content", path);
		});
		// name + national id; verification becomes pending
		s.on("POST", "/api/personal/auth/identity", q -> {
			JSONObject u = q.me();
			if (blank(q.param("name")) || blank(q.param("nationalId")))
				throw new Fail(400, "PARAMETER_NULL");
			JSONObject p = of(s, u);
			p.put("qualifiedName", q.param("name").trim());
			p.put("nationalId", q.param("nationalId").trim());
			p.put("auth", 1);
			return obj("result", "ok");
		});
		// feedback, plain text
		s.on("POST", "/api/personal/feedBack", q -> {
			long me = q.meId();
			String text = q.body.trim();
			if (text.isEmpty() || text.length() > 500)
				throw new Fail(400, "PARAMETER_NULL");
			s.feedback.add(obj("accountId", me, "text", text, "createdAt", now()));
			return "true";
		});
		// a user's page header
		s.on("GET", "/api/userPage/usersBasic/(\\d+)", q -> {
			JSONObject u = s.user(q.id(1));
			JSONObject p = s.profiles.get(u.getLong("id"));
			return res(obj("accountId", u.get("id"), "displayName", u.get("displayName"), "avatar", u.get("avatar"),
					"gender", p == null ? 0 : p.getIntValue("gender"), "mood", u.get("mood"), "auth", auth(s, u),
					"level", u.getIntValue("level")), "ok");
		});
		// my mood line
		s.on("POST", "/api/userPage/mood", q -> {
			JSONObject u = q.me();
			u.put("mood", q.json().getString("mood"));
			return obj("result", "ok", "content", u.get("mood"));
		});
		// a user's trips: kind 2 = published, 3 = published + joined (operation 2 = published, 1 = joined)
		s.on("GET", "/api/userPage/userTrips/(\\d+)/(\\d+)", q -> {
			long account = q.id(1);
			boolean joined = q.id(2) == 3;
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject t : Trips.sorted(s)) {
				boolean mine = t.getLongValue("createdById") == account;
				if (mine || joined && !Enroll.owned(s, t.getLongValue("id"), account).isEmpty()) {
					JSONObject v = Trips.view(s, t, q.viewer());
					v.put("operation", mine ? 2 : 1);
					out.add(v);
				}
			}
			return page(out, q.page());
		});
	}

	/** The user's profile record, made on first need. */
	static JSONObject of(StubServer s, JSONObject u) {
		long id = u.getLongValue("id");
		JSONObject p = s.profiles.get(id);
		if (p == null)
			s.profiles.put(id, p = obj("id", id, "objectType", 0, "tel", u.get("mobile"), "gender", 0, "auth", 0, "status", 1,
					"version", 0, "createdById", id, "createdAt", now()));
		if (p.getJSONArray("imageIds") == null)
			p.put("imageIds", new JSONArray());
		return p;
	}

	static JSONObject view(StubServer s, JSONObject u) {
		JSONObject v = copy(of(s, u));
		v.put("displayName", u.get("displayName"));
		v.put("avatar", u.get("avatar"));
		return v;
	}

	static int auth(StubServer s, JSONObject u) {
		JSONObject p = s.profiles.get(u.getLong("id"));
		return p == null ? 0 : p.getIntValue("auth");
	}
}
