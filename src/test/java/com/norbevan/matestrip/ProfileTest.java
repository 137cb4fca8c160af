/*
 * Robolectric tests of the profile tab, mood editing, the personal-info form, the avatar from
 * camera or album, leader certification and the collection, each checked in the UI and again
 * through the server's user page. A test reaches a screen by taps, fills the latest dialog with
 * fill, and answers any picker, camera or crop intent with answer, which writes a small JPEG where
 * the request expects one. The screen helpers are static and chain: profileTab feeds userSetting,
 * which feeds certification. A MediaScanner provider is registered before each test under the
 * MediaStore authority.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevan.WApplication;
import com.norbevan.matestrip.activity.AuthenticationActivity;
import com.norbevan.matestrip.activity.CollectionActivity;
import com.norbevan.matestrip.activity.MainActivity;
import com.norbevan.matestrip.activity.TripDetailActivity;
import com.norbevan.matestrip.activity.UserSettingActivity;
import com.norbevan.matestrip.bean.Topic;
import com.norbevan.matestrip.bean.Trip;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** S1–S6, S13–S14: my profile page, mood, personal info, avatar, photos, certification, collection. */
public class ProfileTest extends AppTest {

	/** The system's media scanner, which a camera request with a file output passes through: it keeps the file. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Ignores method and extras and returns only a file Uri for the given path under
		 * EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * The remaining operations are stubs; onCreate returns true so the provider counts as
		 * created.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void mediaScanner() {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/** The main screen with the profile tab open and its header loaded. */
	static MainActivity profileTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tab_content_5 selects the profile tab; a non-empty name shows that the header has
		// loaded.
		main.onTabClicked(main.findViewById(R.id.tab_content_5));
		waitFor("profile header", () -> ((TextView) main.findViewById(R.id.person_name)).length() > 0);
		return main;
	}

	/** Types the values into the input fields of the latest dialog, in order, and confirms. */
	static Dialog fill(String... values) {
		Dialog d = ShadowDialog.getLatestDialog();
		List<EditText> edits = new ArrayList<EditText>();
		// Fields are collected depth-first and values are given in that order. More values than
		// fields throws IndexOutOfBoundsException; fewer values leave the remaining fields
		// unchanged.
		edits(d.getWindow().getDecorView(), edits);
		for (int i = 0; i < values.length; i++) {
			edits.get(i).setText(values[i]);
		}
		tap(R.id.dialog_bt_ok);
		// The dialog is returned so callers can check isShowing: a dialog that is still open means
		// the input was refused.
		return d;
	}

	private static void edits(View v, List<EditText> out) {
		if (v instanceof EditText) {
			out.add((EditText) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			edits(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** Taps a button of the dialog on top. */
	static void tap(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** The current user's page header as the server gives it to anyone. */
	static JSONObject userPage() {
		// Needs a logged-in user, since the path uses the current user's id; returns the reply's
		// "content" object.
		String page = call("GET", "/api/userPage/usersBasic/" + WApplication.getInstance().getUser().getId(), null);
		return JSON.parseObject(page).getJSONObject("content");
	}

	/** The personal-info screen, opened by tapping the name on the profile tab, once loaded. */
	static UserSettingActivity userSetting(MainActivity main) {
		click(main, R.id.person_name);
		UserSettingActivity s = follow(main, UserSettingActivity.class);
		// The save button turning visible marks the form as loaded.
		waitFor("profile form", () -> s.getWTitle().getRightButton(0).getVisibility() == View.VISIBLE);
		return s;
	}

	/** Taps a button of the photo chooser and answers the picker or camera it starts. */
	static File pick(Activity a, int button) throws Exception {
		tap(button);
		return answer(a, shadowOf(a).getNextStartedActivity());
	}

	/** Answers a picker, camera or crop request as that app would: a small JPEG at its output, or as the data. */
	static File answer(Activity a, Intent request) throws Exception {
		// Camera and crop requests carry EXTRA_OUTPUT, so the file is written there. A picker
		// request has none and gets a new cache file named by nanoTime.
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = output != null ? new File(output.getPath()) : new File(a.getCacheDir(), System.nanoTime() + ".jpg");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
		// The file Uri is also sent as the result data, so code reading either the output path or
		// the data finds the JPEG.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return file;
	}

	@Test
	public void profilePageShowsHeaderTopicsAndTrips() {
		logIn("13800000001", "leader123");
		MainActivity main = profileTab();
		String header = texts(main);
		assertTrue(header, header.startsWith("山野老王 | 带你去看山那边的风景 | 动态 | 线路 | "));
		ListView topics = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.list);
		waitFor("my topics", () -> topics.getAdapter() != null);
		List<String> texts = new ArrayList<String>();
		// Starts at 1 to skip the header row.
		for (int i = 1; i < topics.getAdapter().getCount(); i++) {
			texts.add(((Topic<?, ?>) topics.getAdapter().getItem(i)).getText());
		}
		assertTrue(texts.toString(), texts.contains("上周末去了箭扣，日出太美了！"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.person_level).getVisibility());

		((ViewGroup) main.findViewById(R.id.titles)).getChildAt(1).performClick();
		waitFor("my trips", () -> texts(main).contains("发布线路"));
		// The trips tab reuses the same list view, so the topics list now holds trips.
		ListView list = topics;
		Trip first = (Trip) list.getAdapter().getItem(1);
		list.performItemClick(null, 1, 0);
		assertEquals(first.getId().longValue(), follow(main, TripDetailActivity.class).getIntent().getLongExtra("tripId", 0));
	}

	@Test
	public void moodIsEditedInTheHeaderAndKeptByTheServer() {
		newUserLoggedIn();
		TextView mood = (TextView) profileTab().findViewById(R.id.person_content);
		assertEquals("记录此时心情", mood.getText().toString());
		mood.performClick();
		// Blank input keeps the dialog open with a toast; valid text closes it, and the server
		// keeps the new mood.
		assertTrue(fill("   ").isShowing());
		assertEquals("请输入心情内容", lastToast());
		fill("今天去爬山");
		waitForToast("修改成功");
		assertEquals("今天去爬山", mood.getText().toString());
		assertEquals("今天去爬山", userPage().getString("mood"));
	}

	@Test
	public void personalInfoIsSavedAndABadIdNumberRefused() {
		newUserLoggedIn();
		MainActivity main = profileTab();
		UserSettingActivity s = userSetting(main);
		click(s, R.id.bt_user_name);
		fill("新昵称");
		click(s, R.id.user_info_card_id);
		// The first number is refused and the dialog stays open; the second, ending in X, is
		// accepted.
		assertTrue(fill("110105194912310021").isShowing());
		assertEquals("请输入合法的身份证号", lastToast());
		fill("11010519491231002X");
		click(s, R.id.user_info_email);
		fill("me@example.com");
		// Only the next profile request gets a 400, so the first save fails with a toast and the
		// second succeeds and closes the screen.
		server.answerNext("/api/personal/profile", 400, "");
		s.getWTitle().getRightButton(0).performClick();
		waitForToast("保存失败");
		s.getWTitle().getRightButton(0).performClick();
		waitForToast("修改成功");
		assertTrue(s.isFinishing());
		assertEquals("新昵称", userPage().getString("displayName"));
		String form = texts(userSetting(main));
		// The birth date shown is taken from the id's digits 19491231, shown as 1949-12-31.
		assertTrue(form, form.contains("新昵称 | ") && form.contains("1949-12-31") && form.contains("11010519491231002X")
				&& form.contains("me@example.com"));
	}

	@Test
	public void avatarFromCameraOrAlbumIsCroppedAndUploadedOnSave() throws Exception {
		newUserLoggedIn();
		MainActivity main = profileTab();
		// A separate controller over the same intent allows the screen to be recreated later.
		ActivityController<UserSettingActivity> screen = Robolectric.buildActivity(UserSettingActivity.class,
				userSetting(main).getIntent()).setup();
		click(screen.get(), R.id.user_info_icon);
		tap(R.id.choose_cam);
		Intent camera = shadowOf(screen.get()).getNextStartedActivity();
		// the system recreates the screen while the camera app is open
		UserSettingActivity s = screen.recreate().get();
		waitFor("profile form", () -> s.getWTitle().getRightButton(0).getVisibility() == View.VISIBLE);
		File shot = answer(s, camera);
		assertEquals(shot.getPath(), shadowOf(s).getNextStartedActivity().getData().getPath());
		click(s, R.id.user_info_icon);
		pick(s, R.id.choose_album);
		Intent crop = shadowOf(s).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		File cropped = answer(s, crop);
		s.getWTitle().getRightButton(0).performClick();
		waitForToast("修改成功");
		// Length of the avatar as fetched back from the server must match the cropped file.
		assertEquals(cropped.length(), call("GET", userPage().getString("avatar"), null).length());
		main.onTabClicked(main.findViewById(R.id.tab_content_1));
		main.onTabClicked(main.findViewById(R.id.tab_content_5));
		// Switching tabs away and back must start no other screen, such as a login.
		assertNull("still logged in", shadowOf(main).getNextStartedActivity());
		// Hands the settings screen's result code to main, after which the avatar view must show a
		// 300x300 image.
		shadowOf(main).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), null);
		waitFor("the new avatar", () -> "300x300".equals(TopicsTest.shows(main.findViewById(R.id.person_icon))));
	}

	@Test
	public void leaderCertificationSendsThreePicturesThenTheIdentity() throws Exception {
		newUserLoggedIn();
		AuthenticationActivity auth = filledCertification();
		auth.getWTitle().getRightButton(0).performClick();
		// Confirms the dialog that the save button opens; the server then reports auth state 1.
		tap(R.id.dialog_bt_ok);
		waitForToast("申请提交成功");
		waitFor("pending state", () -> texts(auth).contains("待认证"));
		assertEquals(1, userPage().getIntValue("auth"));
	}

	@Test
	public void certificationRepliesWithoutAResultShowTheFailureToast() throws Exception {
		newUserLoggedIn();
		AuthenticationActivity auth = filledCertification();
		// Each entry pairs an endpoint suffix with a 200 reply that carries no result, either an
		// empty object or plain text. One failure per step must produce the failure toast.
		String[][] replies = { { "frontpic", "{}" }, { "leaderpic", "Bad Gateway" }, { "identity", "{}" } };
		for (String[] reply : replies) {
			// Clears earlier toasts so each wait sees the toast from this round.
			ShadowToast.reset();
			server.answerNext("/api/personal/auth/" + reply[0], 200, reply[1]);
			auth.getWTitle().getRightButton(0).performClick();
			tap(R.id.dialog_bt_ok);
			waitForToast("认证提交失败");
		}
	}

	/** The certification screen with the identity and all three pictures given. */
	private static AuthenticationActivity filledCertification() throws Exception {
		AuthenticationActivity auth = certification();
		type(auth, R.id.card_id, "11010519491231002X");
		type(auth, R.id.name, "张三");
		for (int card : new int[] { R.id.card_1, R.id.card_2 }) {
			click(auth, card);
			pick(auth, R.id.choose_album);
		}
		click(auth, R.id.card_3);
		// Cards 1 and 2 come from the album; card 3 uses the camera, which needs external storage
		// marked as mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pick(auth, R.id.choose_cam);
		return auth;
	}

	/** The certification screen, from the personal-info screen's auth row, once loaded. */
	private static AuthenticationActivity certification() {
		UserSettingActivity s = userSetting(profileTab());
		click(s, R.id.user_info_auth);
		AuthenticationActivity auth = follow(s, AuthenticationActivity.class);
		// The unverified state text shows that the certification state has loaded.
		waitFor("auth state", () -> texts(auth).contains("未认证"));
		return auth;
	}

	@Test
	public void certificationRefusesIncompleteIdentityOrPicturesAndUnreadablePhotos() throws Exception {
		newUserLoggedIn();
		AuthenticationActivity auth = certification();
		// With an invalid id the identity is reported incomplete; with a valid id and no pictures,
		// the pictures are reported missing.
		type(auth, R.id.card_id, "110105194912310021");
		type(auth, R.id.name, "张三");
		auth.getWTitle().getRightButton(0).performClick();
		assertEquals("请补全身份信息", lastToast());
		type(auth, R.id.card_id, "11010519491231002X");
		auth.getWTitle().getRightButton(0).performClick();
		assertEquals("请补全图片", lastToast());
		click(auth, R.id.card_1);
		tap(R.id.choose_album);
		// A content Uri that no registered provider serves makes the screen report the file as not
		// found.
		Uri gone = Uri.parse("content://gallery.example/images/7");
		shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(gone));
		assertEquals("未在存储卡中找到这个文件", lastToast());
		// With storage removed, choosing the camera only raises the no-storage toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(auth, R.id.card_1);
		tap(R.id.choose_cam);
		assertEquals("没有可用的存储卡", lastToast());
	}

	/** My collection, from the profile tab, after the user favourited trip 1 on its page. */
	private static CollectionActivity collection() {
		newUserLoggedIn();
		MainActivity main = profileTab();
		// Opens trip 1 directly and favourites it, so the collection opened from the profile tab
		// lists it.
		TripDetailActivity trip = Robolectric.buildActivity(TripDetailActivity.class, new Intent().putExtra("tripId", 1L)).setup().get();
		waitFor("trip page", () -> texts(trip).contains("箭扣长城两日徒步"));
		click(trip, R.id.trip_detail_collection);
		waitForToast("收藏成功");
		click(main, R.id.person_collection);
		CollectionActivity c = follow(main, CollectionActivity.class);
		waitFor("my collection", () -> texts(c).contains("箭扣长城两日徒步"));
		return c;
	}

	@Test
	public void collectionOpensAFavouriteTrip() {
		CollectionActivity c = collection();
		// With pageIndex past 1 an empty result counts as a later page, so the one trip stays. The
		// adapter counts 1, while the list position is 1 because the header is at 0.
		c.pageIndex = 2; // an empty later page keeps the trips shown
		c.showData(new ArrayList<Trip>(), "还没有收藏线路");
		assertEquals(1, c.adapter.getCount());
		((ListView) c.findViewById(R.id.list)).performItemClick(null, 1, 0);
		assertEquals(1L, follow(c, TripDetailActivity.class).getIntent().getLongExtra("tripId", 0));
	}

	@Test
	public void tripRemovedFromTheCollectionLeavesItOnTheServerToo() {
		CollectionActivity c = collection();
		// Child 0 of the list is the header, so child 1 is the trip row; child 0 of its second
		// child is the remove control.
		ViewGroup row = (ViewGroup) ((ListView) c.findViewById(R.id.list)).getChildAt(1);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		tap(R.id.dialog_bt_ok);
		waitForToast("取消收藏成功");
		assertEquals(0, c.adapter.getCount());
		// A fresh CollectionActivity loads from the server, so its empty text shows the removal
		// was stored there.
		CollectionActivity again = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		waitFor("empty collection", () -> texts(again).contains("还没有收藏线路"));
	}
}
