/*
 * Lists the user's contacts for one trip so some of them can be checked and enrolled. onResume
 * rereads the trip extras and requests the friend list every time the screen comes back.
 * showContacts binds contacts into a fresh ContactAdapter, and submitTravelers posts the checked
 * contacts as a JSON array. Back either just finishes or, when the screen was opened with from =
 * 1, first reopens PersonBillManagementActivity with the same trip extras.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbLogUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.ContactAdapter;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

import java.util.ArrayList;
import java.util.List;

public class PersonTravelerSelectActivity extends WBaseActivity {

	private ListView travelerList;

	ContactAdapter travelerAdapter;

	ResList<Contact> contacts;

	long tripId;
	long groupId;
	String title;
	int process;

	int fromSource;

	private TextView addButton;
	TextView submitButton;

	boolean showAA = true;

	int selectCount = 0;

	/**
	 * The path is the signed-in user's id followed by tripId, so tripId must be read from the
	 * intent before this runs; onResume does that first.
	 */
	private void loadFriends() {
		String url = "https://api.travelapp.example:443/enroll/friends/"
				+ WApplication.getInstance().getUser().getId() + "/" + tripId;
		getHttp().get(url, new ContactListListener(this));

	}

	// Collects the checked contacts and submits them for this trip
	final void submitTravelers() {
		List<Contact> selected = new ArrayList<Contact>();
		// Null items and unchecked items are skipped. With nothing checked, the body is the empty
		// JSON array [].
		for (int i = 0; i < travelerAdapter.getCount(); i++) {
			Contact item = travelerAdapter.getItem(i);
			if (item != null && item.getSelect()) {
				selected.add(item);
			}
		}
		String json = JSON.toJSONString(selected);
		getHttp().stringPost("https://api.travelapp.example:443/api/enroll/add/" + tripId, json,
				new SignUpResponseListener(this));
	}

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_person_traveler_select);
		getWTitle().setTextTitle("线路管理");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new PersonTravelerSelectBackListener(this));
		getWTitle().addRightTextButton("编辑", new ContactManagementListener(this));
		travelerList = (ListView) findViewById(R.id.traveler_select_list);

		addButton = (TextView) findViewById(R.id.add);

		submitButton = (TextView) findViewById(R.id.submit);

		addButton.setOnClickListener(new PersonAddTravelerOpenListener(this));

		submitButton.setOnClickListener(new PersonTravelerSubmitClickListener(this));
	}

	@Override
	protected void initData() {
	}

	/**
	 * Requires contacts to be assigned first. Each call replaces the adapter, so earlier checks
	 * are lost; selectCount returns to 0 and submit starts disabled.
	 */
	protected void showContacts() {
		travelerAdapter = new ContactAdapter(this, new PersonContactSelectListener(
				this));
		travelerAdapter.setItems(contacts.getItems());
		travelerList.setAdapter(travelerAdapter);

		selectCount = 0;
		submitButton.setText("提交");
		submitButton.setEnabled(false);

		showMainView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// isHandler stays true for Back, Menu and Home, so those keys are consumed; any other key
		// takes the superclass result.
		boolean isHandler = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// A fromSource of 1 relaunches the bill screen with the same extras; any other value,
			// including the default 0, just finishes.
			if (1 == fromSource) {
				Intent intent = new Intent(PersonTravelerSelectActivity.this,
						PersonBillManagementActivity.class);
				intent.putExtra("tripId", tripId);
				intent.putExtra("groupId", groupId);
				intent.putExtra("isshowAA", showAA);
				intent.putExtra("title", title);
				intent.putExtra("process", process);
				startActivity(intent);
			}
			finish();
		} else if (KeyEvent.KEYCODE_MENU == keyCode) {

			AbLogUtil.d(MainActivity.class, "您按了菜单键");

		} else if (KeyEvent.KEYCODE_HOME == keyCode) {
			AbLogUtil.d(MainActivity.class, "您按了HOME键");

		} else {
			isHandler = super.onKeyDown(keyCode, event);
		}
		return isHandler;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Extras are reread on every resume and loadFriends fetches again, so returning from
		// another screen reloads the contacts.
		tripId = getIntent().getLongExtra("tripId", -1L);
		groupId = getIntent().getLongExtra("groupId", -1L);
		showAA = getIntent().getBooleanExtra("isshowAA", false);
		title = getIntent().getStringExtra("title");
		process = getIntent().getIntExtra("process", -1);
		fromSource = getIntent().getIntExtra("from", 0);
		loadFriends();
	}
}
