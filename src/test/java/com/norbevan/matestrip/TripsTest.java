/*
 * Drives the app's trip screens under Robolectric: it builds MainActivity, TripDetailActivity and
 * the screens they start, taps their views, and checks the titles, texts, toasts and started
 * activities that follow. The field main is shared by the helpers. home(), collection() and the
 * create-button test each overwrite it, so follow(main, ...) checks the activity that was built
 * last. putTrips adds extra trips by writing into the server's private trips map through
 * reflection. Tests choose a city through the system property baidu.location.city. reset clears
 * that property and the logged-in user after every test.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.ab.view.sliding.AbSlidingPlayView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevan.WApplication;
import com.norbevan.matestrip.activity.*;
import com.norbevan.matestrip.bean.BannerAndCategory;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.fragment.TripListFragment;
import com.norbevan.matestrip.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.*;

/** T1–T9 and the create button: home list, banner, category, search, detail, days, favourite, share, main action. */
public class TripsTest extends AppTest {
	/**
	 * JUnit makes a new instance for each test, so this is null until home(), collection() or the
	 * create-button test assigns it. Tests that only use detail() never set it.
	 */
	private MainActivity main;

	@After
	public void reset() {
		// The property and the user both live outside the test instance, in system properties and
		// the application singleton, so clearing them stops one test's city or login from reaching
		// the next.
		System.clearProperty("baidu.location.city");
		WApplication.getInstance().setUser(null);
	}

	/** MainActivity with its home tab loaded. */
	private TripListFragment home() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling the main looper runs the work that setup() posted to it, before the fragment is
		// looked up in content_frame.
		shadowOf(Looper.getMainLooper()).idle();
		TripListFragment home = (TripListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		waitFor("home trips", () -> home.listView.getAdapter() != null);
		return home;
	}

