/*
 * Form for adding a traveler to a trip's enrollment. initData reads tripId, from and process (each
 * -1 when missing) and the ShowUserInfo flag. When the flag is set, the profile is fetched first
 * and the response goes to ProfileCallback; otherwise bindData runs at once. bindData copies
 * profile fields into the inputs only when the flag is set and personal is non-null, then shows
 * the main view. submitContact serializes whatever contact holds at call time, so contact must be
 * filled before it is called.
 */
package com.norbevan.matestrip.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.Personal;

public class LeaderAddTravelerActivity extends WBaseActivity {
	
	EditText nameInput;
	
	EditText phoneInput;
	
	EditText cardIdInput;
	
	EditText addressInput;
	
	CheckBox safeCheck;
	
	TextView cardIdTip;
	
	TextView addressTip;
	
	private TextView submitButton;
	
	long tripId;
	
	int process;
	
	int from;
	
	Contact contact;
	
	Personal personal;
	
	/**
	 * Decides in initData whether the profile request is made, and gates the profile copy in
	 * bindData.
	 */
	private boolean showUserInfo = false;
	
	private void loadProfile(){
		getHttp().get("https://api.travelapp.example:443/api/personal/profile", new ProfileCallback(this));
	}
	
	final void submitContact(){
		String param = JSON.toJSONString(contact);
		getHttp().stringPost("https://api.travelapp.example:443/api/enroll/add/contact", param, new AddContactCallback(this));
	}
	
	@Override
	protected void initView() {
		setWContentView(R.layout.activity_leader_add_traveler);
		getWTitle().setTextTitle("\u6dfb\u52a0\u62a5\u540d\u4eba\u5458");
		getWTitle().addLeftImageButton(R.drawable.bt_cancel, new LeaderAddTravelerBackClickListener(this));
		nameInput = (EditText)findViewById(R.id.add_traveler_name);
		phoneInput = (EditText)findViewById(R.id.add_traveler_phone);
		cardIdInput = (EditText)findViewById(R.id.add_traveler_card_id);
		addressInput = (EditText)findViewById(R.id.add_traveler_address);
		safeCheck = (CheckBox)findViewById(R.id.add_traveler_safe);
		cardIdTip = (TextView)findViewById(R.id.add_traveler_card_id_tip);
		addressTip = (TextView)findViewById(R.id.add_traveler_address_tip);
		submitButton = (TextView)findViewById(R.id.add_traveler_submit);
		// The checkbox and submit listeners each receive this activity.
		safeCheck.setOnCheckedChangeListener(new LeaderAddTravelerCheckListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void initData() {
		tripId = getIntent().getLongExtra("tripId", -1);
		from = getIntent().getIntExtra("from", -1);
		process = getIntent().getIntExtra("process", -1);
		showUserInfo = getIntent().getBooleanExtra("ShowUserInfo", false);
		if(showUserInfo){
			loadProfile();
		}
		else{
			bindData();
		}
	}

	protected void bindData() {
		if(showUserInfo && personal!=null){
			// Empty or null profile values become empty text, so a field never shows the word
			// null.
			nameInput.setText(!AbStrUtil.isEmpty(personal.getQualifiedName())?personal.getQualifiedName():"");
			phoneInput.setText(!AbStrUtil.isEmpty(personal.getTel())?personal.getTel():"");
			cardIdInput.setText(!AbStrUtil.isEmpty(personal.getNationalId())?personal.getNationalId():"");
			addressInput.setText(!AbStrUtil.isEmpty(personal.getContactAddr())?personal.getContactAddr():"");
		}
		showMainView();
	}

}
