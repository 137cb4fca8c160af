/*
 * Edits one enrolled contact. showContact parses the contact from the data extra as JSON and fills
 * the name, phone, ID and address fields. The safety checkbox shows or hides the ID and address
 * rows and writes the safe flag into that same contact. submitModify sends the contact as JSON in
 * a PUT, and ModifySubmitHandler handles the reply.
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

public class ModifyTravelerActivity extends WBaseActivity{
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

	//	证件号的标签
	TextView cardIdTip;
	//	通讯地址的标签
	TextView addressTip;

	/**
	 * Parsed from the data extra, and it stays null when the extra is missing or parses to null.
	 */
	Contact contact;

	final void submitModify(){
		// The whole contact is serialized, including the safe value that SafeCheckListener last
		// set.
		String body = JSON.toJSONString(contact);
		getHttp().stringPut("https://api.travelapp.example:443/api/enroll/modify/friend", body, new ModifySubmitHandler(this));
	}

	private class ModifySubmitClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// checks the inputs and copies them into the contact before it submits
			new com.norbevan.matestrip.activity.ModifySubmitClickListener(ModifyTravelerActivity.this).onClick(v);
		}
	}

	private class SafeCheckListener implements CheckBox.OnCheckedChangeListener{
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			//			勾选安全协议时才显示证件号和地址
			if (isChecked){
				cardIdTip.setVisibility(View.VISIBLE);
				cardIdInput.setVisibility(View.VISIBLE);
				addressTip.setVisibility(View.VISIBLE);
				addressInput.setVisibility(View.VISIBLE);
			}else{
				cardIdTip.setVisibility(View.GONE);
				cardIdInput.setVisibility(View.GONE);
				addressTip.setVisibility(View.GONE);
				addressInput.setVisibility(View.GONE);
			}
			// The flag is stored on the contact as soon as the box changes, so submitModify sends
			// it without reading the checkbox: checked gives 1, unchecked gives 0.
			contact.setSafe(isChecked ? 1:0);
		}
	}

	@Override
	protected void initData() {
		showContact();
	}

	private class CancelClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Cancel also reports RESULT_OK.
			setResult(RESULT_OK);
			finish();
		}
	}

	protected void showContact() {
		String data = getIntent().getStringExtra("data");
		if (data != null){
			contact = JSON.parseObject(data, Contact.class);
			if (contact != null){
				// Null or empty fields are shown as empty strings.
				nameInput.setText(!AbStrUtil.isEmpty(contact.getQualifiedName())?contact.getQualifiedName():"");
				phoneInput.setText(!AbStrUtil.isEmpty(contact.getTel())?contact.getTel():"");
				cardIdInput.setText(!AbStrUtil.isEmpty(contact.getIdentityId())?contact.getIdentityId():"");
				addressInput.setText(!AbStrUtil.isEmpty(contact.getContactAddr())?contact.getContactAddr():"");
				// ticked for a contact that agreed, so its ID and address show and are sent again
				safeCheck.setChecked(Integer.valueOf(1).equals(contact.getSafe()));
			}
		}
		// The main view is shown whether or not a contact was parsed.
		showMainView();
	}

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_modify_traveler);

		getWTitle().setTextTitle("编辑报名人员");
		getWTitle().addLeftImageButton(R.drawable.bt_cancel, new ModifyTravelerActivity.CancelClickListener());
		getWTitle().addRightImageButton(R.drawable.contact_modify_submit, new com.norbevan.matestrip.activity.ModifySubmitClickListener(this));

		nameInput = (EditText) findViewById(R.id.add_traveler_name);
		phoneInput = (EditText) findViewById(R.id.add_traveler_phone);
		cardIdInput = (EditText) findViewById(R.id.add_traveler_card_id);
		addressInput = (EditText) findViewById(R.id.add_traveler_address);
//		出游安全协议
		safeCheck = (CheckBox) findViewById(R.id.add_traveler_safe);
		cardIdTip = (TextView) findViewById(R.id.add_traveler_card_id_tip);
		addressTip = (TextView) findViewById(R.id.add_traveler_address_tip);

		// showContact's setChecked reaches this listener only if it is already attached, and only
		// when the checked state actually changes.
		safeCheck.setOnCheckedChangeListener(new SafeCheckListener());
	}// initView


}