	/** The trip titles a list holds (rows below the fold are not laid out here). */
	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		// getAdapter() is checked on every pass, so a list with no adapter gives an empty list
		// instead of throwing. Any item that is not a Trip is skipped.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof Trip)
				out.add(((Trip) list.getAdapter().getItem(i)).getTitle());
		return out;
	}

	/** Turns the carousel to the slide with this title and taps it. */
	private static void tapSlide(TripListFragment home, String title) {
		ViewPager pager = ((AbSlidingPlayView) home.getView().findViewById(R.id.sliding_play_view)).getViewPager();
		// Only the pages the pager has laid out as children can be searched. Each page is
		// therefore made current, with no animation, and the looper is idled before the children's
		// tags are read.
		for (int p = 0; p < pager.getAdapter().getCount(); p++) {
			pager.setCurrentItem(p, false);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < pager.getChildCount(); i++)
				if (title.equals(((BannerAndCategory) pager.getChildAt(i).getTag()).getTitle())) {
					pager.getChildAt(i).performClick();
					return;
				}
		}
		throw new AssertionError("no slide " + title);
	}

	/** The trip detail, opened with the extras a list row puts, once loaded. */
	private static TripDetailActivity detail(long tripId) {
		// The long tripId extra and from=true are what a list row puts.
		// missingTripShowsTheErrorView opens the activity without from.
		TripDetailActivity d = Robolectric.buildActivity(TripDetailActivity.class,
				new Intent().putExtra("tripId", tripId).putExtra("from", true)).setup().get();
		waitFor("trip detail", () -> ((TextView) d.findViewById(R.id.trip_detail_title)).length() > 0);
		return d;
	}

	/** No call of the app creates trips: these are put straight into the server's store. */
	private static void putTrips(long from, long to, String title, String city) throws Exception {
		// The field is found by its name, trips, so renaming that field in the server's class
		// breaks every test that seeds trips.
		Field f = server.getClass().getDeclaredField("trips");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<Long, JSONObject> trips = (Map<Long, JSONObject>) f.get(server);
		// The puts run while holding the server's monitor, so they are ordered with any code that
		// synchronizes on the same object.
		synchronized (server) {
			// Each title gets its id appended, so id 5001 becomes 西湖夜跑5001. startTime is
			// 1900000000000 minus the id, so 5012 gets 1899999994988 and higher ids start earlier.
			// endTime is the same for all.
			for (long id = from; id <= to; id++)
				trips.put(id, JSON.parseObject("{id:" + id + ",title:'" + title + id + "',startCity:'" + city + "',process:3,startTime:"
						+ (1900000000000L - id) + ",endTime:1900000000000}"));
		}
	}

	@Test
	public void homeListsTheCitysTripsUnderBannersAndCategoriesAPageAtATime() throws Exception {
		putTrips(5001, 5012, "西湖夜跑", "杭州市");
		System.setProperty("baidu.location.city", "杭州市");
		TripListFragment home = home();
		assertEquals("杭州市", ((TextView) home.getView().findViewById(R.id.location)).getText().toString());
		List<String> first = titles(home.listView);
		// Only 10 of the 12 seeded trips come on the first page. The second footer load brings the
		// total to 12, and the last row is the highest id.
		assertEquals(10, first.size());
		home.onFooterLoad(home.refreshView);
		waitFor("page 2", () -> titles(home.listView).size() == 12);
		assertEquals("西湖夜跑5012", titles(home.listView).get(11));
		// A third footer load has nothing left to fetch and only toasts.
		home.onFooterLoad(home.refreshView);
		assertEquals("已经是最后一页了", lastToast());

		// Leaving the home tab and coming back reloads it. The wait is for the count to leave 12,
		// and the list must then equal the first page again, so the reload restarts at page 1.
		main.onTabClicked(main.findViewById(R.id.tab_content_2));
		main.onTabClicked(main.findViewById(R.id.tab_content_1));
		waitFor("the reload", () -> titles(home.listView).size() != 12);
		assertEquals(first, titles(home.listView));
	}

	@Test
	public void homeWithoutACityShowsBeijingAndOnlyABannerWithALinkOpensItsPage() {
		// With an empty city the location falls back to 北京市, and the list then holds two trips.
		System.setProperty("baidu.location.city", "");
		TripListFragment home = home();
		assertEquals("北京市", ((TextView) home.getView().findViewById(R.id.location)).getText().toString());
		assertEquals(Arrays.asList("十三陵水库环湖骑行", "箭扣长城两日徒步"), titles(home.listView));
		// This slide has no link, so tapping it starts nothing. The next slide's URL is loaded
		// into the banner page's WebView.
		tapSlide(home, "春季徒步季");
		assertNull(shadowOf(main).getNextStartedActivity());
		tapSlide(home, "新手领队招募");
		BannerDetailActivity page = follow(main, BannerDetailActivity.class);
		assertTrue(texts(page).startsWith("新手领队招募"));
		assertEquals("http://127.0.0.1/leaders.html", shadowOf((WebView) page.findViewById(R.id.banner_webview)).getLastLoadedUrl());
	}

	@Test
	public void categorySlideListsTheTripsOfThatTypeUntilThereAreNoMore() {
		tapSlide(home(), "摄影");
		TripTypeActivity type = follow(main, TripTypeActivity.class);
		ListView list = (ListView) type.findViewById(R.id.list);
		waitFor("type trips", () -> list.getAdapter() != null);
		assertTrue(texts(type).startsWith("摄影"));
		assertEquals(Arrays.asList("箭扣长城两日徒步", "崇明岛自驾摄影"), titles(list));
		// The second page is empty, so the toast appears and the two rows from page 1 remain.
		type.onFooterLoad(type.pullView);
		waitForToast("没有更多数据了");
		assertEquals(2, titles(list).size());
		type.setData(new ArrayList<Trip>(), "很抱歉，没有查找到此类型的线路"); // an empty page 2 keeps page 1
		assertEquals(2, titles(list).size());
	}

	private SearchActivity search() {
		home().getView().findViewById(R.id.search).performClick();
		SearchActivity search = follow(main, SearchActivity.class);
		waitFor("trip types", () -> ((TextView) search.findViewById(R.id.search_start_time)).length() > 0);
		return search;
	}

	/** Sets a date on the search screen's wheel dialog. */
	private static void pickDate(SearchActivity search, int textId, int y, int m, int d) {
		// ShadowDialog.getLatestDialog() returns the most recent dialog, so this relies on the
		// click having shown the wheel dialog. Month values are calendar months: picking 4 shows
		// as 04 in the text checked below.
		search.findViewById(textId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.year)).setValue(y);
		((NumberPicker) dialog.findViewById(R.id.month)).setValue(m);
		((NumberPicker) dialog.findViewById(R.id.day)).setValue(d);
		dialog.findViewById(R.id.dialog_bt_ok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void searchFiltersByKeywordDatesAndType() {
		SearchActivity search = search();
		GridView types = (GridView) search.findViewById(R.id.serch_type_list);
		// The type grid holds 5 entries, and position 0 stands for all types.
		assertEquals(5, types.getAdapter().getCount());
		type(search, R.id.search_content, "北京");
		pickDate(search, R.id.search_start_time, 2027, 4, 20);
		pickDate(search, R.id.search_end_time, 2027, 5, 31);
		assertEquals("2027年04月20日", ((TextView) search.findViewById(R.id.search_start_time)).getText().toString());
		click(search, R.id.search_bt);
		ListView list = (ListView) search.findViewById(R.id.list);
		waitFor("results", () -> list.getAdapter() != null);
		assertEquals(Arrays.asList("十三陵水库环湖骑行"), titles(list));
		// Picking type position 1 with the same keyword and dates gives no trips, and the empty
		// message shows instead.
		types.performItemClick(null, 1, 0);
		click(search, R.id.search_bt);
		waitFor("no results", () -> texts(search).contains("没有搜索到线路"));
		assertEquals(0, titles(list).size());
		types.performItemClick(null, 0, 0); // all types: the earlier type is dropped
		click(search, R.id.search_bt);
		waitFor("results of all types", () -> titles(list).size() == 1);
	}

	@Test
	public void searchLoadsItsSecondPageAndANewSearchStartsAtPageOne() throws Exception {
		putTrips(5101, 5114, "洱海骑行", "大理市");
		SearchActivity search = search();
		type(search, R.id.search_content, "洱海骑行");
		click(search, R.id.search_bt);
		ListView list = (ListView) search.findViewById(R.id.list);
		// The 14 seeded trips come as a page of 10, and a footer load brings the list to 14.
		waitFor("page 1", () -> titles(list).size() == 10);
		search.onFooterLoad(search.pullView);
		waitFor("page 2", () -> titles(list).size() == 14);
		// A new keyword replaces the list instead of appending to it, so only the one matching
		// trip remains.
		type(search, R.id.search_content, "十三陵");
		click(search, R.id.search_bt);
		waitFor("the new search", () -> titles(list).size() != 14);
		assertEquals(Arrays.asList("十三陵水库环湖骑行"), titles(list));
	}

	@Test
	public void searchRefusesAnEmptyKeywordAndAnEndBeforeTheStart() {
		SearchActivity search = search();
		// The empty keyword is rejected before any date check. An end date before the start is
		// rejected next.
		click(search, R.id.search_bt);
		assertEquals("请输入搜索内容", lastToast());
		type(search, R.id.search_content, "北京");
		pickDate(search, R.id.search_start_time, 2027, 5, 1);
		pickDate(search, R.id.search_end_time, 2027, 4, 1);
		click(search, R.id.search_bt);
		assertEquals("结束时间必须大于开始时间", lastToast());
		// With no adapter set, neither refused search filled the list.
		assertNull(((ListView) search.findViewById(R.id.list)).getAdapter());
	}

	@Test
	public void homeRowOpensTheTripWithItsLeaderAndTerms() {
		// Position 2 goes straight to the list's item-click handling and opens 箭扣长城两日徒步.
		home().listView.performItemClick(null, 2, 0);
		TripDetailActivity d = follow(main, TripDetailActivity.class);
		waitFor("trip detail", () -> texts(d).contains("我要报名"));
		assertTrue(texts(d).contains("箭扣长城两日徒步"));
		assertTrue(texts(d).contains("山野老王 | 带你去看山那边的风景"));
		// The fee terms stay out of the text until the base and join sections are tapped open.
		assertFalse(texts(d).contains("费用包含"));
		click(d, R.id.trip_detail_base_title);
		click(d, R.id.trip_detail_join_title);
		assertTrue(texts(d).contains("出发城市：北京市"));
		assertTrue(texts(d).contains("费用包含：往返大巴、一晚住宿、领队费"));
	}

	@Test
	public void missingTripShowsTheErrorView() {
		// No trip has id 99, so the error view shows and the base view is hidden.
		TripDetailActivity d = Robolectric.buildActivity(TripDetailActivity.class, new Intent().putExtra("tripId", 99L)).setup().get();
		waitFor("error view", () -> d.findViewById(R.id.base_err).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, d.findViewById(R.id.base_view).getVisibility());
	}

	@Test
	public void itineraryListsEachDaysItemsAndJumpsFromItsIndex() {
		TripDetailActivity d = detail(1);
		click(d, R.id.trip_detail_day);
		TripDayActivity days = follow(d, TripDayActivity.class);
		ListView list = (ListView) days.findViewById(R.id.day_list);
		waitFor("days", () -> list.getAdapter() != null);
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(texts(days).contains("大巴前往西栅子"));
		// The day-2 header is not in the text at first. It appears only after the index jump and
		// an idle, so the jump must bring that day's row into view.
		assertFalse(texts(days).contains("第2天"));
		click(days, R.id.day_navigation);
		PopupWindow popup = shadowOf(WApplication.getInstance()).getLatestPopupWindow();
		ListView index = (ListView) popup.getContentView();
		// The index popup has 7 entries. Entry 0 leaves it open, while entry 5 closes it and
		// jumps.
		assertEquals(7, index.getAdapter().getCount());
		index.performItemClick(null, 0, 0);
		assertTrue(popup.isShowing());
		index.performItemClick(null, 5, 0);
		assertFalse(popup.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(days).contains("第2天  2027-04-11 | 农家早餐"));
	}

	/** My collection, reached from the profile tab. */
	private List<String> collection() {
		// Each call builds a new MainActivity, so the collection is fetched again instead of
		// reusing an earlier list. The idle lets the profile tab's views appear before
		// person_collection is clicked.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onTabClicked(main.findViewById(R.id.tab_content_5));
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.person_collection).performClick();
		ListView list = (ListView) follow(main, CollectionActivity.class).findViewById(R.id.list);
		waitFor("collection", () -> list.getAdapter() != null);
		return titles(list);
	}

	@Test
	public void favouriteShowsInTheCollectionAndUnfavouriteTakesItOut() {
		newUserLoggedIn();
		TripDetailActivity d = detail(2);
		click(d, R.id.trip_detail_collection);
		waitForToast("收藏成功");
		assertTrue(d.findViewById(R.id.trip_detail_collection).isSelected());
		assertEquals(Arrays.asList("十三陵水库环湖骑行"), collection());
		// A freshly opened detail for the same trip also shows as selected, so the favourite state
		// is reloaded rather than held by the first activity.
		assertTrue(detail(2).findViewById(R.id.trip_detail_collection).isSelected());
		// Unfavouriting is done on the original activity d, whose button must then clear.
		click(d, R.id.trip_detail_collection);
		waitForToast("取消收藏成功");
		assertFalse(d.findViewById(R.id.trip_detail_collection).isSelected());
		assertEquals(0, collection().size());
	}

	@Test
	public void shareDialogSendsTheTripToWeChat() {
		TripDetailActivity d = detail(1);
		click(d, R.id.trip_detail_share);
		waitFor("share dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("分享", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		// The first share button dismisses the dialog and starts WXEntryActivity, which toasts
		// 分享成功 and finishes itself.
		dialog.findViewById(R.id.share_bt_1).performClick();
		assertFalse(dialog.isShowing());
		WXEntryActivity back = follow(d, WXEntryActivity.class);
		assertEquals("分享成功", lastToast());
		assertTrue(back.isFinishing());
	}

	/**
	 * Opens the detail and taps its main action button, returning the detail so the caller can
	 * follow what it started.
	 */
	private static Activity action(long tripId) {
		TripDetailActivity d = detail(tripId);
		click(d, R.id.trip_detail_action);
		return d;
	}

	@Test
	public void mainActionOpensEnrolForMembersAndManagementForTheLeader() {
		// The same button leads to different screens depending on who is logged in. A logged-out
		// user goes to login, and a new member goes to adding a traveler. The leader goes to
		// traveler selection on trip 1 and to bill management on trip 3.
		follow(action(1), LoginActivity.class);
		newUserLoggedIn();
		follow(action(1), PersonAddTravelerActivity.class);
		logIn("13800000001", "leader123");
		follow(action(1), LeaderTravelerSelectActivity.class);
		follow(action(3), LeaderBillManagementActivity.class);
	}

	@Test
	public void favouriteAsksForLoginAndAnEndedTripOffersMembersNoAction() {
		TripDetailActivity d = detail(3);
		// Favouriting while logged out goes to login first.
		click(d, R.id.trip_detail_collection);
		follow(d, LoginActivity.class);
		newUserLoggedIn();
		Activity ended = action(3);
		assertTrue(texts(ended).contains("报名已结束"));
		// For a member, trip 3 shows 报名已结束, and tapping the action starts nothing.
		assertNull(shadowOf(ended).getNextStartedActivity());
	}

	@Test
	public void createButtonOpensTheTrendScreenAndLeavesTheUserLoggedIn() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tab_3);
		follow(main, LoginActivity.class);
		newUserLoggedIn();
		click(main, R.id.tab_3);
		// Activity.startActivity passes request code -1, so the trend screen is started plainly,
		// not for a result.
		assertEquals(-1, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		follow(main, TrendCreateActivity.class);
		// Logging in through newUserLoggedIn leaves the user marked for auto-login.
		assertTrue(WApplication.getInstance().getUser().isAutoLogin());
	}
}
