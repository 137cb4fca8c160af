// Stand-in for the com.ab HTTP client (outside library): small working replacement written from the app's callers.
package com.ab.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app-wide HTTP client. Requests run on a background pool; the listener gets onStart at once on
 * the caller's thread and the rest on the main looper. Cookies are shared by all requests.
 * If the system property ab.http.baseUrl is set, each request goes to that base address plus the
 * URL's path and query.
 */
public class AbHttpUtil {
	private final AbCookieStore cookieStore = new AbCookieStore();
	private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "AbHttpUtil");
			t.setDaemon(true);
			return t;
		}
	});

	public AbHttpUtil() {
	}

	public AbCookieStore getCookieStore() {
		return cookieStore;
	}

	public void get(String url, AbStringHttpResponseListener l) {
		request("GET", url, null, l);
	}

	public void delete(String url, AbStringHttpResponseListener l) {
		request("DELETE", url, null, l);
	}

	public void post(String url, AbStringHttpResponseListener l) {
		request("POST", url, null, l);
	}

	public void put(String url, AbStringHttpResponseListener l) {
		request("PUT", url, null, l);
	}

	public void stringPost(String url, String body, AbStringHttpResponseListener l) {
		request("POST", url, body == null ? "" : body, l);
	}

	public void stringPut(String url, String body, AbStringHttpResponseListener l) {
		request("PUT", url, body == null ? "" : body, l);
	}

	/** jsonBody null means no body and no content type. */
	private void request(final String method, final String url, final String jsonBody, final AbStringHttpResponseListener l) {
		l.onStart();
		pool.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String content = null;
				Throwable error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
					conn.setRequestMethod(method);
					String cookie = cookieStore.toHeader();
					if (cookie != null) {
						conn.setRequestProperty("Cookie", cookie);
					}
					if ("POST".equals(method) || "PUT".equals(method)) {
						byte[] bytes = jsonBody == null ? new byte[0] : jsonBody.getBytes("UTF-8");
						if (jsonBody != null) {
							conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
						}
						conn.setDoOutput(true);
						conn.setFixedLengthStreamingMode(bytes.length);
						OutputStream out = conn.getOutputStream();
						out.write(bytes);
						out.close();
					}
					status = conn.getResponseCode();
					for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
						if ("Set-Cookie".equalsIgnoreCase(h.getKey())) {
							for (String v : h.getValue()) {
								cookieStore.save(v);
							}
						}
					}
					boolean ok = status >= 200 && status < 300;
					content = read(ok ? conn.getInputStream() : conn.getErrorStream());
					if (!ok) {
						error = new IOException("HTTP " + status);
					}
					conn.disconnect();
				} catch (Exception e) {
					error = e;
				}
				final int fStatus = status;
				final String fContent = content;
				final Throwable fError = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (fError == null) {
							l.onSuccess(fStatus, fContent);
						} else {
							l.onFailure(fStatus, fContent, fError);
						}
						l.onFinish();
					}
				});
			}
		});
	}

	private static String target(String url) throws IOException {
		String base = System.getProperty("ab.http.baseUrl");
		if (base == null || base.length() == 0) {
			return url;
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		URL u = new URL(url);
		return base + u.getPath() + (u.getQuery() == null ? "" : "?" + u.getQuery());
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			return new String(buf.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
