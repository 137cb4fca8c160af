/*
 * Drives the login, two-step registration and password reset screens under Robolectric against the
 * backend that AppTest runs. It asserts on toasts, finished screens, activity results, the stored
 * user and direct server calls. Most tests use a fresh mobile from newMobile, while 13800000001
 * with leader123 is the account the backend already knows. Server answers arrive asynchronously,
 * so steps that depend on them use waitFor or waitForToast, while input checks done locally are
 * read at once with lastToast.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.easemob.chat.EMChatManager;
import com.norbevan.WApplication;
import com.norbevan.matestrip.activity.FindPwdActivity;
import com.norbevan.matestrip.activity.LoginActivity;
import com.norbevan.matestrip.activity.MainActivity;
import com.norbevan.matestrip.activity.RegistAActivity;
import com.norbevan.matestrip.activity.RegistBActivity;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A5–A7: log in, register in two steps, reset a forgotten password. */
public class AccountTest extends AppTest {

	/**
	 * The profile tab is expected to start LoginActivity; follow takes the started screen from the
	 * main activity.
	 */
	private static LoginActivity loginScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onTabClicked(main.findViewById(R.id.tab_content_5));
		return follow(main, LoginActivity.class);
	}

	/**
	 * Does not wait: callers either read a local validation toast at once or wait for the server's
	 * answer.
	 */
	private static void submitLogin(LoginActivity login, String mobile, String password) {
		type(login, R.id.user_phone, mobile);
		type(login, R.id.user_pwd, password);
		click(login, R.id.bt_login);
	}

	@Test
	public void logInFromProfileTabStoresUserAndSession() {
		String mobile = "13800000001";
		LoginActivity login = loginScreen();
		submitLogin(login, mobile, "leader123");
		// The login screen finishes only after the server accepts the credentials.
		waitFor("login", login::isFinishing);
		assertEquals("登录成功", lastToast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		User user = WApplication.getInstance().getUser();
		assertEquals(mobile, user.getMobile());
		assertEquals("山野老王", user.getDisplayName());
		assertTrue(user.isAutoLogin());
		// The chat client is logged in under the mobile as well.
		assertEquals(mobile, EMChatManager.getInstance().getCurrentUser());
		// the session cookie the server set is replayed by the app's client
		String[] profile = new String[1];
		// A one-element array lets the anonymous listener hand the reply back to the test.
		WApplication.getInstance().getHttpUtil().get(base() + "/api/personal/profile", new AbStringHttpResponseListener() {
			public void onStart() {
			}

			public void onFinish() {
			}

			public void onSuccess(int status, String content) {
				profile[0] = content;
			}

			public void onFailure(int status, String content, Throwable error) {
				profile[0] = "failed " + status;
			}
		});
		// Either callback fills the slot, so a failure also ends the wait and shows up in the
		// assertion message.
		waitFor("profile", () -> profile[0] != null);
		assertTrue(profile[0], profile[0].contains("王山"));
		// the local user row prefills the phone on the next login screen
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The prefill happens asynchronously, hence a wait rather than a direct read.
		waitFor("last user", () -> mobile.equals(text(again, R.id.user_phone)));
	}

	@Test
	public void loginRefusesEmptyShortAndWrongInput() {
		LoginActivity login = loginScreen();
		submitLogin(login, "", "leader123");
		assertEquals("手机号和密码不能为空", lastToast());
		submitLogin(login, "13800000001", "");
		assertEquals("手机号和密码不能为空", lastToast());
		// Ten digits fail the local mobile check before any request is sent.
		submitLogin(login, "1380000000", "leader123");
		assertEquals("请输入正确的手机号", lastToast());
		submitLogin(login, "13800000001", "wrong-pwd");
		waitForToast("用户名或密码错误");
		// A refused login keeps the screen open, so the retry below runs on the same screen.
		assertFalse(login.isFinishing());
		submitLogin(login, "13800000001", "leader123");
		waitFor("login after retry", login::isFinishing);
	}

	@Test
	public void registerInTwoStepsThenLogIn() {
		// A fresh mobile keeps the backend from refusing it as already registered.
		String mobile = newMobile();
		LoginActivity login = loginScreen();
		click(login, R.id.bt_user_regist);
		RegistAActivity first = follow(login, RegistAActivity.class);
		type(first, R.id.regist_phone, mobile);
		click(first, R.id.regist_send_sms);
		waitForToast("验证码已发送");
		assertEquals(View.VISIBLE, first.findViewById(R.id.regist_time).getVisibility());
		// server.smsCode gives the code the backend issued to that mobile.
		type(first, R.id.regist_confirm, server.smsCode(mobile));
		click(first, R.id.regist_next);
		ShadowActivity shadowFirst = shadowOf(first);
		// Step two starts only after the backend validates the code; the wait checks both that an
		// activity was started for a result and that it is RegistBActivity.
		waitFor("step 2", () -> shadowFirst.peekNextStartedActivityForResult() != null && RegistBActivity.class.getName()
				.equals(shadowFirst.peekNextStartedActivityForResult().intent.getComponent().getClassName()));
		ShadowActivity.IntentForResult next = shadowFirst.getNextStartedActivityForResult();
		assertEquals(3006, next.requestCode);
		// Built from the captured intent, so the second step gets the extras that step one passed.
		RegistBActivity second = Robolectric.buildActivity(RegistBActivity.class, next.intent).setup().get();

		click(second, R.id.user_agreement);
		Dialog agreement = ShadowDialog.getLatestDialog();
		assertTrue(agreement.isShowing());
		View content = agreement.getWindow().getDecorView();
		assertTrue(views(content, TextView.class).stream().anyMatch(t -> "用户协议".equals(t.getText().toString())));
		// The dialog's WebView must have been loaded with the agreement page.
		assertTrue(shadowOf(views(content, WebView.class).get(0)).getLastLoadDataWithBaseURL().data.contains("<title>用户协议</title>"));

		type(second, R.id.user_pwd, "newpass1");
		type(second, R.id.user_pwd_confirm, "newpass1");
		type(second, R.id.user_display_name, "新人");
		click(second, R.id.user_regist);
		waitForToast("注册成功");
		assertTrue(second.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
		// Robolectric does not deliver the result by itself, so it is handed to step one, which
		// finishes on RESULT_OK.
		shadowFirst.receiveResult(next.intent, shadowOf(second).getResultCode(), null);
		assertTrue(first.isFinishing());

		logIn(mobile, "newpass1");
		assertEquals("新人", WApplication.getInstance().getUser().getDisplayName());
	}

	@Test
	public void registrationChecksCodeMobileAndPasswords() {
		RegistAActivity first = Robolectric.buildActivity(RegistAActivity.class).setup().get();
		type(first, R.id.regist_phone, "13800000001");
		// Pressing next before a code was requested is refused without a request.
		click(first, R.id.regist_next);
		assertEquals("请先获取验证码", lastToast());
		click(first, R.id.regist_send_sms);
		// 13800000001 is already registered, so sending a code is refused.
		waitForToast("手机已注册");

		String mobile = newMobile();
		type(first, R.id.regist_phone, mobile);
		click(first, R.id.regist_send_sms);
		waitForToast("验证码已发送");
		String code = server.smsCode(mobile);
		// Picks a code that cannot equal the issued one.
		type(first, R.id.regist_confirm, code.equals("000000") ? "111111" : "000000");
		click(first, R.id.regist_next);
		waitForToast("错误的验证码");
		assertEquals(View.VISIBLE, first.findViewById(R.id.regist_retry_button).getVisibility());

		// Step two is opened directly with the phone and confirmCode extras that step one would
		// pass.
		RegistBActivity second = Robolectric.buildActivity(RegistBActivity.class,
				new Intent().putExtra("phone", mobile).putExtra("confirmCode", code)).setup().get();
		// Each row holds the password, the confirmation, the nickname and the toast expected for
		// them; all three rows are refused locally.
		String[][] cases = {{"newpass1", "newpass2", "新人", "两次密码输入不一致，请重新输入"},
				{"short", "short", "新人", "密码至少6位"}, {"newpass1", "newpass1", "", "请输入昵称"}};
		for (String[] c : cases) {
			type(second, R.id.user_pwd, c[0]);
			type(second, R.id.user_pwd_confirm, c[1]);
			type(second, R.id.user_display_name, c[2]);
			click(second, R.id.user_regist);
			assertEquals(c[3], lastToast());
		}
	}

	@Test
	public void resetForgottenPasswordThenOnlyTheNewOneLogsIn() {
		String mobile = newMobile();
		register(mobile, "oldpass1", "忘记");
		LoginActivity login = loginScreen();
		click(login, R.id.bt_user_forget_pwd);
		FindPwdActivity find = follow(login, FindPwdActivity.class);
		type(find, R.id.user_phone, mobile);
		click(find, R.id.user_send_sms);
		waitForToast("验证码已发送");
		type(find, R.id.user_confirm, server.smsCode(mobile));
		type(find, R.id.user_pwd, "newpass1");
		type(find, R.id.user_pwd_confirm, "newpass1");
		click(find, R.id.user_find);
		waitForToast("密码重置成功");
		assertTrue(find.isFinishing());

		// The earlier login screen is still open, so it is reused to show that the old password no
		// longer works.
		submitLogin(login, mobile, "oldpass1");
		waitForToast("用户名或密码错误");
		logIn(mobile, "newpass1");
		assertEquals(mobile, WApplication.getInstance().getUser().getMobile());
	}

	@Test
	public void resetRefusesUnknownMobileAndWrongCode() {
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		click(find, R.id.user_find);
		assertEquals("", lastToast()); // no code asked for yet: the app's toast has no text
		// Seven digits fail the local mobile check.
		type(find, R.id.user_phone, "1390000");
		click(find, R.id.user_send_sms);
		assertEquals("请输入正确的手机号", lastToast());
		// A well-formed mobile that the backend does not know is refused by the server.
		type(find, R.id.user_phone, "13912345678");
		click(find, R.id.user_send_sms);
		waitForToast("手机尚未注册");

		String mobile = newMobile();
		register(mobile, "oldpass1", "忘记");
		type(find, R.id.user_phone, mobile);
		click(find, R.id.user_send_sms);
		waitForToast("验证码已发送");
		String code = server.smsCode(mobile);
		type(find, R.id.user_confirm, code.equals("000000") ? "111111" : "000000");
		type(find, R.id.user_pwd, "newpass1");
		type(find, R.id.user_pwd_confirm, "newpass1");
		click(find, R.id.user_find);
		waitForToast("错误的验证码");
		assertEquals(View.VISIBLE, find.findViewById(R.id.find_retry_button).getVisibility());
		// The failed reset left the account alone: the chat login endpoint still accepts the old
		// password.
		assertTrue(call("POST", "/api/easemob/login", "{\"username\":\"" + mobile + "\",\"password\":\"oldpass1\"}")
				.contains(mobile));
	}

	@Test
	public void codeFailuresWithoutAJsonErrorCodeLeaveTheUserToRetry() throws Exception {
		String mobile = newMobile();
		RegistAActivity first = Robolectric.buildActivity(RegistAActivity.class).setup().get();
		type(first, R.id.regist_phone, mobile);
		// answerNext makes the backend answer the next request to that path with this status and
		// body, here a 400 whose JSON has no error code.
		server.answerNext("/api/users/mobile/token", 400, "{}");
		click(first, R.id.regist_send_sms);
		// No toast is asserted for that answer, so the test waits for the progress bar to
		// disappear before sending again.
		waitForReply(first);
		click(first, R.id.regist_send_sms);
		waitForToast("验证码已发送");
		type(first, R.id.regist_confirm, server.smsCode(mobile));
		// A 502 with a plain-text body must still bring up the retry button.
		server.answerNext("/api/users/mobile/validate", 502, "Bad Gateway");
		click(first, R.id.regist_next);
		waitFor("retry", () -> first.findViewById(R.id.regist_retry_button).getVisibility() == View.VISIBLE);

		// Clears the toasts from the registration half, so the waits below can only match the
		// reset screen's toasts.
		ShadowToast.reset();
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		type(find, R.id.user_phone, "13800000001");
		server.answerNext("/api/users/mobile/token", 400, "{}");
		click(find, R.id.user_send_sms);
		waitForReply(find);
		click(find, R.id.user_send_sms);
		waitForToast("验证码已发送");
		type(find, R.id.user_confirm, server.smsCode("13800000001"));
		type(find, R.id.user_pwd, "newpass1");
		type(find, R.id.user_pwd_confirm, "newpass1");
		server.answerNext("/api/users/mobile/validate", 502, "Bad Gateway");
		click(find, R.id.user_find);
		waitFor("retry", () -> find.findViewById(R.id.find_retry_button).getVisibility() == View.VISIBLE);
	}

	/** Waits until the screen's progress bar, shown while a request runs, is gone again. */
	private static void waitForReply(WBaseActivity screen) throws Exception {
		// The bar is a private field of WBaseActivity, read by reflection; renaming that field
		// breaks this helper.
		Field bar = WBaseActivity.class.getDeclaredField("progressBar");
		bar.setAccessible(true);
		waitFor("the reply", () -> {
			try {
				// Only GONE counts as done; INVISIBLE keeps the wait going.
				return ((View) bar.get(screen)).getVisibility() == View.GONE;
			} catch (IllegalAccessException e) {
				// The lambda cannot throw the checked exception, so it is wrapped.
				throw new RuntimeException(e);
			}
		});
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static <T extends View> List<T> views(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		// The root itself is included, and matches come in depth-first order.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}
}
