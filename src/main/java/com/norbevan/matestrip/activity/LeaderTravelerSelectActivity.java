/*
 * Lists the contacts that can be enrolled in a trip, with the ticked ones sent in one enrollment
 * request. onResume rereads the trip extras and fetches the contacts. bindData then puts them in a
 * fresh ContactAdapter and resets the screen to view mode, with the submit button hidden and the
 * show button visible. editMode is 0 for viewing and 1 for editing, and the listener classes read
 * and change it along with the adapter's contacts.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.ContactAdapter;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

import java.util.ArrayList;
import java.util.List;

/**
 * editMode counts the ticked contacts (LeaderContactSelectListener). The nested listeners
 * below are not wired; the top-level listeners of this package are.
 */
public class LeaderTravelerSelectActivity extends WBaseActivity {
	//	联系人列表
	ResList<Contact> contactList;
	//	报名适配器
	ContactAdapter adapter;
	//	行程ID
	long tripId;
	//	团ID
	long groupId;
	//	行程名称
	String title;
	//	行程进程
	int process;
	//	是否AA支付
	boolean isShowAA = true;
	//	列表
	private ListView travelerList;
	//	添加按钮
	private TextView addButton;
	//	编辑模式
	/*
	 * 0:非编辑状态
	 * 1:编辑状态
	 */
	int editMode = 0;
	//	提交按钮
	TextView submitButton;

	/**
	 * Shown outside edit mode, in the place of the submit button.
	 */
	TextView showButton;
	//	进入页面
	int from;

	/*
	 * ContactAdapter点击回调类
	 * */
	private class ContactSelectListener {
		/**
		 * The clicked view's tag holds the row position and is parsed through its string form.
		 */
		public void viewOnClick(View view) {
			final int position = Integer.parseInt(view.getTag() + "");
			Contact contact = adapter.getItem(position);
			// In edit mode a tap toggles the row's tick and then recounts every row. The submit
			// background turns active at one or more ticks and back to disabled at zero.
			if (editMode == 1) {
				//编辑
				contact.setSelect(!contact.getSelect());
				int count = 0;
				for (int i = 0; i < adapter.getCount(); i++) {
					if (adapter.getItem(i) != null && adapter.getItem(i).getSelect()) {
						count++;
					}
				}
				if (count > 0) {
					submitButton.setBackgroundResource(R.drawable.activity_btn_bg);
				} else {
					submitButton.setBackgroundResource(R.drawable.btn_disabled_bg);
				}
				adapter.notifyDataSetChanged();
			} else if (from == 1) {
				//选择联系人
				contact.setSelect(!contact.getSelect());
				long selectId;
				// When opened with from 1 outside edit mode, the tap returns one choice and
				// finishes. It returns the contact's id if the tap ticked it and -1 if it unticked
				// it, plus the name either way; for example, ticking a contact with id 42 returns
				// 42.
				if (contact.getSelect()) {
					selectId = contact.getId();
				} else {
					selectId = -1;
				}
				Intent intent = new Intent();
				intent.putExtra("select", selectId);
				intent.putExtra("name", contact.getQualifiedName());
				setResult(RESULT_OK, intent);
				finish();
			}
		} // viewOnClick

		/**
		 * Only in edit mode, and only for type 1, does this mark the row's contact for editing and
		 * redraw.
		 */
		public void listItemClick(int position, int type, View view) {
			if (editMode == 1) {
				Contact contact = adapter.getItem(position);
				switch (type) {
					case 1:
						contact.setEdit(true);
						adapter.notifyDataSetChanged();
						break;
				}
			}
		} // listItemClick
	} // ContactSelectListener

	private void loadFriends() {
		// Contacts are fetched for the signed-in user's id and tripId, and FriendsHandler receives
		// the reply.
		getHttp().get("https://api.travelapp.example:443/enroll/friends/" + WApplication.getInstance().getUser().getId() + "/" + tripId, new FriendsHandler(this));
	}

