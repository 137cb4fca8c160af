/*
 * Exercises enrolment from both sides. Members add or pick travellers and enrol them on a trip,
 * cancel with a reason and enrol again, and pay by WeChat; the trip leader approves, refuses,
 * answers cancellations and enrols travellers of the leader's own. Every flow starts at the trip
 * detail's main action and moves on by following the intent each screen started. Users switch by
 * logging in through the login screen, with the member field holding the mobile enrolNew made.
 * Rows are found by their text in the screen's first visible list, and some tests build the app's
 * reply listeners by reflection to reach failure toasts.
 */
package com.norbevan.matestrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.ab.http.AbStringHttpResponseListener;
import com.norbevan.matestrip.activity.*;
import com.norbevan.matestrip.adapter.ContactAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** E1–E13: travellers, enrolment, bills and pay, member and leader sides, from the trip detail's main button. */
public class EnrolTest extends AppTest {
	/**
	 * A well-formed ID number for the forms that need one. The case in checks that differs from it
	 * only in its last character is refused.
	 */
	private static final String ID = "11010519491231002X";
	/**
	 * Mobile of the user enrolNew created last. asMember logs in with it, so a test must call
	 * enrolNew before asMember.
	 */
	private String member;

	/**
	 * Puts the pay flag back to unpaid after every test, so a test that set it to paid leaves
	 * nothing behind for the next.
	 */
	@After
	public void unpaid() { WXAPIFactory.setPaidForTest(false); }

	@Test
	public void addTravellerFromTripThenBillShowsIt() { // E2, E5
		// A fresh mobile's last four digits make the name unique within the run, e.g. 张0007.
		String name = "张" + newMobile().substring(7);
		PersonBillManagementActivity bills = enrolNew(2, name, ID);
		String row = text(row(bills, name));
		// The new enrolment waits for approval, and its row shows the ID, the address and a cancel
		// button.
		assertTrue(row, row.contains("待审核") && row.contains("身份证号：" + ID) && row.contains("地址：北京市朝阳区") && row.contains("取消报名"));
		bills = bills(2); // the trip now offers "my bills"
		((View) bills.findViewById(50000).getParent()).performClick(); // title bar +
		// The title bar's + on the bill screen leads to picking saved travellers.
		follow(bills, PersonTravelerSelectActivity.class);
	}

	@Test
	public void travellerFormsRefuseIncompleteInput() throws Exception { // E2, E4, E10 checks
		// A new user with no enrolment, so the trip's main action opens the add-traveller form.
		newUserLoggedIn();
		PersonAddTravelerActivity add = follow(tapTripAction(2), PersonAddTravelerActivity.class);
		checks(add, () -> click(add, R.id.add_traveler_submit));
		// The modify form is given a minimal traveller in its data extra.
		ModifyTravelerActivity modify = Robolectric.buildActivity(ModifyTravelerActivity.class, new Intent().putExtra("data", "{\"id\":1}")).setup().get();
		checks(modify, () -> modify.getWTitle().getRightButton(0).performClick());
		asLeader();
		LeaderAddTravelerActivity leaderAdd = Robolectric.buildActivity(LeaderAddTravelerActivity.class).setup().get();
		checks(leaderAdd, () -> click(leaderAdd, R.id.add_traveler_submit));
		// A reply without a result fails the add and keeps the form open.
		listener("activity.AddContactCallback", leaderAdd).onSuccess(200, "{}"); // a reply without a result
		assertEquals("添加失败", lastToast());
		assertFalse(leaderAdd.isFinishing());
	}

	@Test
	public void savedTravellersShowEmptyAfterAnEmptyFirstReply() throws Exception { // E3
		// create() alone, so the screen's own request has not run; the test hands its listener an
		// empty body.
		ContactManagementActivity manage = Robolectric.buildActivity(ContactManagementActivity.class).create().get(); // its list not loaded yet
		listener("activity.ContactListResponseListener", manage).onSuccess(200, "");
		assertEquals("获取失败", lastToast());
		// The failure still leaves the list with its no-data row.
		assertTrue(row(manage, "没有数据") != null);
	}

