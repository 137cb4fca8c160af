/*
 * Drives the settings screen and the screens it opens under Robolectric against the stub server
 * `server`, covering the row list, logout, password change, cache clearing, the update check with
 * its download and install, feedback and the about screen. Every test starts from settings(),
 * which logs a fresh user in and follows the settings launch from the profile tab. It keeps the
 * mobile, the main activity and the launch intent in fields, so later steps can log in again or
 * hand the settings result back to main. The update test edits the server's private version data
 * through reflection and restores it in a finally block.
 */
package com.norbevan.matestrip;

import static com.norbevan.matestrip.ProfileTest.fill;
import static com.norbevan.matestrip.ProfileTest.profileTab;
import static com.norbevan.matestrip.ProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.norbevan.WApplication;
import com.norbevan.matestrip.activity.AboutActivity;
import com.norbevan.matestrip.activity.FeedbackActivity;
import com.norbevan.matestrip.activity.LoginActivity;
import com.norbevan.matestrip.activity.MainActivity;
import com.norbevan.matestrip.activity.SplashActivity;
import com.norbevan.matestrip.activity.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** S8–S12, A8, A9: the settings screen, log out, change password, cache, update, feedback, about. */
public class SettingsTest extends AppTest {
	/**
	 * Phone number of the user settings() created; the password test logs in with it again after
	 * the change.
	 */
	private String mobile;
	/**
	 * The activity that launched settings; the logout test hands the settings result back to it.
	 */
	private MainActivity main;
	/**
	 * The intent main started settings with; receiveResult needs this exact intent to match the
	 * pending request.
	 */
	private Intent settingsIntent;

	/** Logs a new user in and opens settings from the profile tab, as the app does: on the main activity, for 3001. */
	private SystemSettingActivity settings() {
		mobile = newUserLoggedIn();
		main = profileTab();
		click(main, R.id.person_setting);
		// Peeks rather than consumes, so follow() below can still pick up the same started
		// activity.
		IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(3001, started.requestCode);
		settingsIntent = started.intent;
		return follow(main, SystemSettingActivity.class);
	}

	@Test
	public void settingsOpenFromTheProfileTabAndBackLeavesWithoutAResult() {
		SystemSettingActivity s = settings();
		// The title, then change password, clear cache, check for update, feedback, about and log
		// out, in layout order.
		assertEquals("设置 | 修改密码 | 清除缓存 | 检查更新 | 意见反馈 | 关于 | 退出登录 |", texts(s));
		// The title's first left button is the back button.
		s.getWTitle().getLeftButton(0).performClick();
		assertTrue(s.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(s).getResultCode());
	}

	@Test
	public void logOutClearsTheSessionAndTheNextStartDoesNotLogIn() {
		SystemSettingActivity s = settings();
		click(s, R.id.setting_logout);
		// Confirms the logout dialog.
		tap(R.id.dialog_bt_ok);
		waitForToast("已经安全退出");
		assertTrue(s.isFinishing());
		// Logging out must empty the HTTP client's cookie store, so later requests carry no
		// session.
		assertTrue(WApplication.getInstance().getHttpUtil().getCookieStore().getCookies().isEmpty());
		// Returns the settings result to main as the platform would; main then selects the first
		// tab.
		shadowOf(main).receiveResult(settingsIntent, shadowOf(s).getResultCode(), null);
		assertTrue(main.findViewById(R.id.tab_content_1).isSelected());
		main.onTabClicked(main.findViewById(R.id.tab_content_5));
		follow(main, LoginActivity.class);

		// A fresh start after logout must not log the stored user in again.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor("splash to move on", splash::isFinishing);
		assertFalse(WApplication.getInstance().getUser().isAutoLogin());
	}