	final void submitSelected() {
		// Collects the ticked, non-null rows in adapter order. With none ticked it still posts,
		// and the body is an empty JSON array.
		List<Contact> selectList = new ArrayList<Contact>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Contact item = adapter.getItem(i);
			if (item != null && item.getSelect()) {
				selectList.add(item);
			}
		}
		String body = JSON.toJSONString(selectList);
		// The enrollment is posted for tripId, and SubmitHandler receives the reply.
		getHttp().stringPost("https://api.travelapp.example:443/api/enroll/add/" + tripId, body, new SubmitHandler(this));
	}

	private class LeftButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			// Leaving via the back button reports success.
			setResult(RESULT_OK);
			finish();
		}
	}

	private class RightButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			//			判断当前状态并切换
			editMode = (editMode == 0 ? 1 : 0);
			if (editMode == 1) {
				submitButton.setVisibility(View.VISIBLE);
				submitButton.setBackgroundResource(R.drawable.btn_disabled_bg);
				submitButton.setText("提交");
				submitButton.setEnabled(true);
				showButton.setVisibility(View.GONE);
			} else {
				submitButton.setVisibility(View.GONE);
				showButton.setVisibility(View.VISIBLE);
				submitButton.setText("提交");
				submitButton.setEnabled(false);
			}
		}
	}

	private class AddClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Forwards all the trip extras plus the current from value.
			startActivity(new Intent(LeaderTravelerSelectActivity.this, LeaderAddTravelerActivity.class).putExtra("tripId", tripId).putExtra("groupId", groupId)
					.putExtra("isshowAA", isShowAA).putExtra("title", title).putExtra("process", process).putExtra("from", from));
		}
	}

	private class SubmitClickListener implements View.OnClickListener {
		public void onClick(View v) {
			submitSelected();
		}
	}

	private class ShowClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Sends the same extras as the add button, except that from is always 1.
			startActivity(new Intent(LeaderTravelerSelectActivity.this, LeaderAddTravelerActivity.class).putExtra("tripId", tripId).putExtra("groupId", groupId)
					.putExtra("isshowAA", isShowAA).putExtra("title", title).putExtra("process", process).putExtra("from", 1));
		}
	}


	@Override
	protected void initView() {
		setWContentView(R.layout.activity_leader_traveler_select);

		getWTitle().setTextTitle("线路管理");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new LeaderTravelerSelectBackListener(this));
		getWTitle().addRightTextButton("编辑", new com.norbevan.matestrip.activity.RightButtonListener(this));

		travelerList = (ListView) findViewById(R.id.traveler_select_list);

		addButton = (TextView) findViewById(R.id.add);
		submitButton = (TextView) findViewById(R.id.submit);
		showButton = (TextView) findViewById(R.id.show);
		addButton.setOnClickListener(new LeaderTravelerAddClickListener(this));
		submitButton.setOnClickListener(new LeaderTravelerSubmitClickListener(this));
		showButton.setOnClickListener(new com.norbevan.matestrip.activity.ShowClickListener(this));
	} // initView

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Extras are reread and the list reloaded on every resume, so returning from
		// LeaderAddTravelerActivity shows fresh contacts.
		tripId = getIntent().getLongExtra("tripId", -1);
		groupId = getIntent().getLongExtra("groupId", -1);
		// isshowAA defaults to false when absent although the field starts true. from defaults to
		// 0 here, which is not the single-pick value 1.
		isShowAA = getIntent().getBooleanExtra("isshowAA", false);
		title = getIntent().getStringExtra("title");
		process = getIntent().getIntExtra("process", -1);
		from = getIntent().getIntExtra("from", 0);
		loadFriends();
	}

	protected void bindData() {
		// contactList must already be loaded, since its items become the new adapter's rows.
		adapter = new ContactAdapter(this, new LeaderContactSelectListener(this));
		adapter.setItems(contactList.getItems());
		travelerList.setAdapter(adapter);
		// Resets to view mode with the same button states that leaving edit mode sets.
		submitButton.setVisibility(View.GONE);
		showButton.setVisibility(View.VISIBLE);
		editMode = 0;
		submitButton.setText("提交");
		submitButton.setEnabled(false);
		showMainView();
	}
}