	@Test
	public void chooseSavedTravellerAndEnrol() { // E1
		String name = "李" + newMobile().substring(7);
		// Enrolling in trip 2 saves the traveller; trip 1, not yet joined, then offers that
		// traveller on the select screen.
		enrolNew(2, name, null);
		PersonTravelerSelectActivity select = follow(tapTripAction(1), PersonTravelerSelectActivity.class);
		waitFor("travellers", () -> row(select, name) != null);
		TextView submit = (TextView) select.findViewById(R.id.submit);
		// Submit stays disabled until a traveller is ticked.
		assertFalse(submit.isEnabled());
		View ticked = row(select, name);
		((CheckBox) ticked.findViewById(R.id.join_item_check)).setChecked(true);
		assertEquals("提交(1)", submit.getText().toString());
		// the ticked row, recycled for another traveller, shows that one unticked and counts nothing
		ContactAdapter contacts = (ContactAdapter) ((ListView) select.findViewById(R.id.traveler_select_list)).getAdapter();
		// setJoinAble(true) makes the new contact tickable, so its unticked box shows that the
		// tick stayed with the first contact and not with the view.
		Contact other = new Contact();
		other.setJoinAble(true);
		contacts.setItems(java.util.Arrays.asList(contacts.getItem(0), other));
		contacts.getView(1, ticked, null);
		assertFalse(((CheckBox) ticked.findViewById(R.id.join_item_check)).isChecked());
		assertEquals("提交(1)", submit.getText().toString());
		expectToast("报名成功", submit::performClick);
		// A successful enrolment moves on to trip 1's bill screen.
		PersonBillManagementActivity bills = follow(select, PersonBillManagementActivity.class);
		waitFor("trip 1 bill", () -> row(bills, name) != null);
	}

	@Test
	public void frequentTravellersAddEditDelete() { // E3, E4
		String name = "王" + newMobile().substring(7);
		enrolNew(2, name, null);
		PersonTravelerSelectActivity select = follow(tapTripAction(1), PersonTravelerSelectActivity.class);
		select.getWTitle().getRightButton(0).performClick(); // 编辑
		// open rather than follow, to keep the controller for the pause and resume that reload the
		// list.
		ActivityController<ContactManagementActivity> manage = open(select, ContactManagementActivity.class);
		waitFor("saved travellers", () -> row(manage.get(), name) != null);
		manage.get().getWTitle().getRightButton(0).performClick(); // +
		PersonAddTravelerActivity add = follow(manage.get(), PersonAddTravelerActivity.class);
		// Same digits as name under another surname. Giving an ID also ticks the safe box and
		// fills in an address.
		fill(add, "赵" + name.substring(1), "13712340000", ID);
		expectToast("添加成功", () -> click(add, R.id.add_traveler_submit));
		// Pause and resume reload the saved travellers.
		manage.pause().resume();
		waitFor("new traveller", () -> row(manage.get(), "赵") != null);

		// Menu item 0 opens the modify form.
		swipeMenu(manage.get(), "赵", 0);
		ModifyTravelerActivity modify = follow(manage.get(), ModifyTravelerActivity.class);
		// The form comes filled in from the traveller, with the box ticked and the ID in place.
		assertTrue(((CheckBox) modify.findViewById(R.id.add_traveler_safe)).isChecked());
		assertEquals(ID, ((EditText) modify.findViewById(R.id.add_traveler_card_id)).getText().toString());
		type(modify, R.id.add_traveler_name, "钱" + name.substring(1));
		expectToast("修改成功", () -> modify.getWTitle().getRightButton(0).performClick());
		manage.pause().resume();
		waitFor("edited traveller", () -> row(manage.get(), "钱") != null && row(manage.get(), "赵") == null);

		// Menu item 1 deletes, after a confirmation.
		swipeMenu(manage.get(), "钱", 1);
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除常用联系人信息"));
		confirm(null, "删除成功");
		// The traveller from enrolNew is still listed; its name has another surname, so the 钱
		// check does not match it.
		waitFor("list without it", () -> row(manage.get(), "钱") == null && row(manage.get(), name) != null);
	}

