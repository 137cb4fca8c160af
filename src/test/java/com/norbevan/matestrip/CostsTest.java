/*
 * Drives a trip's bill and memo tabs through the real screens against the test server. Each test
 * enrols a fresh user in one of the shared trips 1 to 3 with plain HTTP calls. It then opens the
 * trip detail, follows its 我的账单 action into PersonBillManagementActivity and switches to the bills
 * or memos tab. The bill screen's controller is kept in a field so later steps can pause and
 * resume it, which makes the list load again. Rows are read through the list's adapter, and
 * results are also checked on the server with the user's own cookie.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbevan.WApplication;
import com.norbevan.matestrip.activity.CostAAListActivity;
import com.norbevan.matestrip.activity.CostCreateActivity;
import com.norbevan.matestrip.activity.CostDetailActivity;
import com.norbevan.matestrip.activity.PersonBillManagementActivity;
import com.norbevan.matestrip.activity.TripDetailActivity;
import com.norbevan.matestrip.fragment.CostListFragment;
import com.norbevan.matestrip.fragment.MemoListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** C1–C6 and M1–M3: a trip's shared bills and memos, reached from a member's bill screen. */
public class CostsTest extends AppTest {
	/**
	 * Indexed by digit: PAD[k - '0'] turns the character '7' into R.id.num_7, so the order must
	 * stay 0 to 9.
	 */
	private static final int[] PAD = { R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6,
			R.id.num_7, R.id.num_8, R.id.num_9 };
	/**
	 * Set by openTab and used afterwards by newBill, openBill, backToBills and the reload steps,
	 * so those need openTab to have run earlier in the same test. JUnit makes a new instance per
	 * test, so it starts null.
	 */
	private ActivityController<PersonBillManagementActivity> bills;

	/** The logged-in user's cookie, for plain calls made as that user. */
	private static String session() {
		// Builds a Cookie header from the SID cookie the app's HTTP client holds, so it names
		// whoever logged in through the app last; after another logIn it returns the new user's
		// cookie.
		return "SID=" + WApplication.getInstance().getHttpUtil().getCookieStore().getCookies().get("SID");
	}

	/** A new member enrolled in the trip (its leader approves if asked); ends logged in as the member. */
	private static String member(long tripId, boolean approved) {
		String leader = null;
		if (approved) {
			logIn("13800000001", "leader123");
			// Taken now because newUserLoggedIn below logs the app in as the new member, after
			// which session() no longer gives the leader's cookie.
			leader = session();
		}
		String mobile = newUserLoggedIn();
		// Sent with the new member's cookie. The reply's content field is the new contact's id,
		// which the leader's permit call needs; the contact's name is 王 plus the mobile's last
		// four digits.
		String contact = JSON.parseObject(call("POST", "/api/enroll/add/contact",
				"{\"qualifiedName\":\"王" + mobile.substring(7) + "\",\"tripId\":" + tripId + "}", session())).getString("content");
		if (approved) {
			// Sent with the leader's saved cookie as a plain call, so the app's own session stays
			// the member's.
			call("PUT", "/api/enroll/permit?tripId=" + tripId + "&contactId=" + contact + "&status=1", null, leader);
		}
		return mobile;
	}

	private static String nick(String mobile) {
		// Matches the display name newUserLoggedIn registers: 13900000005 gives 旅友0005, as
		// substring(7) keeps the last four of the eleven digits.
		return "旅友" + mobile.substring(7);
	}

