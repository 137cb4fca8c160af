// Stand-in for the app's backend (not the real server): topics ("动态"), their pictures and comments.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.*;

final class Topics {
	private Topics() {
	}

	static void routes(final StubServer s) {
		// everybody's topics, newest first
		s.on("GET", "/api/topic/allTopics", q -> page(list(s, -1, q.viewer()), q.page()));
		// one account's topics
		s.on("GET", "/api/topic/personalTopic/(\\d+)", q -> page(list(s, q.id(1), q.viewer()), q.page()));
		// delete my topic
		s.on("DELETE", "/api/topic/delete/(\\d+)", q -> {
			JSONObject t = s.topics.get(q.id(1));
			if (t == null)
				throw new Fail(404, "TOPIC_NOT_FOUND");
			if (t.getLongValue("createdById") != q.meId())
				throw new Fail(403, "NOT_OWNER");
			s.topics.remove(q.id(1));
			s.comments.values().removeIf(c -> c.getLongValue("topicId") == q.id(1));
			return res("true", "ok");
		});
		// one picture for a new topic
		s.on("POST", "/api/topic/image", q -> {
			q.me();
			String path = s.save(q.json());
			return res(obj("imageId", path, "thumbnailId", path), "ok");
		});
		// publish {text, imgs:[{imageId, thumbnailId}]}
		s.on("POST", "/api/topic/publish", q -> {
			JSONObject me = q.me();
			JSONObject b = q.json();
			JSONArray imgs = b.getJSONArray("imgs") == null ? new JSONArray() : b.getJSONArray("imgs");
			if (blank(b.getString("text")) && imgs.isEmpty())
				throw new Fail(400, "PARAMETER_NULL");
			long id = s.nextId();
			s.topics.put(id, obj("id", id, "text", b.getString("text"), "imgs", imgs, "createdById", me.get("id"), "status", 1, "version", 0,
					"createdAt", now()));
			return res(String.valueOf(id), "ok");
		});
		// a topic's comments, oldest first
		s.on("GET", "/api/topic/(\\d+)/comments", q -> {
			if (!s.topics.containsKey(q.id(1)))
				throw new Fail(404, "TOPIC_NOT_FOUND");
			return page(comments(s, q.id(1), q.viewer()), q.page());
		});
		// comment on a topic (optionally replying to replyerId); the speaker is the cookie user
		s.on("POST", "/api/topic/comment", q -> {
			JSONObject me = q.me();
			JSONObject b = q.json();
			long topicId = b.getLongValue("topicId");
			if (!s.topics.containsKey(topicId))
				throw new Fail(404, "TOPIC_NOT_FOUND");
			if (blank(b.getString("content")))
				throw new Fail(400, "PARAMETER_NULL");
			long id = s.nextId();
			JSONObject c = obj("id", id, "topicId", topicId, "speakerId", me.get("id"), "speakerName", me.get("displayName"),
					"content", b.getString("content").trim(), "createdAt", now());
			Long to = b.getLong("replyerId");
			if (to != null) {
				c.put("replyerId", to);
				c.put("replyerName", s.users.containsKey(to) ? s.users.get(to).get("displayName") : b.get("replyerName"));
				for (JSONObject o : s.comments.values())
					if (o.getLongValue("topicId") == topicId && o.getLongValue("speakerId") == to)
						c.put("beReplyContent", o.get("content"));
			}
			s.comments.put(id, c);
			return res("true", "ok");
		});
		// delete a comment (its writer or the topic's owner)
		s.on("DELETE", "/api/topic/comment/(\\d+)", q -> {
			long me = q.meId();
			JSONObject c = s.comments.get(q.id(1));
			if (c == null)
				throw new Fail(404, "COMMENT_NOT_FOUND");
			if (c.getLongValue("speakerId") != me && s.topics.get(c.getLongValue("topicId")).getLongValue("createdById") != me)
				throw new Fail(403, "NOT_OWNER");
			s.comments.remove(q.id(1));
			return res(null, "true");
		});
	}

	/** Topics of one account (or all when account = -1), newest first. */
	private static List<JSONObject> list(StubServer s, long account, JSONObject viewer) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : s.topics.values())
			if (account < 0 || t.getLongValue("createdById") == account)
				out.add(view(s, t, viewer));
		Collections.reverse(out);
		return out;
	}

	private static JSONObject view(StubServer s, JSONObject t, JSONObject viewer) {
		JSONObject v = copy(t);
		JSONObject u = s.users.get(t.getLongValue("createdById"));
		if (u != null) {
			v.put("creatorNick", u.get("displayName"));
			v.put("avatar", u.get("avatar"));
			v.put("auth", Profile.auth(s, u));
			v.put("level", u.getIntValue("level"));
		}
		if (v.get("imgs") == null)
			v.put("imgs", new JSONArray());
		List<JSONObject> replys = comments(s, t.getLongValue("id"), viewer);
		v.put("replys", replys);
		v.put("replyNumber", replys.size());
		return v;
	}

	private static List<JSONObject> comments(StubServer s, long topicId, JSONObject viewer) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : s.comments.values())
			if (c.getLongValue("topicId") == topicId) {
				JSONObject v = copy(c);
				v.put("replyByCurrentUser", viewer != null && viewer.getLongValue("id") == c.getLongValue("speakerId"));
				out.add(v);
			}
		return out;
	}
}
