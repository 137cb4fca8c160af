/*
 * Collects a new enrollee for a trip: name, phone, ID number, address and the safety agreement.
 * initData reads the trip extras. When ShowUserInfo is set, it also fetches the user's own profile
 * so showProfile can prefill the form from personal. On submit the fields become a new Contact
 * tied to tripId and groupId, posted as JSON, with AddContactHandler receiving the reply.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.Personal;

public class PersonAddTravelerActivity extends WBaseActivity {
	//	姓名
	EditText nameInput;
	//	手机号
	EditText phoneInput;
	//	证件号
	EditText cardIdInput;
	//	通讯地址
	EditText addressInput;
	//	安全协议
	CheckBox safeCheck;
	//	证件号
	TextView cardIdTip;
	//	通讯地址
	TextView addressTip;
	//	提交
	private TextView submitButton;

	//	提交的报名人员
	Contact contact;
	//	个人资料
	Personal personal;
	//	行程id
	long tripId;
	//	团id
	long groupId;
	//	行程名称
	String title;
	//	行程进程
	int process;
	//	是否显示用户信息（个人信息自动读取功能使用）
	private boolean showUserInfo = false;
	//	是否AA支付
	boolean isShowAA = true;
	//	从哪个页面进来
	int from;


	private void loadProfile() {
		// ProfileHandler receives the profile reply for this activity.
		getHttp().get("https://api.travelapp.example:443/api/personal/profile", new ProfileHandler(this));
	}

	final void submitContact() {
		// Sends whatever contact currently holds, so the contact must be built before this is
		// called.
		String body = JSON.toJSONString(contact);
		getHttp().stringPost("https://api.travelapp.example:443/api/enroll/add/contact", body, new AddContactHandler(this));
	}

	//	提交报名
	private class PersonSubmitClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// A fresh contact is built on each click, so nothing from an earlier attempt carries
			// over. Text is trimmed, so blank fields go out as empty strings. The ID and address
			// are read even when their rows are hidden.
			contact = new Contact();
			contact.setQualifiedName(nameInput.getText().toString().trim());
			contact.setTel(phoneInput.getText().toString().trim());
			contact.setIdentityId(cardIdInput.getText().toString().trim());
			contact.setContactAddr(addressInput.getText().toString().trim());
			// The safe flag comes from the checkbox at submit time: 1 when ticked, 0 otherwise.
			contact.setSafe(safeCheck.isChecked() ? 1 : 0);
			contact.setTripId(tripId);
			contact.setGroup(groupId);

			submitContact();
		}
	}

	private class PersonSafeCheckListener implements CheckBox.OnCheckedChangeListener {
		/**
		 * Only visibility changes here. Unlike on the edit screen, the safe value is not stored
		 * until submit.
		 */
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			//			勾选安全协议时才显示证件号和地址
			if (isChecked) {
				cardIdTip.setVisibility(View.VISIBLE);
				cardIdInput.setVisibility(View.VISIBLE);
				addressTip.setVisibility(View.VISIBLE);
				addressInput.setVisibility(View.VISIBLE);
			} else {
				cardIdTip.setVisibility(View.GONE);
				cardIdInput.setVisibility(View.GONE);
				addressTip.setVisibility(View.GONE);
				addressInput.setVisibility(View.GONE);
			}
		}
	}

	//	取消
	private class PersonCancelClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Cancel reports RESULT_OK.
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_person_add_traveler);

		getWTitle().setTextTitle("添加报名人员");
		getWTitle().addLeftImageButton(R.drawable.bt_cancel, new PersonAddTravelerActivity.PersonCancelClickListener());

		nameInput = (EditText) findViewById(R.id.add_traveler_name);
		phoneInput = (EditText) findViewById(R.id.add_traveler_phone);
		cardIdInput = (EditText) findViewById(R.id.add_traveler_card_id);
		addressInput = (EditText) findViewById(R.id.add_traveler_address);
		//		出游安全协议
		safeCheck = (CheckBox) findViewById(R.id.add_traveler_safe);
		cardIdTip = (TextView) findViewById(R.id.add_traveler_card_id_tip);
		addressTip = (TextView) findViewById(R.id.add_traveler_address_tip);

		submitButton = (TextView) findViewById(R.id.add_traveler_submit);

		safeCheck.setOnCheckedChangeListener(new PersonAddTravelerActivity.PersonSafeCheckListener());
		//		提交
		submitButton.setOnClickListener(new com.norbevan.matestrip.activity.PersonSubmitClickListener(this));

	}// initView

	@Override
	protected void initData() {
		tripId = getIntent().getLongExtra("tripId", -1);
		groupId = getIntent().getLongExtra("groupId", -1);
		// isshowAA defaults to false when absent although the field starts true, and from defaults
		// to -1.
		isShowAA = getIntent().getBooleanExtra("isshowAA", false);
		title = getIntent().getStringExtra("title");
		process = getIntent().getIntExtra("process", -1);
		from = getIntent().getIntExtra("from", -1);
		//是否显示用户信息
		showUserInfo = getIntent().getBooleanExtra("ShowUserInfo", false);

		//显示自己的信息
		if (showUserInfo) {
			// Without ShowUserInfo, showProfile runs at once and there is nothing to prefill.
			loadProfile();
		} else {
			showProfile();
		}
	}

	protected void showProfile() {

		// Prefill needs both the ShowUserInfo flag and a non-null personal. The profile's national
		// id fills the ID field, and null or empty values become empty strings.
		if (showUserInfo && personal != null) {
			nameInput.setText(!AbStrUtil.isEmpty(personal.getQualifiedName()) ? personal.getQualifiedName() : "");
			phoneInput.setText(!AbStrUtil.isEmpty(personal.getTel()) ? personal.getTel() : "");
			cardIdInput.setText(!AbStrUtil.isEmpty(personal.getNationalId()) ? personal.getNationalId() : "");
			addressInput.setText(!AbStrUtil.isEmpty(personal.getContactAddr()) ? personal.getContactAddr() : "");
		}
		// The main view is shown whether or not anything was filled.
		showMainView();
	}

}
