/*
 * Launches the app through the splash screen under Robolectric and checks where it leads: the
 * guide on a first run and main afterwards, auto-login of a stored user, including one whose
 * password changed on the server, the login gate on the main screen's profile tab and the
 * double-back exit. launch() sets up a splash activity and waits until it finishes, so follow()
 * can pick up the activity it started.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.norbevan.WApplication;
import com.norbevan.matestrip.activity.GuideActivity;
import com.norbevan.matestrip.activity.LoginActivity;
import com.norbevan.matestrip.activity.MainActivity;
import com.norbevan.matestrip.activity.SplashActivity;
import com.norbevan.matestrip.fragment.LeaderListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;


/** A1–A4: launch with auto-login, guide, main tabs with the login gate, double back. */
public class StartTest extends AppTest {

	private SplashActivity launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Splash moves on asynchronously, so the wait is needed before follow() looks for the next
		// activity.
		waitFor("splash to move on", splash::isFinishing);
		return splash;
	}

	@Test
	public void firstRunShowsGuideThenMainAndLaterStartsGoStraightToMain() {
		// A first run goes to the guide with no user auto-logged in.
		GuideActivity guide = follow(launch(), GuideActivity.class);
		assertFalse(WApplication.getInstance().getUser().isAutoLogin());
		// A negative offset swipes forward: the go-main button shows only on the last page,
		// reached after two forward swipes, and hides again on swiping back.
		swipeGuide(guide, -250);
		assertEquals(View.GONE, guide.findViewById(R.id.btn_gomain).getVisibility());
		swipeGuide(guide, -250);
		assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_gomain).getVisibility());
		swipeGuide(guide, 250);
		assertEquals(View.GONE, guide.findViewById(R.id.btn_gomain).getVisibility());
		swipeGuide(guide, -250);
		click(guide, R.id.btn_gomain);
		follow(guide, MainActivity.class);
		// Once the guide has been passed, a new launch goes straight to main.
		follow(launch(), MainActivity.class);
	}

	@Test
	public void storedUserIsLoggedInAgainOnEveryStart() {
		String mobile = newUserLoggedIn();
		// Clears only the in-memory user, so the stored credentials alone must log in again.
		WApplication.getInstance().setUser(null);
		// The guide still comes first because this run never passed it.
		follow(launch(), GuideActivity.class);
		assertTrue(WApplication.getInstance().getUser().isAutoLogin());
		assertEquals(mobile, WApplication.getInstance().getUser().getMobile());
		WApplication.getInstance().setUser(null);
		launch();
		assertEquals(mobile, WApplication.getInstance().getUser().getMobile());
	}

	@Test
	public void storedUserWhosePasswordChangedIsToldAndTheAppMovesOn() {
		String mobile = newUserLoggedIn();
		// Requests a reset SMS token, then resets the password with it, leaving the stored
		// password stale.
		call("POST", "/api/users/mobile/token", "{\"mobile\":\"" + mobile + "\",\"reset\":true}");
		call("POST", "/api/users/reset", "{\"mobile\":\"" + mobile + "\",\"password\":\"changed1\",\"token\":\""
				+ server.smsCode(mobile) + "\",\"reset\":true}");
		WApplication.getInstance().setUser(null);
		follow(launch(), GuideActivity.class);
		// The stale password gets a wrong-password toast, auto-login is switched off and the app
		// still moves on.
		assertEquals("密码错误", lastToast());
		assertFalse(WApplication.getInstance().getUser().isAutoLogin());
	}

	@Test
	public void profileTabAsksForLoginUntilLoggedIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without a login the profile tab opens the login screen and leaves the first tab
		// selected.
		main.onTabClicked(main.findViewById(R.id.tab_content_5));
		follow(main, LoginActivity.class);
		assertTrue(main.findViewById(R.id.tab_content_1).isSelected());

		main.onTabClicked(main.findViewById(R.id.tab_content_2));
		assertTrue(main.findViewById(R.id.tab_content_2).isSelected());
		// Idling commits the fragment transaction before the fragment lookup.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LeaderListFragment);

		newUserLoggedIn();
		main.onTabClicked(main.findViewById(R.id.tab_content_5));
		assertTrue(main.findViewById(R.id.tab_content_5).isSelected());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first back press only shows the press-again toast; a second one right after finishes
		// main.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", lastToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
