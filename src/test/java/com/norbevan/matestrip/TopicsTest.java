/*
 * Exercises the hot-topics feed, comments and replies, photo picking and publishing, the
 * full-screen image viewer and deletion, under Robolectric against the stub server, cross-checking
 * the screens with the server's JSON fetched through call(). Helpers at the end build the main
 * activity and switch tabs, idling the main looper so the tab's fragment is attached. They open
 * the create screen and publish a text, and answer the album request with a JPEG written by
 * ImageIO into the cache dir. They read rows straight from a list's adapter, skipping header
 * views. Most tests publish first and rely on the newest topic being row 0 of the feed.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingPlayView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevan.matestrip.activity.BigImageActivity;
import com.norbevan.matestrip.activity.LeaderDetailActivity;
import com.norbevan.matestrip.activity.LoginActivity;
import com.norbevan.matestrip.activity.MainActivity;
import com.norbevan.matestrip.activity.TopicCommentActivity;
import com.norbevan.matestrip.activity.TrendCreateActivity;
import com.norbevan.matestrip.bean.TrendItem;
import com.norbevan.matestrip.fragment.HotTopicFragment;
import com.norbevan.matestrip.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/** P1–P7: the hot-topics feed, comments and replies, big images, publishing and deleting trends. */
public class TopicsTest extends AppTest {
	@Test
	public void feedPagesThroughEveryonesTopicsNewestFirst() {
		newUserLoggedIn();
		MainActivity main = main();
		// Ten topics from one new user make the feed span more than one page.
		for (int i = 1; i <= 10; i++) {
			publish(main, "动态" + i);
		}
		HotTopicFragment feed = feed(main);
		// The first page shows the ten new topics newest first, with the new user's ordinary-user
		// level.
		assertEquals(10, rows(feed.listView));
		assertEquals("动态10", text(row(feed.listView, 0), R.id.trend_item_content));
		assertEquals("普通用户", text(row(feed.listView, 0), R.id.trend_item_level));
		// The server's "total" is used as the page count; each footer load must add rows before
		// the next.
		int pages = JSON.parseObject(call("GET", "/api/topic/allTopics?page=1", null)).getIntValue("total");
		for (int p = 2; p <= pages; p++) {
			int before = rows(feed.listView);
			feed.onFooterLoad(feed.refreshView);
			waitFor("page " + p, () -> rows(feed.listView) > before);
		}
		// One more footer load past the last page only shows the last-page toast.
		feed.onFooterLoad(feed.refreshView);
		assertEquals("已经是最后一页了", lastToast());
		// The oldest row is the seeded leader's topic: one image, so the second slot is gone, and
		// a reply count equal to the server's comment count for topic 1.
		View seed = row(feed.listView, rows(feed.listView) - 1);
		assertEquals("上周末去了箭扣，日出太美了！", text(seed, R.id.trend_item_content));
		assertEquals("山野老王", text(seed, R.id.trend_item_name));
		assertEquals("认证领队", text(seed, R.id.trend_item_level));
		assertEquals(View.GONE, seed.findViewById(R.id.trend_item_img_2).getVisibility());
		assertEquals(String.valueOf(comments(1)), text(seed, R.id.trend_item_message));
		// Tapping the avatar opens the leader's detail with leaderId 1 and from 2.
		seed.findViewById(R.id.trend_item_icon).performClick();
		Intent leader = shadowOf(main).getNextStartedActivity();
		assertEquals(LeaderDetailActivity.class.getName() + " 1 2", leader.getComponent().getClassName() + " "
				+ leader.getLongExtra("leaderId", 0) + " " + leader.getIntExtra("from", 0));
	}

