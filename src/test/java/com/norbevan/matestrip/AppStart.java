package com.norbevan.matestrip;

import android.app.Activity;

import com.norbevan.matestrip.activity.GuideActivity;
import com.norbevan.matestrip.activity.MainActivity;
import com.norbevan.matestrip.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: runs the backend stand-in, opens the launcher under Robolectric, follows it
 * to the main screen and prints what each screen shows. Not part of the test run.
 */
public class AppStart extends AppTest {

	private static void show(String name, Activity activity) {
		System.out.println("== " + name + ": " + texts(activity));
	}

	@Test
	public void start() {
		System.out.println("== backend stand-in at " + base());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		show("splash", splash);
		waitFor("the splash screen to move on", splash::isFinishing);
		GuideActivity guide = follow(splash, GuideActivity.class);
		show("guide", guide);
		swipeGuide(guide, -250);
		swipeGuide(guide, -250);
		show("guide, last page", guide);
		click(guide, R.id.btn_gomain);
		MainActivity main = follow(guide, MainActivity.class);
		waitFor("the home tab's trips", () -> texts(main).contains("十三陵水库环湖骑行"));
		show("main, home tab", main);
		for (int tab : new int[] {R.id.tab_content_2, R.id.tab_content_4}) {
			main.onTabClicked(main.findViewById(tab));
			long until = System.currentTimeMillis() + 1500;
			waitFor("the tab to load", () -> System.currentTimeMillis() > until);
			show("main, tab " + main.getResources().getResourceEntryName(tab), main);
		}
	}
}
