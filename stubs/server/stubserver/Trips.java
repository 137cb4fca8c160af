// Stand-in for the app's backend (not the real server): trips, home screen, search, trip detail, favourites.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.*;

final class Trips {
	private Trips() {
	}

	static void routes(final StubServer s) {
		s.on("GET", "/api/trip/types", q -> s.types);
		// banners and categories
		s.on("GET", "/api/banner/banners", q -> obj("content", s.banners, "result", "ok"));
		s.on("GET", "/api/banner/categories", q -> obj("content", s.categories, "result", "ok"));
		// trips leaving from a city
		s.on("GET", "/api/trip/recent", q -> {
			String city = q.param("startCity");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject t : sorted(s))
				if (blank(city) || city.trim().equals(t.getString("startCity")))
					out.add(view(s, t, q.viewer()));
			return page(out, q.page());
		});
		// search: text in title/place/description, dates overlap, any of the types
		s.on("POST", "/api/list/search", q -> {
			JSONObject b = q.json();
			String text = b.getString("text") == null ? "" : b.getString("text").trim();
			Long from = b.getLong("startTime"), to = b.getLong("endTime");
			if (from != null && to != null && from > to) {
				Long x = from;
				from = to;
				to = x;
			}
			JSONArray type = b.getJSONArray("type");
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject t : sorted(s)) {
				String hay = t.getString("title") + " " + t.getString("place") + " " + t.getString("description");
				if (!hay.contains(text) || to != null && t.getLongValue("startTime") > to || from != null && t.getLongValue("endTime") < from)
					continue;
				if (type != null && !type.isEmpty() && Collections.disjoint(ids(type), ids(t.getJSONArray("typeIds"))))
					continue;
				out.add(view(s, t, q.viewer()));
			}
			return page(out, q.page());
		});
		// trips of one type (category id); content null past the end
		s.on("GET", "/api/trip/type/(\\d+)", q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject t : sorted(s))
				if (ids(t.getJSONArray("typeIds")).contains(q.id(1)))
					out.add(view(s, t, q.viewer()));
			List<JSONObject> items = slice(out, q.page());
			return obj("content", items.isEmpty() && q.page() > 1 ? null : items, "result", "ok");
		});
		// trip detail (counts a visit)
		s.on("GET", "/api/trip/(\\d+)", q -> {
			JSONObject t = s.trip(q.id(1));
			t.put("visitNum", t.getIntValue("visitNum") + 1);
			return res(view(s, t, q.viewer()), "ok");
		});
		// the trip's leader
		s.on("GET", "/api/trip/(\\d+)/leader", q -> res(People.leader(s, s.user(s.trip(q.id(1)).getLongValue("createdById"))), "ok"));
		// enrolment terms
		s.on("GET", "/api/trip/(\\d+)/enroll", q -> {
			JSONObject t = s.trip(q.id(1));
			JSONObject e = t.getJSONObject("enrollInfo") == null ? new JSONObject(true) : copy(t.getJSONObject("enrollInfo"));
			e.put("tripId", t.get("id"));
			return res(e, "ok");
		});
		// share text
		s.on("GET", "/api/trip/(\\d+)/share", q -> {
			JSONObject t = s.trip(q.id(1));
			return obj("tripTitle", t.get("title"), "url", "/share/trip/" + t.get("id"), "shareTips", t.get("description"));
		});
		// day plans: [{dateTime, actions: JSON text of the day's items}]
		s.on("GET", "/api/trip/(\\d+)/days", q -> {
			JSONArray days = s.trip(q.id(1)).getJSONArray("days");
			JSONArray out = new JSONArray();
			for (int i = 0; days != null && i < days.size(); i++) {
				Object a = days.getJSONObject(i).get("actions");
				out.add(obj("dateTime", days.getJSONObject(i).get("dateTime"), "actions", a instanceof String ? a : JSON.toJSONString(a)));
			}
			return out;
		});
		// my favourites
		s.on("GET", "/api/personal/trip/favorite", q -> {
			JSONObject me = q.me();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject t : sorted(s))
				if (s.favorites.contains(me.get("id") + "/" + t.get("id")))
					out.add(view(s, t, me));
			return page(out, q.page());
		});
		// a favourite is toggled: added when absent, removed when present
		s.on("POST", "/api/personal/trip/favorite/(\\d+)", q -> {
			String key = q.meId() + "/" + s.trip(q.id(1)).get("id");
			if (!s.favorites.remove(key))
				s.favorites.add(key);
			return obj("result", "ok");
		});
	}

	/** All trips, latest start first. */
	static List<JSONObject> sorted(StubServer s) {
		List<JSONObject> all = new ArrayList<JSONObject>(s.trips.values());
		Collections.sort(all, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue("startTime"), a.getLongValue("startTime"));
			}
		});
		return all;
	}

	static List<Long> ids(JSONArray a) {
		List<Long> out = new ArrayList<Long>();
		for (int i = 0; a != null && i < a.size(); i++)
			out.add(a.getLong(i));
		return out;
	}

	/** A Trip as the app reads it, with counters and the viewer's own flags. */
	static JSONObject view(StubServer s, JSONObject t, JSONObject viewer) {
		JSONObject v = copy(t);
		v.remove("days");
		v.remove("enrollInfo");
		long id = t.getLongValue("id");
		JSONObject leader = s.users.get(t.getLongValue("createdById"));
		if (leader != null) {
			v.put("createdByName", leader.get("displayName"));
			v.put("creatorAvatar", leader.get("avatar"));
		}
		JSONArray tripTypes = new JSONArray();
		List<Long> typeIds = ids(t.getJSONArray("typeIds"));
		for (int i = 0; i < s.types.size(); i++)
			if (typeIds.contains(s.types.getJSONObject(i).getLong("id")))
				tripTypes.add(obj("name", s.types.getJSONObject(i).get("name"), "icon", s.types.getJSONObject(i).get("icon")));
		v.put("tripTypes", tripTypes);
		v.put("typeIds", typeIds);
		if (v.get("imageIds") == null)
			v.put("imageIds", new JSONArray());
		int favs = 0;
		for (String f : s.favorites)
			if (f.endsWith("/" + id))
				favs++;
		v.put("favoriteNumber", favs);
		v.put("enrollNumber", Enroll.count(s, id, 1) + Enroll.count(s, id, 2));
		v.put("isFavorite", false);
		if (viewer != null) {
			long me = viewer.getLongValue("id");
			List<JSONObject> mine = Enroll.owned(s, id, me);
			boolean hasContact = false;
			for (JSONObject c : s.contacts.values())
				hasContact |= c.getLongValue("createdById") == me && !c.getBooleanValue("deleted");
			v.put("isFavorite", s.favorites.contains(me + "/" + id));
			v.put("hasBill", !mine.isEmpty());
			v.put("hasContact", hasContact);
			v.put("enrollStatus", mine.isEmpty() ? 0 : mine.get(0).getIntValue("enrollStatus"));
			v.put("hasJoinGroup", People.members(s, t).contains(me));
		}
		return v;
	}
}