	@Test
	public void commentOnATopicThenReplyToIt() {
		// Logs in as the seeded leader, whose name the comment rows show.
		logIn("13800000001", "leader123");
		MainActivity main = main();
		publish(main, "周六箭扣，谁去？");
		TopicCommentActivity comments = openComments(main);
		assertTrue(texts(comments).contains("还没有评论"));
		type(comments, R.id.message_content, "早上七点集合");
		click(comments, R.id.message_send);
		waitForToast("评论成功");
		waitFor("the comment", () -> rows(list(comments)) == 1);
		// Sending clears the input box.
		assertEquals("", comments.inputContent.getText().toString());
		assertEquals("山野老王", text(row(list(comments), 0), R.id.trend_item_message_from));

		String mobile = newUserLoggedIn();
		TopicCommentActivity mine = openComments(main());
		// Tapping someone else's comment turns the next message into a reply to them and shows the
		// reply prompt.
		row(list(mine), 0).performClick();
		assertEquals("回复 山野老王：", mine.inputReply.getText().toString());
		assertEquals(View.VISIBLE, mine.inputReply.getVisibility());
		type(mine, R.id.message_content, "我去！");
		click(mine, R.id.message_send);
		waitForToast("评论成功");
		waitFor("the reply", () -> rows(list(mine)) == 2);
		View reply = row(list(mine), 1);
		// The new user's display name is the travel-mate prefix plus the mobile from its eighth
		// character on.
		assertEquals("旅友" + mobile.substring(7), text(reply, R.id.trend_item_message_from));
		assertEquals("山野老王", text(reply, R.id.trend_item_message_to));
		assertEquals("我去！", text(reply, R.id.trend_item_message_content));
		// Only the viewer's own comment offers delete.
		assertEquals(View.VISIBLE, reply.findViewById(R.id.comment_item_delete).getVisibility());
		assertEquals(View.GONE, row(list(mine), 0).findViewById(R.id.comment_item_delete).getVisibility());
	}

	@Test
	public void deleteMyComment() {
		newUserLoggedIn();
		MainActivity main = main();
		publish(main, "今天的晚霞");
		TopicCommentActivity comments = openComments(main);
		type(comments, R.id.message_content, "真好看");
		click(comments, R.id.message_send);
		waitFor("the comment", () -> rows(list(comments)) == 1);
		row(list(comments), 0).findViewById(R.id.comment_item_delete).performClick();
		waitForToast("删除成功");
		waitFor("the list without it", () -> rows(list(comments)) == 0);
		assertTrue(texts(comments).contains("还没有评论"));
		// The server must hold no comments on the topic after the delete.
		assertEquals(0, comments(newest().getLongValue("id")));
	}

	@Test
	public void publishATrendWithPhotosThenSeeItInTheFeedOnTheProfileAndFullScreen() throws Exception {
		newUserLoggedIn();
		MainActivity main = main();
		TrendCreateActivity create = create(main);
		type(create, R.id.trend_create_content, "湖边露营");
		// One landscape and one portrait photo, so their sizes can be told apart later.
		pick(create, photo(create, 64, 48));
		pick(create, photo(create, 48, 64));
		assertEquals(2, ((GridView) create.findViewById(R.id.trend_create_images)).getAdapter().getCount());
		withText(create.getWindow().getDecorView(), "发布").performClick();
		waitFor("publish", create::isFinishing);
		assertEquals("发布成功", lastToast());

		JSONObject topic = newest();
		assertEquals("湖边露营 2", topic.getString("text") + " " + topic.getJSONArray("imgs").size());
		String second = topic.getJSONArray("imgs").getJSONObject(1).getString("imageId");
		// The server keeps the second upload 48 pixels wide, unrotated.
		assertEquals(48, ImageIO.read(new URL(base() + second)).getWidth());

		HotTopicFragment feed = feed(main);
		View row = row(feed.listView, 0);
		assertEquals("湖边露营", text(row, R.id.trend_item_content));
		assertEquals(View.VISIBLE, row.findViewById(R.id.trend_item_img_2).getVisibility());
		// Thumbnails load asynchronously; the wait ends when the second one shows the portrait
		// bitmap.
		waitFor("the thumbnail", () -> "48x64".equals(shows(row.findViewById(R.id.trend_item_img_2))));

		View mine = row(profile(main), 0);
		assertEquals("湖边露营", text(mine, R.id.trend_item_content));

		// Tapping the second image opens the viewer on index 1 of the two.
		mine.findViewById(R.id.trend_item_img_2).performClick();
		BigImageActivity big = follow(main, BigImageActivity.class);
		ViewPager pager = ((AbSlidingPlayView) big.findViewById(R.id.sliding_play_view)).getViewPager();
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		waitFor("the second photo", () -> shown(pager).contains("48x64"));
		pager.setCurrentItem(0);
		waitFor("the first photo", () -> shown(pager).contains("64x48"));
		// Tapping a page closes the viewer.
		pager.getChildAt(0).performClick();
		assertTrue(big.isFinishing());
	}

