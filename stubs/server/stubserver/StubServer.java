// Stand-in for the app's backend (not the real server): small in-memory HTTP server written from the app's calls.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/** Holds all data in memory; the area classes (Account, Profile, Trips, ...) add the routes. */
public final class StubServer {
	interface Handler {
		Object run(Req q) throws Exception;
	}

	/** Thrown by handlers: answered as {@code status} with {"code": code}. */
	static final class Fail extends RuntimeException {
		final int status;
		final String code;

		Fail(int status, String code) {
			super(code);
			this.status = status;
			this.code = code;
		}
	}

	private static final int PAGE_SIZE = 10;
	private final HttpServer http;
	private final List<Object[]> routes = new ArrayList<Object[]>();
	final SecureRandom random = new SecureRandom();
	private long lastId = 1000;
	private byte[] png;

	final Map<Long, JSONObject> users = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> profiles = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> trips = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> contacts = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> enrolls = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> costs = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> memos = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> topics = new LinkedHashMap<Long, JSONObject>();
	final Map<Long, JSONObject> comments = new LinkedHashMap<Long, JSONObject>();
	final Map<String, Long> sessions = new HashMap<String, Long>();
	final Map<String, JSONObject> sms = new HashMap<String, JSONObject>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** "userId/tripId" pairs. */
	final Set<String> favorites = new LinkedHashSet<String>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	/** path -> {status, body}: one reply a test asked for. */
	private final Map<String, Object[]> next = new HashMap<String, Object[]>();
	JSONArray types, banners, categories;
	JSONObject app;