	@Test
	public void cancelWithReasonGoesToLeaderThenReEnrol() { // E6, E13, E8 after a cancellation
		String name = "孙" + newMobile().substring(7);
		PersonBillManagementActivity bills = enrolNew(2, name, null);
		// Cancelling asks for a reason; OK with none is refused and the dialog stays open.
		click(row(bills, name), R.id.bill_cancel);
		confirm(null, "请填写原因");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		confirm("临时有事", "取消发送成功");
		// Once the request is sent, the row offers re-enrolment but keeps that button disabled.
		waitFor("leave asked", () -> text(row(bills, name)).contains("重新报名"));
		assertFalse(row(bills, name).findViewById(R.id.rebill).isEnabled());

		asLeader();
		// Tab 3 is where the leader sees cancellation requests.
		LeaderBillManagementActivity hub = hub(2, 3);
		// A refused request leaves the list, and the member then asks again.
		expectToast("已拒绝", () -> click(row(hub, name), R.id.apply_cancel));
		waitFor("leave request gone", () -> row(hub, name) == null);
		asMember();
		click(row(bills(2), name), R.id.bill_cancel);
		confirm("真有事", "取消发送成功");
		asLeader();
		LeaderBillManagementActivity hub2 = hub(2, 3);
		expectToast("已同意", () -> click(row(hub2, name), R.id.apply_pass));

		asMember();
		PersonBillManagementActivity again = bills(2);
		// Back as the member, the row shows 取消报名 again, and re-enrolling returns it to pending.
		assertTrue(text(row(again, name)).contains("取消报名"));
		expectToast("报名成功", () -> click(row(again, name), R.id.rebill));
		waitFor("pending again", () -> text(row(again, name)).contains("待审核"));
	}

	@Test
	public void payByWeChatStaysUnpaidUntilThePayServiceSaysPaid() { // E12 permit, E7, E11 lists
		String name = "吴" + newMobile().substring(7);
		enrolNew(2, name, null);
		asLeader();
		// Tab 0 lists pending enrolments; a passed one moves to the unpaid tab 1.
		LeaderBillManagementActivity hub = hub(2, 0);
		expectToast("已通过", () -> click(row(hub, name), R.id.apply_pass));
		click(hub, R.id.leader_bill_tab_1);
		waitFor("unpaid list", () -> row(hub, name) != null);
		assertEquals(View.GONE, row(hub, name).findViewById(R.id.pay).getVisibility()); // not the leader's own traveller

		asMember();
		PersonBillManagementActivity bills = bills(2);
		// Approved but not yet paid.
		assertTrue(text(row(bills, name)).contains("待支付"));
		click(row(bills, name), R.id.pay);
		// The dialog's pay_zfb option only shows a coming-soon toast.
		expectToast("即将开通，尽请期待", () -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_zfb).performClick());
		// While the pay service reports unpaid, WeChat pay fails. bills(2) reopens the screen so
		// the state is read fresh.
		pay(bills, name, "支付失败");
		assertTrue(text(row(bills(2), name)).contains("待支付"));

