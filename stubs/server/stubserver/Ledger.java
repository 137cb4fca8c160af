// Stand-in for the app's backend (not the real server): a trip's costs ("bills") and my memos.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.*;

final class Ledger {
	private Ledger() {
	}

	static void routes(final StubServer s) {
		// all costs of a trip, latest bill first
		s.on("GET", "/api/personal/financial", q -> {
			q.me();
			return page(newest(s.costs.values(), q.longParam("tripId"), -1, "billTime"), q.page());
		});
		// one cost
		s.on("GET", "/api/personal/financial/(\\d+)", q -> {
			q.me();
			return res(found(s.costs.get(q.id(1)), "COST_NOT_FOUND"), "ok");
		});
		// create, or edit (body has id) my cost; costSharedUser from commonConsumers
		s.on("POST", "/api/personal/financial", q -> {
			JSONObject me = q.me();
			JSONObject b = q.json();
			Long id = b.getLong("id");
			JSONObject c = id == null ? null : s.costs.get(id);
			if (c == null) {
				if (b.getLong("tripId") == null || b.getLong("feeTotal") == null)
					throw new Fail(400, "PARAMETER_NULL");
				id = s.nextId();
				c = obj("id", id, "accountId", me.get("id"), "nickName", me.get("displayName"), "createdAt", now());
				s.costs.put(id, c);
			} else if (c.getLongValue("accountId") != me.getLongValue("id"))
				throw new Fail(403, "NOT_OWNER");
			for (String k : new String[] { "id", "accountId", "nickName", "createdAt", "costSharedUser", "objectType", "properties" })
				b.remove(k);
			c.putAll(b);
			c.put("showType", 2);
			share(s, c);
			return res(c, "ok");
		});
		// delete my cost
		s.on("DELETE", "/api/personal/financial", q -> {
			JSONObject c = found(s.costs.get(q.longParam("id")), "COST_NOT_FOUND");
			if (c.getLongValue("accountId") != q.meId())
				throw new Fail(403, "NOT_OWNER");
			s.costs.remove(q.longParam("id"));
			return "true";
		});
		// my memos for a trip, latest first
		s.on("GET", "/api/personal/note", q -> page(newest(s.memos.values(), q.longParam("tripId"), q.meId(), "updatedAt"), q.page()));
		// save a memo (new, or mine by id)
		s.on("POST", "/api/personal/note", q -> {
			long me = q.meId();
			JSONObject b = q.json();
			if (blank(b.getString("event")))
				throw new Fail(400, "PARAMETER_NULL");
			Long id = b.getLong("id");
			JSONObject m = id == null ? null : s.memos.get(id);
			if (m == null || m.getLongValue("createdById") != me) {
				id = s.nextId();
				m = obj("id", id, "createdById", me, "createAt", now(), "version", 0L);
				s.memos.put(id, m);
			}
			if (b.containsKey("tripId"))
				m.put("tripId", b.getLong("tripId"));
			m.put("event", b.getString("event"));
			m.put("status", b.getIntValue("status"));
			m.put("updateAt", now());
			m.put("updatedAt", now());
			m.put("updateById", me);
			m.put("version", m.getLongValue("version") + 1);
			return "true";
		});
		// delete my memo
		s.on("DELETE", "/api/personal/note", q -> {
			JSONObject m = found(s.memos.get(q.longParam("id")), "NOTE_NOT_FOUND");
			if (m.getLongValue("createdById") != q.meId())
				throw new Fail(403, "NOT_OWNER");
			s.memos.remove(q.longParam("id"));
			return "true";
		});
	}

	private static JSONObject found(JSONObject o, String code) {
		if (o == null)
			throw new Fail(404, code);
		return o;
	}

	/** Items of a trip (and of one creator unless -1), sorted by a time field, latest first. */
	private static List<JSONObject> newest(Iterable<JSONObject> all, long tripId, long creator, final String time) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : all)
			if (o.getLongValue("tripId") == tripId && (creator < 0 || o.getLongValue("createdById") == creator))
				out.add(o);
		Collections.sort(out, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue(time), a.getLongValue(time));
			}
		});
		return out;
	}

	/** AA split: each chosen account (and the payer) carries feeTotal / number of sharers. */
	private static void share(StubServer s, JSONObject c) {
		List<Long> ids = Trips.ids(c.getJSONArray("commonConsumers"));
		JSONArray out = new JSONArray();
		long payer = c.getLongValue("accountId");
		int n = ids.size() + (ids.contains(payer) ? 0 : 1);
		for (Long id : ids) {
			JSONObject u = s.users.get(id);
			if (u != null)
				out.add(obj("billId", c.get("id"), "accountId", id, "displayName", u.get("displayName"), "mobile", u.get("mobile"),
						"shareFee", c.getLongValue("feeTotal") / n));
		}
		c.put("costSharedUser", out);
	}
}
