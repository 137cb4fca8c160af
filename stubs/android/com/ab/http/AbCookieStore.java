// Stand-in for the com.ab HTTP client (outside library): small working replacement written from the app's callers.
package com.ab.http;

import java.net.HttpCookie;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cookies of every request, by name only: the host is ignored, since all hosts are one backend.
 */
public class AbCookieStore {
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	/** A copy of the stored cookies, name to value. */
	public synchronized Map<String, String> getCookies() {
		return new LinkedHashMap<String, String>(cookies);
	}

	public synchronized void clear() {
		cookies.clear();
	}

	/** Saves one Set-Cookie header value; an expired cookie (Max-Age=0, past Expires) is removed. */
	synchronized void save(String setCookie) {
		List<HttpCookie> parsed;
		try {
			parsed = HttpCookie.parse(setCookie);
		} catch (IllegalArgumentException e) {
			return;
		}
		for (HttpCookie c : parsed) {
			if (c.hasExpired()) {
				cookies.remove(c.getName());
			} else {
				cookies.put(c.getName(), c.getValue());
			}
		}
	}

	/** The Cookie request header value, or null when the store is empty. */
	synchronized String toHeader() {
		if (cookies.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : cookies.entrySet()) {
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
