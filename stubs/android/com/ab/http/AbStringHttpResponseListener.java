// Stand-in for the com.ab HTTP client (outside library): small working replacement written from the app's callers.
package com.ab.http;

/**
 * Callbacks of one request, all on the main thread: onStart, then onSuccess (2xx) or onFailure,
 * then onFinish.
 */
public abstract class AbStringHttpResponseListener {

	public AbStringHttpResponseListener() {
	}

	public abstract void onStart();

	public abstract void onFinish();

	public abstract void onSuccess(int statusCode, String content);

	/** content is the error reply body, or null when no reply came back (statusCode 0). */
	public abstract void onFailure(int statusCode, String content, Throwable error);
}
