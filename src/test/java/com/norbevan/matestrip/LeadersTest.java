/*
 * Robolectric tests drive the leaders tab of the main screen, a leader's page, a trip's group chat
 * and its member grid against the test server. They check the texts in rendered rows and the
 * extras of each intent a tap starts. leadersTab builds MainActivity and keeps it in main, which
 * firstHistoryTrip and the tests then pass to follow as the starting screen, so leadersTab must
 * run first. openChat chains a login, the tab and a trip page into the chat. row and collect
 * flatten a view tree into one " | "-joined string, and pinch with fingers feeds two-finger touch
 * streams to the chat's full-screen picture.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevan.hx.activity.ChatActivity;
import com.norbevan.matestrip.activity.GroupUserActivity;
import com.norbevan.matestrip.activity.LeaderDetailActivity;
import com.norbevan.matestrip.activity.MainActivity;
import com.norbevan.matestrip.activity.TripDetailActivity;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Avatar;
import com.norbevan.matestrip.bean.HistoryTrip;
import com.norbevan.matestrip.bean.Leader;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.fragment.LeaderListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** L1–L4: popular leaders, a leader's page, the trip's group chat and its members. */
public class LeadersTest extends AppTest {
	/**
	 * Loopback address on port 1, put into the "ab.http.baseUrl" property so that loads reach no
	 * server and the error views appear; base() restores the working address.
	 */
	private static final String DEAD = "http://127.0.0.1:1";

	/**
	 * Set only by leadersTab; null until it has run.
	 */
	private MainActivity main;

	/** The main screen on the leaders tab, once the tab has loaded. */
	private LeaderListFragment leadersTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tab_content_2 selects the leaders tab; idling the main looper lets the fragment
		// transaction commit, because otherwise findFragmentById can return nothing yet.
		main.onTabClicked(main.findViewById(R.id.tab_content_2));
		shadowOf(Looper.getMainLooper()).idle();
		LeaderListFragment tab = (LeaderListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Ends on either outcome: more than one entry (the header plus at least one leader) or a
		// visible error view. The failure test relies on the second case, and callers then check
		// which one happened.
		waitFor("leaders", () -> tab.listView.getAdapter() != null && tab.listView.getAdapter().getCount() > 1
				|| tab.getView().findViewById(R.id.base_err).getVisibility() == View.VISIBLE);
		return tab;
	}

	/** The texts of a list row (row 0 of a list with a header is the header). */
	private static String row(ListView list, int position) {
		StringBuilder out = new StringBuilder();
		// A null convertView makes the adapter inflate a fresh row, so the result does not depend
		// on which rows are on screen.
		collect(list.getAdapter().getView(position, null, list), out);
		return out.toString();
	}