	@Test
	public void deleteMyOwnTopicFromTheProfile() {
		newUserLoggedIn();
		MainActivity main = main();
		publish(main, "删掉这条");
		ListView profile = profile(main);
		row(profile, 0).findViewById(R.id.person_trend_item_delete).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(withText(dialog, "确认要删除此动态吗？"));
		dialog.findViewById(R.id.dialog_bt_ok).performClick();
		// The list must be empty and show the no-trends-yet text before the server is checked.
		waitFor("the emptied list", () -> rows(profile) == 0 && texts(main).contains("还没有发布动态"));
		assertFalse(call("GET", "/api/topic/allTopics", null).contains("删掉这条"));
	}

	@Test
	public void commentingNeedsALoginTheServerRefusesABlankOneAndASecondTapWaitsForTheFirst() {
		// No user is logged in yet.
		MainActivity main = main();
		TopicCommentActivity comments = openComments(main);
		click(comments, R.id.message_send);
		follow(comments, LoginActivity.class);

		newUserLoggedIn();
		// After logging in, a blank comment is still sent and the server refuses it.
		click(comments, R.id.message_send);
		waitForToast("评论失败");

		int before = rows(list(comments));
		type(comments, R.id.message_content, "只发一次");
		// Two quick taps must produce a single comment, checked below against the server's count.
		click(comments, R.id.message_send);
		click(comments, R.id.message_send);
		waitForToast("评论成功");
		waitFor("the comment", () -> rows(list(comments)) == before + 1);
		assertEquals(before + 1, comments(newest().getLongValue("id")));
	}

	@Test
	public void unfoundPhotosAreRefusedPickedOnesCanBeDroppedAndAnEmptyTrendIsNotPublished() throws Exception {
		newUserLoggedIn();
		MainActivity main = main();
		TrendCreateActivity create = create(main);
		// A content URI that resolves to no file is refused with the file-not-found toast.
		pick(create, Uri.parse("content://media/none/1"));
		assertEquals("未在存储卡中找到这个文件", lastToast());
		pick(create, photo(create, 40, 30));
		GridView grid = (GridView) create.findViewById(R.id.trend_create_images);
		assertEquals(1, grid.getAdapter().getCount());
		// Tapping a picked photo asks whether to drop it; confirming empties the grid.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(withText(dialog, "确认要删除吗？"));
		dialog.findViewById(R.id.dialog_bt_ok).performClick();
		assertEquals(0, grid.getAdapter().getCount());

		// With no text and no photo, publishing fails and the screen stays open.
		withText(create.getWindow().getDecorView(), "发布").performClick();
		waitForToast("发布失败");
		assertFalse(create.isFinishing());
	}

	@Test
	public void aPhotoUploadTheServerRefusesLetsTheTextBeEditedAgain() throws Exception {
		newUserLoggedIn();
		TrendCreateActivity create = create(main());
		pick(create, photo(create, 40, 30));
		// Only the next image upload gets the error answer; the text field is locked while sending
		// and unlocked after the failure.
		server.answerNext("/api/topic/image", 200, "{\"result\":\"error\"}");
		withText(create.getWindow().getDecorView(), "发布").performClick();
		View text = create.findViewById(R.id.trend_create_content);
		assertFalse(text.isEnabled());
		waitForToast("提交失败");
		assertTrue(text.isEnabled());
	}

	@Test
	public void aPickedPhotoThatIsGoneShowsNoEarlierPhotoAndTravelsInAParcel() throws Exception {
		newUserLoggedIn();
		TrendCreateActivity create = create(main());
		pick(create, photo(create, 40, 30));
		File gone = new File(create.getCacheDir(), "gone.jpg");
		// A path to a file that was never written.
		pick(create, Uri.fromFile(gone));
		GridView grid = (GridView) create.findViewById(R.id.trend_create_images);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertNotNull(((ImageView) cell.findViewById(R.id.trend_image_content)).getDrawable());
		// Reusing the first cell for the missing photo must clear the earlier drawable rather than
		// keep it.
		grid.getAdapter().getView(1, cell, grid);
		assertNull(((ImageView) cell.findViewById(R.id.trend_image_content)).getDrawable());

		// A parcel round trip must keep the picked path.
		Parcel parcel = Parcel.obtain();
		((TrendItem) grid.getAdapter().getItem(1)).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertEquals(gone.getPath(), TrendItem.CREATOR.createFromParcel(parcel).getPath());
	}