	private StubServer(int port) throws IOException {
		loadSeed();
		Account.routes(this);
		Profile.routes(this);
		Trips.routes(this);
		Enroll.routes(this);
		Topics.routes(this);
		Ledger.routes(this);
		People.routes(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		http.start();
	}

	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last SMS code made for this mobile (null if none). */
	public synchronized String smsCode(String mobile) {
		JSONObject c = sms.get(mobile);
		return c == null ? null : c.getString("code");
	}

	/** For tests: the next request to this path is answered with this status and raw body instead. */
	public synchronized void answerNext(String path, int status, String body) {
		next.put(path, new Object[] { status, body });
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stub server listening on http://127.0.0.1:" + s.port());
	}

	void on(String method, String regex, Handler h) {
		routes.add(new Object[] { method, Pattern.compile(regex), h });
	}

	private void serve(HttpExchange ex) throws IOException {
		int status = 200;
		Object out;
		Req q = null;
		try {
			q = new Req(this, ex);
			synchronized (this) {
				Object[] reply = next.remove(q.path);
				out = reply != null ? reply[1] : dispatch(q);
				status = reply != null ? (Integer) reply[0] : status;
			}
		} catch (Fail f) {
			status = f.status;
			out = code(f.code);
		} catch (Exception e) {
			System.err.println("stub server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
			status = 400;
			out = code("ILLIGAL_REQUEST");
		}
		byte[] bytes;
		String type;
		if (out instanceof byte[]) {
			bytes = (byte[]) out;
			String p = ex.getRequestURI().getPath();
			type = p.endsWith(".png") ? "image/png" : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
		} else if (out instanceof String) {
			bytes = ((String) out).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=UTF-8";
		} else {
			bytes = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=UTF-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (q != null && q.cookie != null)
			ex.getResponseHeaders().add("Set-Cookie", q.cookie);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	private Object dispatch(Req q) throws Exception {
		for (Object[] r : routes) {
			Matcher m = ((Pattern) r[1]).matcher(q.path);
			if (r[0].equals(q.method) && m.matches()) {
				q.m = m;
				return ((Handler) r[2]).run(q);
			}
		}
		if ("GET".equals(q.method) && files.containsKey(q.path))
			return files.get(q.path);
		if ("GET".equals(q.method) && q.path.startsWith("/seed/"))
			return png;
		throw new Fail(404, "NOT_FOUND");
	}

	/** One request: path, query, raw UTF-8 body, the SID cookie and the matched path groups. */
	static final class Req {
		final StubServer s;
		final String method, path, body, sid;
		final Map<String, String> query = new HashMap<String, String>();
		Matcher m;
		String cookie;

		Req(StubServer s, HttpExchange ex) throws IOException {
			this.s = s;
			method = ex.getRequestMethod().toUpperCase();
			path = ex.getRequestURI().getPath();
			body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null)
				for (String kv : raw.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0)
						query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			String id = null;
			List<String> hs = ex.getRequestHeaders().get("Cookie");
			if (hs != null)
				for (String h : hs)
					for (String part : h.split(";"))
						if (part.trim().startsWith("SID="))
							id = part.trim().substring(4);
			sid = id;
		}

		long id(int group) {
			return Long.parseLong(m.group(group));
		}

		String param(String key) {
			return query.get(key);
		}

		long longParam(String key) {
			String v = query.get(key);
			if (v == null || v.trim().isEmpty())
				throw new Fail(400, "PARAMETER_NULL");
			return Long.parseLong(v.trim());
		}

		int page() {
			String v = query.get("page");
			return v == null || v.trim().isEmpty() ? 1 : Math.max(1, Integer.parseInt(v.trim()));
		}

		JSONObject json() {
			JSONObject o = body.trim().isEmpty() ? null : JSON.parseObject(body);
			return o == null ? new JSONObject() : o;
		}

		JSONArray array() {
			JSONArray a = body.trim().isEmpty() ? null : JSON.parseArray(body);
			return a == null ? new JSONArray() : a;
		}

		/** The logged-in user, or null. */
		JSONObject viewer() {
			Long id = sid == null ? null : s.sessions.get(sid);
			return id == null ? null : s.users.get(id);
		}

		JSONObject me() {
			JSONObject u = viewer();
			if (u == null)
				throw new Fail(401, "NOT_LOGGED_IN");
			return u;
		}

		long meId() {
			return me().getLongValue("id");
		}
	}

	// ---- shared helpers ----

	long nextId() {
		return ++lastId;
	}

	static long now() {
		return System.currentTimeMillis();
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2)
			o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject copy(JSONObject o) {
		JSONObject c = new JSONObject(true);
		c.putAll(o);
		return c;
	}

	static JSONObject code(String code) {
		return obj("code", code);
	}

	/** ResBase: {content, result}. */
	static JSONObject res(Object content, String result) {
		return obj("content", content, "result", result);
	}

	/** ResList page (1-based); total = number of pages. */
	static JSONObject page(List<JSONObject> all, int page) {
		return obj("total", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE), "items", slice(all, page));
	}

	static List<JSONObject> slice(List<JSONObject> all, int page) {
		int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
		return new ArrayList<JSONObject>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	/** ResList that is not paged. */
	static JSONObject whole(List<JSONObject> all) {
		return obj("total", 1, "items", all);
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	JSONObject user(long id) {
		JSONObject u = users.get(id);
		if (u == null)
			throw new Fail(404, "USER_NOT_FOUND");
		return u;
	}

	JSONObject trip(long id) {
		JSONObject t = trips.get(id);
		if (t == null)
			throw new Fail(404, "TRIP_NOT_FOUND");
		return t;
	}

	JSONObject byMobile(String mobile) {
		for (JSONObject u : users.values())
			if (u.getString("mobile").equals(mobile))
				return u;
		return null;
	}

	/** The User record the app may keep (no password). */
	static JSONObject userView(JSONObject u) {
		JSONObject v = new JSONObject(true);
		for (String k : new String[] { "id", "mobile", "username", "displayName", "avatar", "qualifiedName", "email", "description",
				"role", "accountType", "status", "version", "createdById", "createdAt" })
			if (u.containsKey(k))
				v.put(k, u.get(k));
		return v;
	}

	/** Stores an upload {filename, dataUrl} and returns the path it is served at. */
	String save(JSONObject upload) {
		String data = upload.getString("dataUrl");
		if (blank(data))
			throw new Fail(400, "PARAMETER_NULL");
		String name = upload.getString("filename");
		String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
		String path = "/files/" + nextId() + ext;
		files.put(path, Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1)));
		return path;
	}

	String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	// ---- seed data ----

	private void loadSeed() throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("seed.json");
		if (in == null)
			in = new FileInputStream("stubs/server/stubserver/seed.json");
		JSONObject seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
		in.close();
		dates(seed);
		into(users, seed.getJSONArray("users"));
		into(profiles, seed.getJSONArray("profiles"));
		into(trips, seed.getJSONArray("trips"));
		into(topics, seed.getJSONArray("topics"));
		for (JSONObject u : users.values())
			u.put("chatPassword", randomHex(8));
		types = seed.getJSONArray("types");
		banners = seed.getJSONArray("banners");
		categories = seed.getJSONArray("categories");
		app = seed.getJSONObject("app");
		BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, 0x88aacc);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		png = b.toByteArray();
	}

	private static void into(Map<Long, JSONObject> map, JSONArray items) {
		for (int i = 0; i < items.size(); i++)
			map.put(items.getJSONObject(i).getLong("id"), items.getJSONObject(i));
	}

	/** Seed dates are written "yyyy-MM-dd[ HH:mm]" under keys ending in Time/At; turn them into epoch ms. */
	private static void dates(Object o) {
		if (o instanceof JSONArray)
			for (Object x : (JSONArray) o)
				dates(x);
		if (o instanceof JSONObject)
			for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
				if (e.getValue() instanceof String && (e.getKey().endsWith("Time") || e.getKey().endsWith("At"))) {
					String v = (String) e.getValue();
					try {
						e.setValue(new SimpleDateFormat(v.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(v).getTime());
					} catch (java.text.ParseException x) {
						throw new IllegalArgumentException("bad seed date " + v);
					}
				} else
					dates(e.getValue());
			}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}
}
