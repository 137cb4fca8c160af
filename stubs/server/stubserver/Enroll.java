// Stand-in for the app's backend (not the real server): saved travellers, enrolments, leader decisions, payment.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.*;

/**
 * A saved traveller (contact) belongs to a user; an enrolment joins one contact to one trip with
 * enrollStatus 0 pending, 1 approved (payStatus 0 unpaid, 2 paid), 2 refused, 3 leave asked, 4 cancelled.
 */
final class Enroll {
	private Enroll() {
	}

	static void routes(final StubServer s) {
		// my saved travellers; joinAble = not yet enrolled in tripId (may be -1)
		s.on("GET", "/enroll/friends/(\\d+)/(-?\\d+)", q -> {
			long me = q.meId(), tripId = q.id(2);
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject c : s.contacts.values())
				if (c.getLongValue("createdById") == me && !c.getBooleanValue("deleted")) {
					JSONObject v = contactView(c);
					boolean enrolled = false, any = false;
					for (JSONObject e : s.enrolls.values()) {
						any |= e.getLongValue("contactId") == c.getLongValue("id");
						enrolled |= e.getLongValue("contactId") == c.getLongValue("id") && e.getLongValue("tripId") == tripId;
					}
					if (tripId > 0)
						v.put("tripId", tripId);
					v.put("joinAble", !enrolled);
					v.put("deletable", !any);
					out.add(v);
				}
			return whole(out);
		});
		// enrol the chosen travellers
		s.on("POST", "/api/enroll/add/(\\d+)", q -> {
			long me = q.meId();
			JSONObject t = s.trip(q.id(1));
			JSONArray a = q.array();
			for (int i = 0; i < a.size(); i++) {
				JSONObject c = mine(s, a.getJSONObject(i).getLongValue("id"), me);
				if (find(s, t.getLongValue("id"), c.getLongValue("id")) == null)
					enrol(s, t, c);
			}
			return res(null, "ok");
		});
		// new saved traveller; with a real tripId it is also enrolled there
		s.on("POST", "/api/enroll/add/contact", q -> {
			long me = q.meId();
			JSONObject b = q.json();
			if (blank(b.getString("qualifiedName")))
				throw new Fail(400, "PARAMETER_NULL");
			long id = s.nextId();
			JSONObject c = obj("id", id, "createdById", me, "createdAt", now());
			edit(c, b);
			if (b.get("group") != null)
				c.put("group", b.get("group"));
			s.contacts.put(id, c);
			long tripId = b.getLongValue("tripId");
			if (tripId > 0 && s.trips.containsKey(tripId))
				enrol(s, s.trips.get(tripId), c);
			return res(String.valueOf(id), "ok");
		});
		// edit a saved traveller (only the fields sent)
		s.on("PUT", "/api/enroll/modify/friend", q -> {
			JSONObject b = q.json();
			edit(mine(s, b.getLongValue("id"), q.meId()), b);
			return res(null, "ok");
		});
		// remove a saved traveller (kept for enrolments that name it)
		s.on("DELETE", "/api/enroll/delete/friend/(\\d+)", q -> {
			mine(s, q.id(1), q.meId()).put("deleted", true);
			return res("true", "ok");
		});
		// the trip's enrolments in one state: 0 pending, 1 awaiting payment, 2 enrolled, 3 leave requests
		s.on("GET", "/api/enroll/enroller/(\\d+)/(\\d+)", q -> {
			q.me();
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject e : s.enrolls.values())
				if (e.getLongValue("tripId") == q.id(1) && state(e) == q.id(2))
					out.add(view(s, e));
			return whole(out);
		});
		// leader approves (1) or refuses (2)
		s.on("PUT", "/api/enroll/permit", q -> {
			JSONObject t = led(s, q);
			JSONObject e = found(find(s, q.longParam("tripId"), q.longParam("contactId")));
			if (q.longParam("status") == 2) {
				e.put("enrollStatus", 2);
				return res(null, "REFUSE_OK");
			}
			Integer limit = t.getInteger("memberLimit");
			if (limit != null && count(s, t.getLongValue("id"), 1) + count(s, t.getLongValue("id"), 2) >= limit)
				return res(null, "ENROLLMENT_FULL");
			e.put("enrollStatus", 1);
			e.put("payStatus", 0);
			e.put("orderId", s.nextId());
			return res(null, "PERMIT_OK");
		});
		// leader agrees (0) or rejects (1) a leave request
		s.on("POST", "/api/enroll/permit/leave", q -> {
			led(s, q);
			JSONObject e = found(find(s, q.longParam("tripId"), q.longParam("contactId")));
			e.put("enrollStatus", q.longParam("status") == 0 ? 4 : e.getIntValue("prevStatus"));
			return res(null, "ok");
		});
		// ask to leave, with a reason
		s.on("POST", "/api/enroll/leave/(\\d+)", q -> {
			JSONObject b = q.json();
			JSONObject e = own(s, q.id(1), b, q.meId());
			e.put("prevStatus", e.get("enrollStatus"));
			e.put("enrollStatus", 3);
			e.put("reason", b.getString("reason"));
			return res(null, "ok");
		});
		// my enrolments in a trip
		s.on("GET", "/api/enroll/bills/(\\d+)", q -> {
			List<JSONObject> out = new ArrayList<JSONObject>();
			for (JSONObject e : owned(s, q.id(1), q.meId()))
				out.add(view(s, e));
			return whole(out);
		});
		// enrol again after refusal/cancel
		s.on("PUT", "/api/enroll/reEnroll/(\\d+)", q -> {
			JSONObject e = own(s, q.id(1), q.json(), q.meId());
			e.put("enrollStatus", 0);
			e.remove("payStatus");
			e.remove("orderId");
			e.remove("reason");
			return res(null, "REENROLL_OK");
		});
		// counts per state for the leader's bill screen
		s.on("GET", "/api/enroll/number/(\\d+)", q -> {
			q.me();
			long id = s.trip(q.id(1)).getLongValue("id");
			return res(obj("enrollNumber", count(s, id, 1) + count(s, id, 2), "maxEnrollNumber", s.trips.get(id).getIntValue("memberLimit"),
					"waitPayNumber", count(s, id, 1), "waitPermitNumber", count(s, id, 0), "enrollSucessNumber", count(s, id, 2),
					"leaveNumber", count(s, id, 3)), "ok");
		});
		// pay parameters for an approved, unpaid enrolment (nothing is charged here)
		s.on("POST", "/api/pay/weChatPay/unifiedOrder", q -> {
			q.me();
			JSONObject e = byOrder(s, q.json().getLongValue("orderId"));
			if (e == null || e.getIntValue("enrollStatus") != 1)
				throw new Fail(400, "ORDER_NOT_FOUND");
			return res(obj("appid", "stub-app", "partnerid", "stub-partner", "prepayid", "prepay-" + e.get("orderId"),
					"package", "Sign=WXPay", "noncestr", s.randomHex(8), "timestamp", String.valueOf(now() / 1000), "sign", "stub"), "ok");
		});
		// payment provider's notice that an order was paid (no app call; the pay service would send it)
		s.on("POST", "/api/pay/weChatPay/notify", q -> {
			JSONObject e = byOrder(s, q.longParam("orderId"));
			if (e == null)
				throw new Fail(404, "ORDER_NOT_FOUND");
			e.put("payStatus", 2);
			return obj("result", "ok");
		});
		// order state: result "error" = not paid
		s.on("GET", "/api/pay/weChatPay/checkPay", q -> {
			q.me();
			JSONObject e = byOrder(s, q.longParam("orderId"));
			return res(e == null ? null : view(s, e), e != null && e.getIntValue("payStatus") == 2 ? "ok" : "error");
		});
	}

	private static void edit(JSONObject c, JSONObject b) {
		for (String k : new String[] { "qualifiedName", "tel", "identityId", "contactAddr", "safe" })
			if (b.containsKey(k))
				c.put(k, b.get(k));
	}

	private static void enrol(StubServer s, JSONObject t, JSONObject c) {
		long id = s.nextId();
		s.enrolls.put(id, obj("id", id, "tripId", t.get("id"), "contactId", c.get("id"), "createdById", c.get("createdById"),
				"enrollStatus", 0, "createdAt", now()));
	}

	private static JSONObject mine(StubServer s, long contactId, long me) {
		JSONObject c = s.contacts.get(contactId);
		if (c == null || c.getLongValue("createdById") != me || c.getBooleanValue("deleted"))
			throw new Fail(404, "CONTACT_NOT_FOUND");
		return c;
	}

	/** My enrolment of the contact row b (b.id = contact id) in the trip. */
	private static JSONObject own(StubServer s, long tripId, JSONObject b, long me) {
		JSONObject e = found(find(s, tripId, b.getLongValue("id")));
		if (e.getLongValue("createdById") != me)
			throw new Fail(404, "ENROLL_NOT_FOUND");
		return e;
	}

	/** The trip named by ?tripId, checked to be led by the caller. */
	private static JSONObject led(StubServer s, StubServer.Req q) {
		JSONObject t = s.trip(q.longParam("tripId"));
		if (t.getLongValue("createdById") != q.meId())
			throw new Fail(403, "NOT_TRIP_LEADER");
		return t;
	}

	private static JSONObject found(JSONObject e) {
		if (e == null)
			throw new Fail(404, "ENROLL_NOT_FOUND");
		return e;
	}

	static JSONObject find(StubServer s, long tripId, long contactId) {
		for (JSONObject e : s.enrolls.values())
			if (e.getLongValue("tripId") == tripId && e.getLongValue("contactId") == contactId)
				return e;
		return null;
	}

	private static JSONObject byOrder(StubServer s, long orderId) {
		for (JSONObject e : s.enrolls.values())
			if (e.getLongValue("orderId") == orderId && orderId != 0)
				return e;
		return null;
	}

	/** Enrolments in a trip owned by an account. */
	static List<JSONObject> owned(StubServer s, long tripId, long owner) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject e : s.enrolls.values())
			if (e.getLongValue("tripId") == tripId && e.getLongValue("createdById") == owner)
				out.add(e);
		return out;
	}

	/** The enroller list (by state) an enrolment is in, or -1. */
	static int state(JSONObject e) {
		switch (e.getIntValue("enrollStatus")) {
		case 0:
			return 0;
		case 1:
			return e.getIntValue("payStatus") == 2 ? 2 : 1;
		case 3:
			return 3;
		default:
			return -1;
		}
	}

	static int count(StubServer s, long tripId, int state) {
		int n = 0;
		for (JSONObject e : s.enrolls.values())
			if (e.getLongValue("tripId") == tripId && state(e) == state)
				n++;
		return n;
	}

	private static JSONObject contactView(JSONObject c) {
		JSONObject v = copy(c);
		v.remove("deleted");
		return v;
	}

	/** An enrolment as a Contact row (id = contact id). */
	static JSONObject view(StubServer s, JSONObject e) {
		JSONObject c = s.contacts.get(e.getLongValue("contactId"));
		JSONObject v = c == null ? new JSONObject(true) : contactView(c);
		v.put("id", e.get("contactId"));
		for (String k : new String[] { "tripId", "createdById", "enrollStatus", "payStatus", "orderId", "reason", "createdAt" })
			v.put(k, e.get(k));
		int st = e.getIntValue("enrollStatus");
		v.put("payAble", st == 1 && e.getIntValue("payStatus") != 2);
		v.put("joinAble", st == 2 || st == 4);
		v.put("deletable", false);
		return v;
	}
}