	// ---- helpers ----

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The create screen, from the main screen's middle button. */
	private static TrendCreateActivity create(MainActivity main) {
		click(main, R.id.tab_3);
		return follow(main, TrendCreateActivity.class);
	}

	private static void publish(MainActivity main, String text) {
		TrendCreateActivity create = create(main);
		type(create, R.id.trend_create_content, text);
		withText(create.getWindow().getDecorView(), "发布").performClick();
		// Finishing the create screen marks the publish as done.
		waitFor("publish " + text, create::isFinishing);
	}

	/** A JPEG of the given size that the test writes, where an album would keep it. */
	private static Uri photo(Activity activity, int width, int height) throws IOException {
		File file = File.createTempFile("photo", ".jpg", activity.getCacheDir());
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return Uri.fromFile(file);
	}

	/** Taps 添加图片 and answers the album request with the given photo. */
	private static void pick(TrendCreateActivity create, Uri photo) {
		click(create, R.id.trend_create_add);
		// The album request the add button started, answered here with the photo as the result
		// data.
		Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
		shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
	}

	private static JSONObject newest() {
		// The first item of the unpaged topic list, taken as the newest.
		return JSON.parseObject(call("GET", "/api/topic/allTopics", null)).getJSONArray("items").getJSONObject(0);
	}

	private static int comments(long topicId) {
		// Count of a topic's comments as the server reports them.
		return JSON.parseObject(call("GET", "/api/topic/" + topicId + "/comments", null)).getJSONArray("items").size();
	}

	@SuppressWarnings("unchecked")
	private static <F> F tab(MainActivity main, int tab) {
		main.onTabClicked(main.findViewById(tab));
		// Idling commits the tab's fragment transaction so the lookup finds the new fragment.
		shadowOf(Looper.getMainLooper()).idle();
		return (F) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static HotTopicFragment feed(MainActivity main) {
		HotTopicFragment feed = tab(main, R.id.tab_content_4);
		// Waits for the feed's first load to fill rows.
		waitFor("the feed", () -> rows(feed.listView) > 0);
		return feed;
	}

	/** The list of my topics on the profile tab. */
	private static ListView profile(MainActivity main) {
		ListView list = (ListView) ((PersonFragment) tab(main, R.id.tab_content_5)).refreshView.findViewById(R.id.list);
		// The adapter is set only once my topics have loaded.
		waitFor("my topics", () -> list.getAdapter() != null);
		return list;
	}

	/** Opens the comments of the newest topic from its reply count in the feed. */
	private static TopicCommentActivity openComments(MainActivity main) {
		// The reply count of the top feed row opens that topic's comments.
		row(feed(main).listView, 0).findViewById(R.id.trend_item_message).performClick();
		TopicCommentActivity comments = follow(main, TopicCommentActivity.class);
		waitFor("the comments", () -> list(comments).getAdapter() != null);
		return comments;
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	private static int rows(ListView list) {
		// The adapter count includes header views, so they are subtracted; no adapter yet counts
		// as no rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** A row built by the list's adapter: rows below the small screen's fold are not laid out. */
	private static View row(ListView list, int i) {
		// Offsets by the header count, so i = 0 is the first data row.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static View withText(View view, String text) {
		// Depth-first search in child order; returns the first view whose text matches exactly, or
		// null.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The size of the bitmap that an image view shows, as "WxH"; a placeholder shows its own. */
	static String shows(View image) {
		Drawable drawable = ((ImageView) image).getDrawable();
		// A drawable that is not a bitmap gives "nothing"; a 64 by 48 bitmap gives "64x48".
		Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
		return bitmap == null ? "nothing" : bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	/** What the pages of the pager show, each as shows() says. */
	private static String shown(ViewPager pager) {
		StringBuilder sizes = new StringBuilder();
		// Covers only pages the pager currently holds as children, each followed by a space, so
		// contains() can find one size.
		for (int i = 0; i < pager.getChildCount(); i++) {
			sizes.append(shows(pager.getChildAt(i))).append(' ');
		}
		return sizes.toString();
	}
}