		// From here on the pay service answers paid.
		WXAPIFactory.setPaidForTest(true);
		pay(bills, name, "支付成功");
		assertTrue(text(row(bills(2), name)).contains("支付成功"));
		asLeader();
		LeaderBillManagementActivity hub2 = hub(2, 2);
		// Paid enrolments show on the leader's tab 2.
		waitFor("enrolled list", () -> row(hub2, name) != null);
	}

	@Test
	public void leaderEnrolsOwnTravellersUntilTheTripIsFull() { // E9, E10, E11, E12 (full, refuse), E6 leader side
		asLeader();
		TextView number = (TextView) hub(1, 0).findViewById(R.id.leader_bill_number);
		// The counter reads 报名人数：n/3 for trip 1 and is polled until it has loaded.
		waitFor("counts", () -> number.getText().toString().endsWith("/3"));
		// free is the number of places left: with 1 of 3 taken, free is 2.
		int free = 3 - Integer.parseInt(number.getText().toString().replaceAll("报名人数：(\\d+)/3", "$1"));
		ActivityController<LeaderTravelerSelectActivity> select = open(tapTripAction(1), LeaderTravelerSelectActivity.class);
		String tag = newMobile().substring(7);
		// Adds free + 1 own travellers, one more than fits: with free at 2, that is 领0 to 领2. The
		// phone 1371234567 plus i keeps eleven digits, and each pause and resume reloads the
		// select list.
		for (int i = 0; i <= free; i++) {
			click(select.get(), R.id.add);
			LeaderAddTravelerActivity add = follow(select.get(), LeaderAddTravelerActivity.class);
			fill(add, "领" + i + tag, "1371234567" + i, null);
			expectToast("添加成功", () -> click(add, R.id.add_traveler_submit));
			select.pause().resume();
		}
		for (int i = free; i >= 0; i--) { // the last one shows once the list has reloaded
			String who = "领" + i + tag;
			waitFor("own traveller", () -> row(select.get(), who) != null);
			((CheckBox) row(select.get(), who).findViewById(R.id.join_item_check)).setChecked(true);
		}
		// All free + 1 are ticked, and the submit button counts them.
		assertEquals("提交(" + (free + 1) + ")", ((TextView) select.get().findViewById(R.id.submit)).getText().toString());
		expectToast("报名成功", () -> click(select.get(), R.id.submit));
		LeaderBillManagementActivity hub = follow(select.get(), LeaderBillManagementActivity.class);
		for (int i = 0; i <= free; i++) {
			String who = "领" + i + tag;
			waitFor("pending " + who, () -> row(hub, who) != null);
			// The first free travellers pass, and the last finds the trip full: 领2 when free is 2.
			expectToast(i < free ? "已通过" : "报名人数已满", () -> click(row(hub, who), R.id.apply_pass));
		}
		String extra = "领" + free + tag;
		// The one that did not fit is refused and leaves the list.
		expectToast("已拒绝", () -> click(row(hub, extra), R.id.apply_cancel));
		waitFor("refused one gone", () -> row(hub, extra) == null);
		TextView counts = (TextView) hub.findViewById(R.id.leader_bill_number);
		// All three places are now taken.
		waitFor("full", () -> counts.getText().toString().equals("报名人数：3/3"));
		click(hub, R.id.leader_bill_tab_1);
		for (int i = 0; i < free; i++) { // the leader gives the places back: the trip is shared by every test
			String who = "领" + i + tag;
			waitFor("unpaid " + who, () -> row(hub, who) != null);
			// The leader cancels from the unpaid tab, giving a reason.
			click(row(hub, who), R.id.bill_cancel);
			confirm("名额让出", "取消发送成功");
		}
		// The counter is back to 3 - free places taken, as before the test.
		waitFor("places back", () -> counts.getText().toString().equals("报名人数：" + (3 - free) + "/3"));
	}

	@Test
	public void repliesLackingTheirResultShowTheFailureToast() { // E6, E7, E8, E12 with a reply that has no result or order
		asLeader();
		// Trip 2 as the leader, with the screens opened directly.
		Intent trip = new Intent().putExtra("tripId", 2L);
		PersonBillManagementActivity bills = Robolectric.buildActivity(PersonBillManagementActivity.class, trip).setup().get();
		// The bill screen's fragment in content_frame is the object these listeners are made with.
		Object enrol = bills.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		reply("CancelSendResponseListener", "{}", "取消发送失败", enrol);
		reply("ReEnrollResponseListener", "{}", "报名失败", enrol);
		// The WeChat listeners also take the traveller they pay for. An error result and a body
		// that is not JSON both give the same toast.
		reply("WxPayResponseListener", "{\"result\":\"error\"}", "订单信息获取失败", enrol, new Contact());
		reply("WxPayResponseListener", "Bad Gateway", "订单信息获取失败", enrol, new Contact());
		LeaderBillManagementActivity hub = Robolectric.buildActivity(LeaderBillManagementActivity.class, trip).setup().get();
		// Idles so the hub's fragment is in place before its lists are read.
		shadowOf(Looper.getMainLooper()).idle();
		// lists is read by reflection, and the tests index it by tab: 0 pending, 1 unpaid, 3
		// cancellation requests.
		Object[] lists = (Object[]) field(hub.getSupportFragmentManager().findFragmentById(R.id.content_frame), "lists");
		reply("PermitListener", "{}", "通过失败", lists[0]);
		reply("RefuseListener", "{}", "拒绝失败", lists[0]);
		reply("CancelSendListener", "{}", "取消发送失败", lists[1]);
		reply("WeChatPayListener", "{\"result\":\"error\"}", "订单信息获取失败", lists[1], new Contact());
		reply("WeChatPayListener", "Bad Gateway", "订单信息获取失败", lists[1], new Contact());
		reply("LeaveAgreeListener", "{}", "同意失败", lists[3]);
		reply("LeaveRejectListener", "{}", "拒绝失败", lists[3]);
	}

	// ---- helpers ----

	/** The app's own reply listener of the fragment package, made for the screen's list as the list makes it, gets a 200 reply with the body. */
	private static void reply(String listener, String body, String toast, Object... args) {
		// Builds the listener with args and expects its toast from a 200 reply. Reflection's
		// checked exceptions are rethrown unchecked so lambdas can call this.
		try {
			AbStringHttpResponseListener l = listener("fragment." + listener, args);
			expectToast(toast, () -> l.onSuccess(200, body));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object field(Object of, String name) {
		try {
			// getDeclaredField looks only at the runtime class itself, so the field must be
			// declared there and not inherited.
			Field f = of.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(of);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** A new member enrols a new traveller through the trip detail's main button (T9 → E2); returns the bill screen. */
	private PersonBillManagementActivity enrolNew(long trip, String name, String id) {
		// Each call makes and logs in a new user and records that user in member.
		member = newUserLoggedIn();
		PersonAddTravelerActivity add = follow(tapTripAction(trip), PersonAddTravelerActivity.class);
		// With a null id the traveller gets no ID, no tick and no address.
		fill(add, name, "13712345678", id);
		expectToast("添加成功", () -> click(add, R.id.add_traveler_submit));
		PersonBillManagementActivity bills = follow(add, PersonBillManagementActivity.class);
		// Waits for the new enrolment's row on the bill screen the add form started.
		waitFor("bill of " + name, () -> row(bills, name) != null);
		return bills;
	}

	private void asMember() { logIn(member, "secret1"); }

	private static void asLeader() { logIn("13800000001", "leader123"); }

	/**
	 * The safe box is ticked exactly when an id is given, and the address is filled only for a
	 * non-empty id. So "" ticks the box but leaves the ID and address empty.
	 */
	private static void fill(Activity form, String name, String phone, String id) {
		type(form, R.id.add_traveler_name, name);
		type(form, R.id.add_traveler_phone, phone);
		((CheckBox) form.findViewById(R.id.add_traveler_safe)).setChecked(id != null);
		type(form, R.id.add_traveler_card_id, id == null ? "" : id);
		type(form, R.id.add_traveler_address, id == null || id.isEmpty() ? "" : "北京市朝阳区");
	}

	/** Each incomplete form gets its own refusal, in the forms' order. */
	private static void checks(Activity form, Runnable submit) {
		// Each case is name, phone, ID and expected toast, and is valid up to the field it tests.
		// They follow the order the forms check in: name, phone, phone format, ID, ID format,
		// address.
		String[][] cases = { { "", "137", null, "请填写姓名" }, { "某人", "", null, "请填写手机号" }, { "某人", "1371234", null, "请填写正确的手机号" },
				{ "某人", "13712345678", "", "请填写身份证" }, { "某人", "13712345678", "110105194912310021", "请填写正确的身份证号" },
				{ "某人", "13712345678", ID, "请填写联系地址" } };
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[2]);
			// fill writes an address for the valid ID, so it is cleared here to let the last case
			// reach the address check.
			type(form, R.id.add_traveler_address, "");
			expectToast(c[3], submit);
		}
	}

	/** Opens the trip detail as the home list does and taps its main button once the trip has loaded. */
	private static TripDetailActivity tapTripAction(long tripId) {
		TripDetailActivity d = Robolectric.buildActivity(TripDetailActivity.class, new Intent().putExtra("tripId", tripId)).setup().get();
		// The main action is clicked only once the title shows, that is once the trip has loaded.
		waitFor("trip " + tripId, () -> ((TextView) d.findViewById(R.id.trip_detail_title)).getText().length() > 0);
		click(d, R.id.trip_detail_action);
		return d;
	}

	/** The member's bill screen for the trip, opened from the trip detail ("我的账单"), loaded. */
	private static PersonBillManagementActivity bills(long trip) {
		PersonBillManagementActivity b = follow(tapTripAction(trip), PersonBillManagementActivity.class);
		// Every row contains the empty string, so this waits for the list's first row.
		waitFor("bills", () -> row(b, "") != null);
		return b;
	}

	/** The leader's hub for the trip (detail → 报名管理 → 查看) on the given status tab, loaded. */
	private static LeaderBillManagementActivity hub(long trip, int tab) {
		LeaderTravelerSelectActivity select = follow(tapTripAction(trip), LeaderTravelerSelectActivity.class);
		click(select, R.id.show);
		LeaderBillManagementActivity hub = follow(select, LeaderBillManagementActivity.class);
		// tab picks one of the four status tabs: 0 pending, 1 unpaid, 2 enrolled and 3
		// cancellation requests, as the tests use them.
		click(hub, new int[] { R.id.leader_bill_tab_0, R.id.leader_bill_tab_1, R.id.leader_bill_tab_2, R.id.leader_bill_tab_3 }[tab]);
		waitFor("hub list", () -> row(hub, "") != null);
		return hub;
	}

	/** Pays the bill by WeChat; when the stand-in answers paid, the test plays the pay service telling the server first. */
	private void pay(PersonBillManagementActivity bills, String name, String outcome) {
		// The order number is the digits after 订单号： in the row, and (?s) lets .* span line breaks.
		// Without a match the whole text comes back.
		String order = text(row(bills, name)).replaceAll("(?s).*订单号：(\\d+).*", "$1");
		click(row(bills, name), R.id.pay);
		ShadowDialog.getLatestDialog().findViewById(R.id.pay_wx).performClick();
		// peek leaves the intent for follow below. The pay reply arrives from another thread,
		// hence the wait.
		waitFor("pay app", () -> shadowOf(bills).peekNextStartedActivity() != null);
		if (outcome.equals("支付成功"))
			assertTrue(call("POST", "/api/pay/weChatPay/notify?orderId=" + order, null).contains("ok"));
		WXPayEntryActivity entry = follow(bills, WXPayEntryActivity.class);
		waitForToast(outcome);
		// The entry screen closes after its toast.
		assertTrue(entry.isFinishing());
	}

	private static void confirm(String reason, String toast) {
		// A null reason leaves the dialog's field as it is.
		Dialog d = ShadowDialog.getLatestDialog();
		if (reason != null)
			((EditText) d.findViewById(R.id.ed)).setText(reason);
		expectToast(toast, () -> d.findViewById(R.id.dialog_bt_ok).performClick());
	}

	private static void expectToast(String text, Runnable action) {
		// Counting toasts first keeps an earlier identical toast from ending the wait.
		int before = ShadowToast.shownToastCount();
		action.run();
		waitFor("toast " + text, () -> ShadowToast.shownToastCount() > before && text.equals(lastToast()));
	}

	private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
		// Like follow, but keeps the controller so the caller can pause and resume the screen;
		// with no started intent it throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup();
	}

	/**
	 * Also takes a row view, for the buttons inside list rows.
	 */
	private static void click(View view, int id) { view.findViewById(id).performClick(); }

	/** A finger swipe to the left across the laid-out row, then a tap on the menu item it shows. */
	private static void swipeMenu(Activity a, String has, int item) {
		// Idles first so the list is laid out and its children have their positions.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = list(a.getWindow().getDecorView());
		ViewGroup row = null;
		// Only rows on screen are children, and the last one containing the text wins.
		for (int i = 0; i < list.getChildCount(); i++)
			row = text(list.getChildAt(i)).contains(has) ? (ViewGroup) list.getChildAt(i) : row;
		long t = SystemClock.uptimeMillis();
		// Touches go to the list at the row's middle height, moving left from x 250 to x 50.
		float y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, y, 0));
		// The menu is the row's last child and must be showing after the swipe.
		ViewGroup menu = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		menu.getChildAt(item).performClick();
	}

	/** The first visible list on the screen. */
	private static ListView list(View v) {
		// A visible ListView is returned and a hidden view or subtree gives null; children are
		// searched depth first.
		if (v instanceof ListView || v.getVisibility() != View.VISIBLE)
			return v.getVisibility() == View.VISIBLE ? (ListView) v : null;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (list(((ViewGroup) v).getChildAt(i)) != null)
				return list(((ViewGroup) v).getChildAt(i));
		return null;
	}

	private static String text(View v) {
		// Visible text views add their text and " | " even when empty, unlike AppTest's texts;
		// hidden views and their children add nothing.
		String s = v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + " | " : "";
		for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++)
			s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** The row of the screen's visible list that shows the text, as its adapter builds it (rows below the fold too); null before the list has loaded. */
	private static View row(Activity a, String has) {
		ListView l = list(a.getWindow().getDecorView());
		// Null while no list is visible or it has no adapter, so the wait loops keep polling.
		ListAdapter ad = l == null ? null : l.getAdapter();
		// Each position is built fresh through getView, so rows below the fold are found. The
		// matching row is built a second time, so the view returned is not the one on screen.
		for (int i = 0; ad != null && i < ad.getCount(); i++)
			if (text(ad.getView(i, null, l)).contains(has))
				return ad.getView(i, null, l);
		return null;
	}
}