	/**
	 * Depth-first and in child order, so texts come out in layout order: a row holding TextViews
	 * "A" then "B" yields "A | B | ". A view that is not a ViewGroup ends the loop at once.
	 */
	private static void collect(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append(" | ");
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** Taps the first history-trip thumbnail of the first leader and opens that trip. */
	private TripDetailActivity firstHistoryTrip(LeaderListFragment tab) {
		// Adapter position 1 is the first leader because 0 is the list header; leader_line holds
		// that leader's trip thumbnails.
		View thumbs = tab.listView.getAdapter().getView(1, null, tab.listView).findViewById(R.id.leader_line);
		((ViewGroup) thumbs).getChildAt(0).performClick();
		return follow(main, TripDetailActivity.class);
	}

	/** The seeded leader opens the group chat of a trip of theirs, from the leaders tab. */
	private ChatActivity openChat() {
		logIn("13800000001", "leader123");
		TripDetailActivity detail = firstHistoryTrip(leadersTab());
		// The chat button is clicked only after it turns visible, since the trip page shows it
		// once its data has arrived.
		waitFor("chat button", () -> detail.findViewById(R.id.trip_detail_chat).getVisibility() == View.VISIBLE);
		click(detail, R.id.trip_detail_chat);
		return follow(detail, ChatActivity.class);
	}

	@Test
	public void leadersTabListsLeadersWithTheirHistoryTrips() {
		LeaderListFragment tab = leadersTab();
		// Two entries: the header and the single seeded leader.
		assertEquals(2, tab.listView.getAdapter().getCount());
		assertTrue(row(tab.listView, 1), row(tab.listView, 1).contains("山野老王 | 认证领队 | 带你去看山那边的风景 | 历史线路 3"));

		// With everything already on one page, loading the footer only raises the last-page toast.
		tab.onFooterLoad(tab.refreshView);
		assertEquals("已经是最后一页了", lastToast());
		// A header refresh installs a new adapter, so a change of adapter identity marks the
		// reload as finished.
		Adapter before = tab.listView.getAdapter();
		tab.onHeaderRefresh(tab.refreshView);
		waitFor("reload", () -> tab.listView.getAdapter() != before);
		assertEquals(2, tab.listView.getAdapter().getCount());

		@SuppressWarnings("unchecked")
		Leader<HistoryTrip> leader = (Leader<HistoryTrip>) tab.listView.getAdapter().getItem(1);
		TripDetailActivity detail = firstHistoryTrip(tab);
		// The trip page must be opened for the id of the leader's first history trip, the same
		// item firstHistoryTrip tapped.
		assertEquals(leader.getHistoryTrips().get(0).getId(), detail.getIntent().getLongExtra("tripId", 0));
		waitFor("trip detail", () -> texts(detail).contains(leader.getHistoryTrips().get(0).getTitle()));
	}

	@Test
	public void aLeaderRowReusedForALeaderWithoutTripsOpensNoEarlierTrip() {
		LeaderListFragment tab = leadersTab();
		// Binds row 1 to the seeded leader, then rebinds that same view through the wrapped
		// adapter to a leader with no trips. A tap on the old first thumbnail must then start
		// nothing, so no click target is left over from the earlier binding.
		View row = tab.listView.getAdapter().getView(1, null, tab.listView);
		Leader<HistoryTrip> none = new Leader<HistoryTrip>();
		none.setHistoryTrips(new ArrayList<HistoryTrip>());
		@SuppressWarnings("unchecked")
		ListDataAdapter<Leader<HistoryTrip>> leaders = (ListDataAdapter<Leader<HistoryTrip>>) ((HeaderViewListAdapter) tab.listView.getAdapter()).getWrappedAdapter();
		leaders.setItems(Arrays.asList(none));
		// Position 0 here is inside the wrapped adapter, which has no header row.
		leaders.getView(0, row, tab.listView);
		((ViewGroup) row.findViewById(R.id.leader_line)).getChildAt(0).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void leaderPageShowsTripsAndTopicsAndOpensATrip() {
		leadersTab().listView.performItemClick(null, 1, 0);
		LeaderDetailActivity page = follow(main, LeaderDetailActivity.class);
		ListView list = (ListView) page.pullView.findViewById(R.id.list);
		// Four entries: the header and the leader's three trips.
		waitFor("trips", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		assertTrue(texts(page), texts(page).contains("山野老王 | 带你去看山那边的风景 | 线路 | 动态"));
		assertTrue(row(list, 1), row(list, 1).contains("十三陵水库环湖骑行 | 报名中"));
		// With page past 1, an empty result is treated as a later page and the trips already shown
		// stay at four.
		page.page = 2; // an empty later page keeps the trips shown
		page.setSecondData(new ArrayList<Trip>(), "还没有创建或参加线路");
		assertEquals(4, list.getAdapter().getCount());

		// Tag 1 of the titles bar switches the list to topics (header plus two); tag 0 switches
		// back to trips.
		page.findViewById(R.id.titles).findViewWithTag(1).performClick();
		waitFor("topics", () -> list.getAdapter().getCount() == 3);
		assertTrue(row(list, 1), row(list, 1).contains("五一环湖骑行开始报名，欢迎新手。"));

		page.findViewById(R.id.titles).findViewWithTag(0).performClick();
		waitFor("trips again", () -> list.getAdapter().getCount() == 4);
		// Position 3 is the last of the three trips.
		Trip trip = (Trip) list.getAdapter().getItem(3);
		list.performItemClick(null, 3, 0);
		TripDetailActivity detail = follow(page, TripDetailActivity.class);
		waitFor("trip detail", () -> texts(detail).contains(trip.getTitle()));
	}

	@Test
	public void tripGroupChatSendsWhatIsTypedAndItsPicturesOpenZoomable() throws Exception {
		ChatActivity chat = openChat();
		// The chat is opened as a group chat (chatType 2) for group 9002 of trip 2.
		assertEquals(2, chat.getIntent().getIntExtra("chatType", 0));
		assertEquals("9002", chat.getIntent().getStringExtra("groupId"));
		assertEquals(2L, chat.getIntent().getLongExtra("tripId", 0));

		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		int earlier = messages.getAdapter().getCount();
		// Input made only of spaces is refused with a toast and adds no message; the trimmed text
		// is then sent with the sender prefix and the input box is cleared.
		type(chat, R.id.message_content, "   ");
		click(chat, R.id.message_send);
		assertEquals("请输入消息内容", lastToast());
		type(chat, R.id.message_content, " 周六早上七点东直门见 ");
		click(chat, R.id.message_send);
		assertEquals(earlier + 1, messages.getAdapter().getCount());
		assertEquals("我：周六早上七点东直门见 | ", row(messages, earlier));
		assertEquals("", ((TextView) chat.findViewById(R.id.message_content)).getText().toString());
		// A second ChatActivity built from the same intent still shows the message at the same
		// position, so sent messages outlive the activity instance.
		ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
		assertEquals("我：周六早上七点东直门见 | ", row((ListView) again.findViewById(R.id.chat_list), earlier));

		click(chat, R.id.chat_image_send);
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A 200x100 PNG in the cache directory acts as the picture the picker returns.
		File photo = new File(chat.getCacheDir(), "view.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The picture arrives as a second new message at earlier + 1, and tapping it opens the
		// full-screen view.
		assertEquals(earlier + 2, messages.getAdapter().getCount());
		messages.performItemClick(null, earlier + 1, 0);
		ImageView big = (ImageView) chat.findViewById(R.id.chat_big_image);
		assertEquals(View.VISIBLE, big.getVisibility());
		// Picasso hands finished pictures over in batches 200 ms apart: let the clock run.
		waitFor("the picture", () -> {
			// Each poll advances the main-looper clock by 100 ms, so two polls cover one 200 ms
			// batch.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return big.getDrawable() != null;
		});
		float fitted = scale(big);
		// Spans 180 to 420 stretch the finger distance about 2.3 times, so the scale must grow
		// past 1.5 times the fitted value.
		pinch(big, 180, 420);
		assertTrue("zoomed " + fitted + " to " + scale(big), scale(big) > 1.5f * fitted);
		// Back first closes the picture and leaves the chat open.
		chat.onBackPressed();
		assertEquals(View.GONE, big.getVisibility());
		assertFalse(chat.isFinishing());
	}

	@Test
	public void chatOpensTheGroupsMembers() {
		ChatActivity chat = openChat();
		// Right button 0 of the title bar opens the member grid for the chat's group.
		chat.getWTitle().getRightButton(0).performClick();
		GroupUserActivity members = follow(chat, GroupUserActivity.class);
		assertEquals("9002", members.getIntent().getStringExtra("groupId"));
		GridView grid = (GridView) members.pullView.findViewById(R.id.list);
		waitFor("members", () -> grid.getAdapter().getCount() > 0);
		assertEquals(1, grid.getAdapter().getCount());
		StringBuilder out = new StringBuilder();
		collect(grid.getAdapter().getView(0, null, grid), out);
		assertEquals("山野老王 | ", out.toString());

		// a member without a nickname shows no name; a group without members says so
		members.setData(Arrays.asList(new Avatar()), "还没有成员");
		assertEquals("", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.group_user_name)).getText().toString());
		members.setData(new ArrayList<Avatar>(), "还没有成员");
		assertTrue(texts(members), texts(members).contains("还没有成员"));
		members.setData(Arrays.asList(new Avatar()), "还没有成员");
		assertFalse(texts(members), texts(members).contains("还没有成员"));
	}

	@Test
	public void leaderScreensShowTheErrorViewAndRetryLoadsThem() {
		System.setProperty("ab.http.baseUrl", DEAD);
		// leadersTab returns here because its wait also accepts the error view.
		LeaderListFragment tab = leadersTab();
		View error = tab.getView().findViewById(R.id.base_err);
		assertEquals(View.VISIBLE, error.getVisibility());
		// The address is restored before retry, so the retry alone loads the two entries and hides
		// the error view.
		System.setProperty("ab.http.baseUrl", base());
		tab.getView().findViewById(R.id.base_err_retry).performClick();
		waitFor("leaders after retry", () -> tab.listView.getAdapter() != null && tab.listView.getAdapter().getCount() == 2);
		assertEquals(View.GONE, error.getVisibility());

		// The broken address is set again before the leader's page opens, so that page's first
		// load fails too.
		System.setProperty("ab.http.baseUrl", DEAD);
		tab.listView.performItemClick(null, 1, 0);
		LeaderDetailActivity page = follow(main, LeaderDetailActivity.class);
		waitFor("error view", () -> page.findViewById(R.id.base_err).getVisibility() == View.VISIBLE);
		System.setProperty("ab.http.baseUrl", base());
		click(page, R.id.base_err_retry);
		ListView list = (ListView) page.pullView.findViewById(R.id.list);
		waitFor("trips after retry", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		assertTrue(texts(page), texts(page).contains("山野老王"));
	}

	private static float scale(ImageView v) {
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		// Index 0 of the 3x3 values is the x scale, which equals the zoom when the matrix has no
		// rotation.
		return m[0];
	}

	/** Two fingers on a diagonal through the view's centre move apart from one span to another. */
	private static void pinch(View v, float from, float to) {
		long t = android.os.SystemClock.uptimeMillis();
		// Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
		// second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		v.dispatchTouchEvent(fingers(v, t, t, MotionEvent.ACTION_DOWN, 1, from));
		v.dispatchTouchEvent(fingers(v, t, t, MotionEvent.ACTION_POINTER_DOWN | second, 2, from));
		// Ten moves 20 ms apart interpolate the span linearly: at i = 5 it is 180 + 240 * 5 / 10 =
		// 300.
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(fingers(v, t, t + i * 20, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10));
		}
		v.dispatchTouchEvent(fingers(v, t, t + 220, MotionEvent.ACTION_POINTER_UP | second, 2, to));
		v.dispatchTouchEvent(fingers(v, t, t + 240, MotionEvent.ACTION_UP, 1, to));
	}

	private static MotionEvent fingers(View v, long down, long time, int action, int count, float span) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Finger 0 sits 0.35 * span up-left of the centre and finger 1 the same distance
			// down-right, so the two are about 0.99 * span apart: about 178 px for span 180.
			coords[i].x = v.getWidth() / 2f + (i == 0 ? -span : span) * 0.35f;
			coords[i].y = v.getHeight() / 2f + (i == 0 ? -span : span) * 0.35f;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// Pointer ids run from 0, and the event time starts at down, the time the gesture began.
		return MotionEvent.obtain(down, time, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
	}
}