	@Test
	public void changedPasswordLogsInAndTheOldOneIsRefused() {
		SystemSettingActivity s = settings();
		click(s, R.id.setting_password);
		// fill takes the old password, the new one and its confirmation; a wrong old password is
		// refused by the server.
		fill("nosuch1", "newpass1", "newpass1");
		waitForToast("密码修改失败，原密码错误");
		click(s, R.id.setting_password);
		fill("secret1", "newpass1", "newpass1");
		// A successful change logs the user out with the same toast as logout and ends settings
		// with RESULT_OK.
		waitForToast("已经安全退出");
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

		// The new password must log in, while the old one is refused on the login screen.
		logIn(mobile, "newpass1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.user_phone, mobile);
		type(login, R.id.user_pwd, "secret1");
		click(login, R.id.bt_login);
		waitForToast("用户名或密码错误");
	}

	@Test
	public void passwordDialogChecksEachFieldBeforeSending() {
		SystemSettingActivity s = settings();
		click(s, R.id.setting_password);
		// Each row holds old, new and confirm values and the expected toast: empty old, empty new,
		// mismatch, and a five-character new password below the six-character minimum.
		String[][] cases = { { "", "newpass1", "newpass1", "请输入旧密码" }, { "secret1", "", "newpass1", "密码不能为空" },
				{ "secret1", "newpass1", "newpass2", "新密码两次输入不一致，请重新输入" }, { "secret1", "short", "short", "密码为6~18个字符" } };
		for (String[] c : cases) {
			// A refused entry leaves the dialog open, so every case reuses the same dialog.
			assertTrue(fill(c[0], c[1], c[2]).isShowing());
			assertEquals(c[3], lastToast());
		}
	}

	@Test
	public void clearingTheImageCacheEmptiesTheAppsImageCache() {
		SystemSettingActivity s = settings();
		WApplication app = WApplication.getInstance();
		// fetch() fills Picasso's cache without any view; the wait makes sure the cache holds
		// something to clear.
		app.picasso.load("https://api.travel.example:443/seed/banner1.jpg").fetch();
		waitFor("a loaded image", () -> app.imageCache.size() > 0);
		click(s, R.id.setting_cache);
		tap(R.id.dialog_bt_ok);
		assertEquals("清除成功", lastToast());
		assertEquals(0, app.imageCache.size());
	}

	@Test
	public void updateCheckOffersANewerVersionAndInstallsItsDownload() throws Exception {
		SystemSettingActivity s = settings();
		click(s, R.id.setting_update);
		// With the server's default version data no update is offered.
		waitForToast("当前已是最新版本");

		// The server's private app field holds the version JSON it answers with.
		Field app = StubServer.class.getDeclaredField("app");
		app.setAccessible(true);
		JSONObject info = (JSONObject) app.get(server);
		// Makes the installed version v1.2.5 so 1.3.0 counts as newer.
		shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionName = "v1.2.5";
		info.put("versionNo", "1.3.0");
		info.put("updateMaxVersion", "2.0.0");
		try {
			click(s, R.id.setting_update);
			waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
					&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("更新版本号：1.3.0"));
			Field manager = SystemSettingActivity.class.getDeclaredField("updateManager");
			manager.setAccessible(true);
			assertTrue("1.2.5 is at most 2.0.0: the update is forced", ((UpdateManager) manager.get(s)).needUpdate);
			tap(R.id.dialog_bt_ok);
			assertEquals("正在下载请稍后...", lastToast());
		} finally {
			// Restores the server's version data even if an assertion failed.
			info.put("versionNo", "1.0.0");
			info.put("updateMaxVersion", "1.0.0");
		}
		DownloadManager downloads = (DownloadManager) s.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor queued = downloads.query(new DownloadManager.Query());
		long id = -1;
		// Leaves id at the last queued download, or -1 if the queue is empty.
		while (queued.moveToNext()) {
			id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
		}
		assertTrue(shadowOf(shadowOf(downloads).getRequest(id)).getUri().getPath().endsWith(info.getString("updateUrl")));
		// Simulates the download manager finishing; idling the main looper lets the app's receiver
		// run and start the install intent.
		s.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertTrue(install.getData().getPath().endsWith("update.apk"));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() {
		SystemSettingActivity s = settings();
		click(s, R.id.setting_feedback);
		FeedbackActivity f = follow(s, FeedbackActivity.class);
		type(f, R.id.feedback_content, "  ");
		click(f, R.id.feedback_submit);
		assertEquals("请输入反馈内容", lastToast());
		// 501 copies of one character, refused as too much text.
		type(f, R.id.feedback_content, new String(new char[501]).replace('\0', '长'));
		click(f, R.id.feedback_submit);
		assertEquals("反馈内容过多", lastToast());
		type(f, R.id.feedback_content, "希望增加骑行路线");
		click(f, R.id.feedback_submit);
		waitForToast("提交成功");
		assertTrue(f.isFinishing());
	}

	@Test
	public void aboutShowsTheAppVersion() {
		SystemSettingActivity s = settings();
		click(s, R.id.setting_about);
		// The version shown comes from the package's versionName.
		assertTrue(texts(follow(s, AboutActivity.class)).contains("当前版本：v1.0.0"));
	}
}
