/*
 * Lets a user reset a password by phone number and SMS code. A send or retry click checks the
 * phone field and posts a reset-flagged code request. A find click runs local form checks, then
 * posts the phone and code for validation. resetPassword, which this class never calls, builds the
 * reset request from phone, code and new password. Each request hands this activity to a response
 * listener. The countdown works through the countingDown flag, a thread started by startCountdown,
 * and countdownHandler, which turns a zero count into the retry button.
 */
package com.norbevan.matestrip.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Confirm;
import com.norbevan.matestrip.bean.Regist;

public class FindPwdActivity extends WBaseActivity implements View.OnClickListener {
	private ImageView cancelButton = null;
	
	Button sendSmsButton = null;
	
	private EditText phoneInput = null;
	
	private EditText codeInput = null;
	
	private EditText passwordInput = null;
	
	private EditText confirmPasswordInput = null;
	
	private Button findButton = null;
	
	Button retryButton = null;
	
	TextView countdownView;
	
	/**
	 * 显示计时等数据
	 */
	boolean countingDown = true;

	/**
	 * validateForm stops at its first check while this is false; this class only reads it.
	 */
	boolean agreed = false;
	
	/**
	 * Set by validateCode just before it posts. While it is true, later validateCode calls do
	 * nothing.
	 */
	boolean validating = false;

	/**
	 * Created on the activity's thread, so messages posted from the countdown thread update views
	 * there. Only what == 1 is handled, and msg.obj's string form must parse as an integer or
	 * parseInt throws.
	 */
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A nonzero count updates the countdown text. A count of 0 clears the flag, hides
				// the countdown text and shows the retry button as the way to ask for a new code.
				if(Integer.parseInt(msg.obj.toString())!=0)
				countdownView.setText(String.format("", Integer.valueOf(msg.obj.toString())));
				else
				{
					stopCountdown();
					countdownView.setVisibility(View.GONE);
					retryButton.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}		
		
	};
	
	/**
	 * The flag is set before the thread starts, so it is already true when the runnable begins.
	 */
	final void startCountdown(){
		countingDown = true;
		Thread countdownThread = new Thread(new FindPwdCountdownRunnable(this));
		countdownThread.start();
	}
	
	final void stopCountdown(){
		countingDown = false;
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and returns. The order is:
	 * agreement, phone and password present, code present, both passwords present, passwords
	 * equal, password at least 6 characters, phone at least 11 characters. For example, a 10-digit
	 * phone with matching 8-character passwords fails only at the last check.
	 */
	private void validateForm(){
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		String cPwd = confirmPasswordInput.getText().toString().trim();
		if(!agreed){
			AbToastUtil.showToast(FindPwdActivity.this, "");
			return;
		}
		if(AbStrUtil.isEmpty(phone)||AbStrUtil.isEmpty(pwd)){
			AbToastUtil.showToast(FindPwdActivity.this, "\u624b\u673a\u53f7\u548c\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		}
		if(AbStrUtil.isEmpty(code)){
			AbToastUtil.showToast(FindPwdActivity.this, "\u8bf7\u8f93\u5165\u624b\u673a\u9a8c\u8bc1\u7801");
			return;
		}
		if(AbStrUtil.isEmpty(pwd) || AbStrUtil.isEmpty(cPwd)){
			AbToastUtil.showToast(FindPwdActivity.this, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		}
		// Both values were trimmed, so passwords that differ only in surrounding spaces count as
		// equal.
		if(!pwd.equals(cPwd)){
			AbToastUtil.showToast(FindPwdActivity.this, "\u4e24\u6b21\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
			return;
		}
		if(pwd.length()<6){
			AbToastUtil.showToast(FindPwdActivity.this, "");
			return;
		}
		// Only the length is tested, so any 11 characters pass.
		if(phone.length()<11){
			AbToastUtil.showToast(FindPwdActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
			return;
		}
		validateCode();
	}
	
	/**
	 * Hides both the send button and the countdown text, leaving retry as the only code-request
	 * control.
	 */
	final void showRetryButton(){
		sendSmsButton.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		countdownView.setVisibility(View.GONE);
	}
	
	/**
	 * Reads the fields again at call time and sends the SMS code as the token with reset set to
	 * true.
	 */
	final void resetPassword(){
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		Regist regist = new Regist();
		regist.setMobile(phone);
		regist.setPassword(pwd);
		regist.setToken(code);
		regist.setReset(true);
		String param = JSON.toJSONString(regist);
		getHttp().stringPost("https://api.travelapp.example:443/api/users/reset", param, new FindPwdResetResponseListener(this));
	}
	
	/**
	 * An empty phone and a phone shorter than 11 characters each end with a toast. Otherwise it
	 * posts the mobile number with the reset flag.
	 */
	private void requestSmsCode(){
		String phone=phoneInput.getText().toString().trim();
		if(!AbStrUtil.isEmpty(phone)){
			if(phone.length()<11){
				AbToastUtil.showToast(FindPwdActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
				return;
			}
		}
		else{
			AbToastUtil.showToast(FindPwdActivity.this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return ;
		}
		Confirm confirm=new Confirm();
		confirm.setMobile(phone);
		confirm.setReset(true);
		String json=JSON.toJSONString(confirm);
		getHttp().stringPost("https://api.travelapp.example:443/api/users/mobile/token",json,new FindPwdSendCodeResponseListener(this));
	}
	
	private void validateCode(){
		String phone=phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		if(AbStrUtil.isEmpty(phone)||AbStrUtil.isEmpty(code)){
			AbToastUtil.showToast(FindPwdActivity.this, "\u624b\u673a\u53f7\u7801\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			return ;
		}
		if(!validating){
			validating = true;
			Confirm confirm=new Confirm();
			confirm.setMobile(phone);
			confirm.setToken(code);
			confirm.setReset(true);
			String param = JSON.toJSONString(confirm);
			// On the path through validateForm, phones shorter than 11 characters were already
			// rejected, so this branch does not fire there.
			if(phone.length()<11){
				AbToastUtil.showToast(FindPwdActivity.this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
				return ;
			}
			else{
				getHttp().stringPost("https://api.travelapp.example:443/api/users/mobile/validate", param, new FindPwdVerifyResponseListener(this));
			}
		}
	}

	/**
	 * This activity is the click listener for all four buttons, so onClick dispatches by view id.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_find_pwd);
		cancelButton = (ImageView)findViewById(R.id.find_cancel);
		cancelButton.setOnClickListener(this);
		sendSmsButton = (Button)findViewById(R.id.user_send_sms);
		sendSmsButton.setOnClickListener(this);
		retryButton = (Button)findViewById(R.id.find_retry_button);
		retryButton.setOnClickListener(this);
		findButton = (Button)findViewById(R.id.user_find);
		findButton.setOnClickListener(this);	
		phoneInput = (EditText)findViewById(R.id.user_phone);
		codeInput = (EditText)findViewById(R.id.user_confirm);
		passwordInput = (EditText)findViewById(R.id.user_pwd);
		confirmPasswordInput = (EditText)findViewById(R.id.user_pwd_confirm);
		countdownView = (TextView)findViewById(R.id.find_time);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Send and retry share one case, so both request a new code the same way.
		switch (v.getId()) {
		case R.id.user_send_sms:
		case R.id.find_retry_button:
			requestSmsCode();
			break;	
		case R.id.user_find:
			validateForm();
			break;
		case R.id.find_cancel:
			finish();
			break;			
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// The countdown flag is cleared before the base class tears the activity down.
		stopCountdown();
		super.onDestroy();
	}

}
