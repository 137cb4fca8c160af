// Stand-in for the app's backend (not the real server): leaders list and trip / chat-group members.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.*;

final class People {
	private People() {
	}

	static void routes(final StubServer s) {
		// leaders: verified users and trip creators
		s.on("GET", "/api/userPage/leaders", q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject u : s.users.values()) {
				boolean leads = Profile.auth(s, u) == 2;
				for (JSONObject t : s.trips.values())
					leads |= t.getLongValue("createdById") == u.getLongValue("id");
				if (leads)
					out.add(leader(s, u));
			}
			return page(out, q.page());
		});
		// a trip's members
		s.on("GET", "/api/easemob/easemobUser/(\\d+)", q -> {
			q.me();
			return avatars(s, s.trip(q.id(1)));
		});
		// a chat group's members (group id = Trip.groupId)
		s.on("GET", "/api/easemob/easemobAvatar/(\\d+)", q -> {
			q.me();
			for (JSONObject t : s.trips.values())
				if (t.getLongValue("groupId") == q.id(1))
					return avatars(s, t);
			throw new Fail(404, "GROUP_NOT_FOUND");
		});
	}

	static JSONObject leader(StubServer s, JSONObject u) {
		JSONArray history = new JSONArray();
		for (JSONObject t : Trips.sorted(s))
			if (t.getLongValue("createdById") == u.getLongValue("id"))
				history.add(obj("id", t.get("id"), "title", t.get("title"), "avatar", t.get("avatar"), "startTime", t.get("startTime"),
						"spendTime", (int) ((t.getLongValue("endTime") - t.getLongValue("startTime")) / 86400000L) + 1,
						"credit", t.getIntValue("credit")));
		return obj("leaderId", u.get("id"), "nickName", u.get("displayName"), "avatar", u.get("avatar"), "mobile", u.get("mobile"),
				"auth", Profile.auth(s, u), "level", u.getIntValue("level"), "talk", u.get("mood"), "tripNumber", history.size(),
				"historyTrips", history);
	}

	/** Leader first, then owners of approved enrolments (paid or not, or asking to leave). */
	static Set<Long> members(StubServer s, JSONObject t) {
		Set<Long> ids = new LinkedHashSet<Long>();
		ids.add(t.getLong("createdById"));
		for (JSONObject e : s.enrolls.values())
			if (e.getLongValue("tripId") == t.getLongValue("id") && (e.getIntValue("enrollStatus") == 1 || e.getIntValue("enrollStatus") == 3))
				ids.add(e.getLong("createdById"));
		return ids;
	}

	private static JSONArray avatars(StubServer s, JSONObject t) {
		JSONArray out = new JSONArray();
		for (Long id : members(s, t)) {
			JSONObject u = s.users.get(id);
			if (u != null)
				out.add(obj("accountId", id, "username", u.get("mobile"), "nickname", u.get("displayName"), "avatar", u.get("avatar"), "objectType", 0));
		}
		return out;
	}
}
