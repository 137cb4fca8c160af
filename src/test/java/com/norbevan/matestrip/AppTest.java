package com.norbevan.matestrip;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.http.AbStringHttpResponseListener;
import com.norbevan.matestrip.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app under Robolectric against the backend stand-in, started once in this process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static StubServer server;
	private static int mobiles = 0;

	@Before
	public void pointAtServer() {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("ab.http.baseUrl", base());
	}

	/** Lets the replies to requests a test left open arrive in that test, not in the next one. */
	@After
	public void awaitOpenRequests() {
		waitFor("open requests", () -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getName().equals("AbHttpUtil")
				&& Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("com.ab.http.AbHttpUtil"))));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String base() {
		return "http://127.0.0.1:" + server.port();
	}

	/** A mobile number no other test has used. */
	protected static String newMobile() {
		return String.format("139%08d", ++mobiles);
	}

	/**
	 * Idles the main looper until the condition holds: HTTP replies come from other threads. The
	 * clock moves on as it waits, for the image loader's thread batches its results by time.
	 */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static String lastToast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	protected static void waitForToast(String text) {
		waitFor("toast " + text, () -> text.equals(lastToast()));
	}

	/** Opens the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			fail("expected " + expected.getSimpleName() + " to start, got " + next);
		}
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** The app's own reply listener of that name (package-relative, as "activity.X"), made with the given screen or list, to hand it a reply. */
	protected static AbStringHttpResponseListener listener(String name, Object... args) throws Exception {
		Constructor<?> c = Class.forName("com.norbevan.matestrip." + name).getDeclaredConstructors()[0];
		c.setAccessible(true);
		return (AbStringHttpResponseListener) c.newInstance(args);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** A finger swipe across the guide; its page animations are played to the end, as drawing would. */
	protected static void swipeGuide(Activity guide, int dx) {
		long t = SystemClock.uptimeMillis();
		guide.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160 - dx / 2, 200, 0));
		guide.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 200, 0));
		guide.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 160 + dx / 2, 200, 0));
		ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.viewflipper);
		for (Animation animation : new Animation[] {flipper.getInAnimation(), flipper.getOutAnimation()}) {
			animation.getTransformation(t, new Transformation());
			animation.getTransformation(t + animation.getDuration() + 1, new Transformation());
		}
	}

	/** Registers an account on the server the way the app's sign-up screens do. */
	protected static void register(String mobile, String password, String name) {
		call("POST", "/api/users/mobile/token", "{\"mobile\":\"" + mobile + "\",\"reset\":false}");
		call("POST", "/api/easemob/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password
				+ "\",\"token\":\"" + server.smsCode(mobile) + "\",\"displayName\":\"" + name + "\",\"reset\":false}");
	}

	/** Logs in through the login screen. */
	protected static void logIn(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.user_phone, mobile);
		type(login, R.id.user_pwd, password);
		click(login, R.id.bt_login);
		waitFor("login", login::isFinishing);
	}

	/** Registers a fresh account and logs in with it; returns its mobile. */
	protected static String newUserLoggedIn() {
		String mobile = newMobile();
		register(mobile, "secret1", "旅友" + mobile.substring(7));
		logIn(mobile, "secret1");
		return mobile;
	}

	/** A plain HTTP call to the server, outside the app (no cookie); returns the body. */
	protected static String call(String method, String path, String body) {
		return call(method, path, body, null);
	}

	/** The same, sent with a Cookie header (a user's "SID=..."), as that user. */
	protected static String call(String method, String path, String body, String cookie) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
			c.setRequestMethod(method);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			if (body != null) {
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
			try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
				return s.hasNext() ? s.next() : "";
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The visible texts of a screen, in layout order. */
	protected static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The visible texts under a view (a list row, a dialog), in layout order. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