	/** Trip detail's main action ("我的账单") opens the member's bill screen; then one of its tabs. */
	private Fragment openTab(long tripId, int tab) {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class).putExtra("tripId", tripId);
		TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class, open).setup().get();
		TextView action = (TextView) detail.findViewById(R.id.trip_detail_action);
		// Waits for the trip to load and the action to read 我的账单, since the assertion after the
		// click expects the bill screen to start.
		waitFor("trip detail", () -> "我的账单".equals(action.getText().toString()));
		action.performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(PersonBillManagementActivity.class.getName(), next.getComponent().getClassName());
		// Built by hand from the started intent, and the controller is kept so tests can pause and
		// resume this screen later.
		bills = Robolectric.buildActivity(PersonBillManagementActivity.class, next).setup();
		click(bills.get(), tab);
		// Runs the tab switch's queued main-looper work so that content_frame holds the chosen
		// tab's fragment before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = bills.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Waits until the list has an adapter; rows() and getView would fail on a null one.
		waitFor("list", () -> ((ListView) shown.getView().findViewById(R.id.list)).getAdapter() != null);
		return shown;
	}

	private CostListFragment openBills(long tripId) {
		return (CostListFragment) openTab(tripId, R.id.tab_content_1);
	}

	/** Texts of the list's rows (headers left out); rows below the fold come from the adapter. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		// Starts at the header count because adapter positions include the headers. getView with
		// no convertView inflates every row, so rows off screen are read as well; each entry is
		// the row's visible texts joined by " | ".
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			out.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	private static String row(ListView list, String containing) {
		// First row whose text contains the fragment, or null. It is a substring match, so a
		// description must not occur inside another row's text.
		return rows(list).stream().filter(r -> r.contains(containing)).findFirst().orElse(null);
	}

	private void backToBills(CostListFragment list, String expected) {
		// Pausing and resuming the bill screen makes its list load page 1 again, as a return from
		// the form or the detail does; the wait then covers the reply.
		bills.pause().resume();
		waitFor("bill " + expected, () -> row(list.listView, expected) != null);
	}

	private CostCreateActivity newBill(CostListFragment list) {
		// The add button lives in the view the adapter builds for position 0. Clicking it on that
		// freshly made view starts CostCreateActivity, which follow opens.
		list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.bt_cost_add).performClick();
		return follow(bills.get(), CostCreateActivity.class);
	}

	private static void pad(CostCreateActivity form, String keys) {
		// '.' and 'C' map to the dot and clear keys and digits go through PAD; any other character
		// falls outside PAD and throws.
		for (char k : keys.toCharArray()) {
			click(form, k == '.' ? R.id.num_dot : k == 'C' ? R.id.num_c : PAD[k - '0']);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The title bar's first right-hand button ("提交" on the bill form, + on the memos). */
	private static void clickRight(View root) {
		((ViewGroup) root.findViewById(70000)).getChildAt(0).performClick();
	}

	/** Types into the open dialog's text field and presses its OK button. */
	private static Dialog answer(String text) {
		// The latest dialog is the one the description or memo button just opened, and its field
		// is dialog_content's first child. Returning it lets a test see from isShowing whether the
		// input was refused.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) ((ViewGroup) dialog.findViewById(R.id.dialog_content)).getChildAt(0)).setText(text);
		dialog.findViewById(R.id.dialog_bt_ok).performClick();
		return dialog;
	}

	private static Dialog pickDate(Calendar day) {
		// Calendar.MONTH counts from 0, so it is raised by one for the month wheel: March is 2 in
		// the Calendar and 3 on the wheel. A dialog still showing after OK means the date was
		// refused.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.year)).setValue(day.get(Calendar.YEAR));
		((NumberPicker) dialog.findViewById(R.id.month)).setValue(day.get(Calendar.MONTH) + 1);
		((NumberPicker) dialog.findViewById(R.id.day)).setValue(day.get(Calendar.DAY_OF_MONTH));
		dialog.findViewById(R.id.dialog_bt_ok).performClick();
		return dialog;
	}

	private static Calendar daysFromToday(int days) {
		// Calendar.add carries across months and years: -1 on the first of March gives the last
		// day of February.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return c;
	}

	/** A bill on the first page of the trip's bills on the server, by its description. */
	private static JSONObject billOnServer(long tripId, String description) {
		// Only page 1 is read, as the logged-in user. A bill past it, or a deleted one, gives
		// null, and the description must be unique on the page.
		String reply = call("GET", "/api/personal/financial?tripId=" + tripId + "&page=1", null, session());
		return JSON.parseObject(reply).getJSONArray("items").toJavaList(JSONObject.class).stream()
				.filter(b -> description.equals(b.getString("description"))).findFirst().orElse(null);
	}

	/** Adds a bill (type 购物) as the logged-in user, outside the app. */
	private static void postBill(long tripId, long cents, String description, Calendar day) {
		// feeTotal is in cents, so 101 shows as 1.01, and billTime is in epoch milliseconds. The
		// description goes into the JSON unescaped, so it must hold no quotes or backslashes.
		call("POST", "/api/personal/financial", "{\"tripId\":" + tripId + ",\"feeTotal\":" + cents + ",\"itemType\":2,\"description\":\""
				+ description + "\",\"billTime\":" + day.getTimeInMillis() + "}", session());
	}

	/** Fills the form (amount, description, one member to share with) and submits it. */
	private void sharedBill(CostListFragment list, String keys, String description, String partner) {
		// Runs as the logged-in user, who creates the bill and is left out of the member list.
		CostCreateActivity form = newBill(list);
		pad(form, keys);
		click(form, R.id.bt_user_des);
		answer(description);
		click(form, R.id.bt_user_member);
		CostAAListActivity aa = follow(form, CostAAListActivity.class);
		ListView people = (ListView) aa.findViewById(R.id.cost_aa_list);
		waitFor("members", () -> people.getAdapter() != null);
		List<String> names = rows(people);
		String self = nick(WApplication.getInstance().getUser().getMobile());
		// The trip leader's name must be listed and the creator's own nick must not.
		assertTrue(names.toString(), names.contains("山野老王 |") && !names.contains(self + " |"));
		// names come from rows(), which skips headers, so its index equals the adapter position
		// only when this list has no header views.
		people.getAdapter().getView(names.indexOf(partner + " |"), null, people).findViewById(R.id.cost_aa_item_state).performClick();
		click(aa, R.id.cost_aa_ok);
		// Each activity here was built on its own, so the member screen's result is handed to the
		// form by hand; receiveResult finds the request code by matching aa's intent.
		shadowOf(form).receiveResult(aa.getIntent(), shadowOf(aa).getResultCode(), shadowOf(aa).getResultIntent());
		// The label counts the ticked members, so one partner gives 1人.
		assertEquals("1人", text(form, R.id.cost_create_1_state));
		clickRight(form.getWindow().getDecorView());
		waitForToast("添加成功");
	}

	private CostDetailActivity openBill(CostListFragment list, String description) {
		ListView v = list.listView;
		// Turns the row's index in rows() back into an adapter position by adding the header
		// count, then clicks it as the list would.
		int pos = rows(v).indexOf(row(v, description)) + v.getHeaderViewsCount();
		v.performItemClick(v.getAdapter().getView(pos, null, v), pos, v.getAdapter().getItemId(pos));
		CostDetailActivity detail = follow(bills.get(), CostDetailActivity.class);
		// The detail loads the bill on its own; its texts hold the description once that is done.
		waitFor("bill detail", () -> texts(detail).contains(description));
		return detail;
	}

	@Test
	public void billListGroupsByDayAndPagesToItsEnd() {
		// Eleven bills, one a day from today back ten days, at 100 to 110 cents. Bill i is 100 + i
		// cents, so 第1笔 is 101 cents and shows as 1.01.
		member(1, false);
		for (int i = 0; i < 11; i++) {
			postBill(1, 100 + i, "第" + i + "笔", daysFromToday(-i));
		}
		CostListFragment list = openBills(1);
		List<String> page1 = rows(list.listView);
		// Twenty rows are ten day headers, each with its single bill, so the first page holds ten
		// of the eleven bills.
		assertEquals(20, page1.size());
		assertEquals(new SimpleDateFormat("MM月dd日").format(daysFromToday(-1).getTime()) + " |", page1.get(2));
		assertEquals("购物 | 1.01 | 第1笔 |", page1.get(3));
		// Asks for the next page as reaching the footer would; page 2 brings 第10笔 from ten days
		// ago.
		list.onFooterLoad(list.refreshView);
		waitFor("page 2", () -> row(list.listView, "第10笔") != null);
		// Index 20 is 第10笔's day header and 21 the bill itself; the row after them shows no text.
		assertEquals("", rows(list.listView).get(22));
		list.onFooterLoad(list.refreshView);
		// Read at once, so this toast is already shown when onFooterLoad returns.
		assertEquals("已经是最后一页了", lastToast());
		ListView v = list.listView;
		for (int pos : new int[] { v.getHeaderViewsCount(), v.getAdapter().getCount() - 1 }) // a day header, the AA row
			v.performItemClick(v.getAdapter().getView(pos, null, v), pos, v.getAdapter().getItemId(pos));
		// Neither a day header nor the last row opens a screen.
		assertNull(shadowOf(bills.get()).getNextStartedActivity());
		bills.pause().resume(); // back from another screen: page 1 alone, not page 2 twice
		waitFor("page 1 again", () -> rows(list.listView).size() == 20);
	}

	@Test
	public void billIsCreatedFromThePadTypeDescriptionAndDateWheel() {
		member(2, false);
		CostListFragment list = openBills(2);
		CostCreateActivity form = newBill(list);
		// The pad keeps two decimals: 1, 2, dot, 5 and 0 give 12.50, and the 7 is dropped.
		pad(form, "12.507");
		assertEquals("¥\t12.50", text(form, R.id.cost_money));
		// cost_type_3 is the type that shows as 用餐 in the list row checked below.
		click(form, R.id.cost_type_3);
		click(form, R.id.bt_user_des);
		// The spaces around the description are trimmed on the form.
		answer("  羊肉火锅 ");
		assertEquals("羊肉火锅", text(form, R.id.cost_create_2_state));
		click(form, R.id.bt_user_date);
		Calendar yesterday = daysFromToday(-1);
		// A past date is accepted and the dialog closes.
		assertFalse(pickDate(yesterday).isShowing());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), text(form, R.id.cost_create_3_state));
		clickRight(form.getWindow().getDecorView());
		waitForToast("添加成功");
		assertTrue(form.isFinishing());
		backToBills(list, "羊肉火锅");
		List<String> rows = rows(list.listView);
		assertEquals("用餐 | 12.50 | 羊肉火锅 |", row(list.listView, "羊肉火锅"));
		// The row just above the new bill is yesterday's day header, so the bill is filed under
		// the picked date.
		assertEquals(new SimpleDateFormat("MM月dd日").format(yesterday.getTime()) + " |", rows.get(rows.indexOf(row(list.listView, "羊肉火锅")) - 1));
		// 12.50 is stored as 1250 cents.
		assertEquals(1250L, (long) billOnServer(2, "羊肉火锅").getLong("feeTotal"));
	}

	@Test
	public void twoMembersShareBillsAndTheServerSplitsEach() {
		// Both members are approved for trip 2; the app stays logged in as b, the one made last.
		String a = member(2, true);
		String b = member(2, true);
		// b creates the first bill and shares it with a.
		sharedBill(openBills(2), "12.5", "打车", nick(a));
		logIn(a, "secret1");
		CostListFragment list = openBills(2);
		// Now as a: a bill of 90 shared with b.
		sharedBill(list, "90", "晚饭", nick(b));
		backToBills(list, "晚饭");
		// No type was picked, and both rows show 交通. A row made by someone else also shows "by"
		// and its creator's nick.
		assertEquals("交通 | 90.00 | 晚饭 | A帐小伙伴：" + nick(b) + " |", row(list.listView, "晚饭"));
		assertEquals("交通 | 12.50 | by " + nick(b) + " | 打车 | A帐小伙伴：" + nick(a) + " |", row(list.listView, "打车"));
		// The server splits each bill between its creator and the one partner: 9000 cents gives
		// 4500, and 1250 gives 625.
		assertEquals(4500L, (long) billOnServer(2, "晚饭").getJSONArray("costSharedUser").getJSONObject(0).getLong("shareFee"));
		assertEquals(625L, (long) billOnServer(2, "打车").getJSONArray("costSharedUser").getJSONObject(0).getLong("shareFee"));
	}

	@Test
	public void onlyTheCreatorSeesEditAndDelete() {
		member(3, false);
		postBill(3, 3500, "门票", daysFromToday(0));
		// Two members each post one bill. The app ends logged in as the second, who owns 矿泉水 but
		// not 门票.
		member(3, false);
		postBill(3, 800, "矿泉水", daysFromToday(0));
		CostListFragment list = openBills(3);
		CostDetailActivity detail = openBill(list, "门票");
		String today = new SimpleDateFormat("yyyy年MM月dd日").format(daysFromToday(0).getTime());
		// The detail ends with the type, the amount, the day in yyyy年MM月dd日 and the description.
		assertTrue(texts(detail), texts(detail).endsWith("购物 | 35.00 | " + today + " | 门票 |"));
		assertEquals(View.GONE, detail.findViewById(R.id.cost_detail_edit).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.cost_detail_delete).getVisibility());
		long id = billOnServer(3, "门票").getLongValue("id");
		// The server also refuses the delete to a user who does not own the bill.
		assertTrue(call("DELETE", "/api/personal/financial?id=" + id, null, session()).contains("NOT_OWNER"));
		detail = openBill(list, "矿泉水");
		// On the user's own bill the delete button shows.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.cost_detail_delete).getVisibility());
	}

	@Test
	public void creatorEditsAmountAndType() {
		member(3, false);
		postBill(3, 300, "雨衣", daysFromToday(0));
		CostListFragment list = openBills(3);
		CostDetailActivity detail = openBill(list, "雨衣");
		click(detail, R.id.cost_detail_edit);
		// Pressing edit closes the detail and starts the form in edit mode.
		assertTrue(detail.isFinishing());
		CostCreateActivity form = follow(detail, CostCreateActivity.class);
		// The edit form shows the amount after a space, not after the tab the new form uses, and
		// it fills in after its load reply.
		waitFor("bill in the form", () -> "¥ 3.00".equals(text(form, R.id.cost_money)));
		assertTrue(texts(form).startsWith("提交 | 编辑账单 | 购物 | ¥ 3.00"));
		// Each C removes one character, so four of them clear 3.00 before 45 is typed, giving
		// 45.00, stored as 4500 cents. cost_type_4 shows as 住宿.
		pad(form, "CCCC45");
		click(form, R.id.cost_type_4);
		clickRight(form.getWindow().getDecorView());
		waitForToast("修改成功");
		backToBills(list, "住宿 | 45.00 | 雨衣");
		assertEquals(4500L, (long) billOnServer(3, "雨衣").getLong("feeTotal"));
	}

	@Test
	public void creatorDeletesABillAfterConfirming() {
		member(3, false);
		postBill(3, 1200, "船票", daysFromToday(0));
		// The id is taken before the delete so that the server can be asked for it afterwards.
		long id = billOnServer(3, "船票").getLongValue("id");
		CostListFragment list = openBills(3);
		CostDetailActivity detail = openBill(list, "船票");
		click(detail, R.id.cost_detail_delete);
		Dialog ask = ShadowDialog.getLatestDialog();
		// Delete asks first, and only OK sends it.
		assertTrue(texts(ask.getWindow().getDecorView()).contains("确认要删除吗？"));
		ask.findViewById(R.id.dialog_bt_ok).performClick();
		waitForToast("删除成功");
		assertTrue(detail.isFinishing());
		// The bill is gone on the server: the lookup by id answers COST_NOT_FOUND.
		assertTrue(call("GET", "/api/personal/financial/" + id, null, session()).contains("COST_NOT_FOUND"));
		bills.pause().resume();
		waitFor("the bill to leave the list", () -> row(list.listView, "船票") == null);
	}

	@Test
	public void billFormRefusesZeroAmountBlankDescriptionAndFutureDate() {
		member(2, false);
		CostCreateActivity form = newBill(openBills(2));
		// An empty pad is refused at once.
		clickRight(form.getWindow().getDecorView());
		assertEquals("请输入正确的金额", lastToast());
		// The keys give 1, then the dot; the second dot is ignored; 2 and 3 follow; the 4 is
		// dropped past two decimals; and C removes the 3, leaving 1.2.
		pad(form, "1..234C");
		assertEquals("¥\t1.2", text(form, R.id.cost_money));
		pad(form, "CCC");
		// Three more C empty the amount, which then reads 0.00.
		assertEquals("¥\t0.00", text(form, R.id.cost_money));
		click(form, R.id.bt_user_des);
		// A blank description is refused and its dialog stays open.
		assertTrue(answer("   ").isShowing());
		assertEquals("请输入描述内容", lastToast());
		click(form, R.id.bt_user_date);
		// Tomorrow is refused and the date dialog stays open.
		assertTrue(pickDate(daysFromToday(1)).isShowing());
		assertEquals("请选择今天以前的日期", lastToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void billKeepsItsCentsAndALoneDotIsRefused() {
		member(2, false);
		CostCreateActivity form = newBill(openBills(2));
		// A dot alone is no amount.
		pad(form, ".");
		clickRight(form.getWindow().getDecorView());
		assertEquals("请输入正确的金额", lastToast());
		// C clears the lone dot first. 0.29 is then stored as 29 cents, with no cent lost.
		pad(form, "C0.29");
		click(form, R.id.bt_user_des);
		answer("口香糖");
		clickRight(form.getWindow().getDecorView());
		waitForToast("添加成功");
		assertEquals(29L, (long) billOnServer(2, "口香糖").getLong("feeTotal"));
	}

	@Test
	public void editFormKeepsTheBillWhenItsLoadReplyHasNoContent() throws Exception {
		member(3, false);
		postBill(3, 600, "雨伞", daysFromToday(0));
		// Opens the form in edit mode straight from the bill's id, without the detail screen.
		Intent edit = new Intent().putExtra("modify", true).putExtra("id", billOnServer(3, "雨伞").getLongValue("id"));
		CostCreateActivity form = Robolectric.buildActivity(CostCreateActivity.class, edit).setup().get();
		waitFor("bill in the form", () -> "¥ 6.00".equals(text(form, R.id.cost_money)));
		// A load reply with no content goes to the app's own listener after the bill is already
		// shown.
		listener("activity.CostCreateLoadResponseListener", form).onSuccess(200, "{\"result\":\"ok\"}");
		assertEquals("数据加载失败", lastToast());
		clickRight(form.getWindow().getDecorView());
		// The form still submits the bill it loaded first, and its error view stays shown.
		waitForToast("修改成功");
		assertEquals(View.VISIBLE, form.findViewById(R.id.base_err).getVisibility());
	}

	@Test
	public void deletingABillRemovedMeanwhileFailsAndKeepsTheDetail() {
		member(3, false);
		postBill(3, 500, "地图", daysFromToday(0));
		CostDetailActivity detail = openBill(openBills(3), "地图");
		// The bill is deleted on the server while its detail is open in the app.
		call("DELETE", "/api/personal/financial?id=" + billOnServer(3, "地图").getLongValue("id"), null, session());
		click(detail, R.id.cost_detail_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
		waitForToast("删除失败");
		// A failed delete leaves the detail open.
		assertFalse(detail.isFinishing());
	}

	@Test
	public void memoIsAddedFromTheTitleButtonAndAnEmptyOneIsRefused() {
		member(2, false);
		// tab_content_3 holds the memos, and the title bar with its + button sits inside the tab's
		// own view.
		View tab = openTab(2, R.id.tab_content_3).getView();
		ListView memos = (ListView) tab.findViewById(R.id.list);
		// With no memos, the adapter's first row is the placeholder text.
		assertEquals("还没添加备忘 |", texts(memos.getAdapter().getView(0, null, memos)));
		clickRight(tab);
		assertTrue(answer("  ").isShowing());
		assertEquals("请输入备忘内容", lastToast());
		// A real memo closes the dialog.
		assertFalse(answer("集合前买水").isShowing());
		waitForToast("添加成功");
		waitFor("the new memo", () -> row(memos, "集合前买水") != null);
		assertTrue(call("GET", "/api/personal/note?tripId=2&page=1", null, session()).contains("集合前买水"));
	}

	@Test
	public void aMemoListWithoutAHeaderShowsItsMemos() {
		member(2, false);
		call("POST", "/api/personal/note", "{\"event\":\"带伞\",\"tripId\":2}", session());
		PersonBillManagementActivity host = Robolectric.buildActivity(PersonBillManagementActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonBillManagementActivity.class).putExtra("tripId", 2L)).setup().get();
		// A memo list whose createHeaderView returns null replaces the tab in content_frame and
		// must still load its memo.
		MemoListFragment memos = new MemoListFragment(2) {
			@Override
			protected LinearLayout createHeaderView() {
				return null;
			}
		};
		host.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, memos).commit();
		// Waits for both the fragment's view and its list adapter, since the transaction is
		// carried out on the main looper.
		waitFor("the memo", () -> memos.getView() != null && ((ListView) memos.getView().findViewById(R.id.list)).getAdapter() != null);
		// With no header, rows() starts at position 0 and finds exactly the memo posted.
		assertEquals(1, rows((ListView) memos.getView().findViewById(R.id.list)).size());
	}

	@Test
	public void memosPagedOnShowPageOneAloneWhenTheScreenComesBack() {
		member(2, false);
		// Eleven memos: page 1 shows ten and page 2 the eleventh.
		for (int i = 0; i < 11; i++) {
			call("POST", "/api/personal/note", "{\"event\":\"备忘" + i + "\",\"tripId\":2}", session());
		}
		MemoListFragment memos = (MemoListFragment) openTab(2, R.id.tab_content_3);
		ListView v = (ListView) memos.getView().findViewById(R.id.list);
		// Loads page 2, as reaching the list's footer would.
		memos.onFooterLoad(memos.refreshView);
		waitFor("page 2", () -> rows(v).size() == 11);
		bills.pause().resume();
		// Resuming reloads page 1 only, leaving ten rows.
		waitFor("page 1 alone", () -> rows(v).size() == 10);
	}

	@Test
	public void memoListShowsOnlyMyMemosAndOneIsDeletedFromItsSwipeMenu() {
		member(2, false);
		// The first member's memo; the second member, logged in from here on, must not see it.
		call("POST", "/api/personal/note", "{\"event\":\"别人的备忘\",\"tripId\":2}", session());
		member(2, false);
		call("POST", "/api/personal/note", "{\"event\":\"退房前检查\",\"tripId\":2}", session());
		ListView memos = (ListView) openTab(2, R.id.tab_content_3).getView().findViewById(R.id.list);
		assertEquals(1, rows(memos).size());
		// The memo row shows its time as yyyy-MM-dd HH:mm, then its text.
		assertTrue(rows(memos).get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \\| 退房前检查 \\|"));
		// The row's second child holds the swipe menu. Its first item deletes the memo once the
		// AlertDialog's positive button is pressed.
		ViewGroup row = (ViewGroup) memos.getAdapter().getView(memos.getHeaderViewsCount(), null, memos);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("删除成功");
		waitFor("the memo to leave the list", () -> rows(memos).isEmpty());
		// The memo is also gone from the server.
		assertFalse(call("GET", "/api/personal/note?tripId=2&page=1", null, session()).contains("退房前检查"));
	}
}
