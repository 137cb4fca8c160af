/*
 * Runs the first registration step: it asks the server to text a code to the entered phone, then
 * validates the phone and code together. Requests go through getHttp, with SendCodeListener and
 * VerifyCodeListener handling the replies. The flags codeSent and requestingToken gate the
 * buttons. A CountdownRunnable thread feeds countdownHandler, which drives the timer text and the
 * retry button.
 */
package com.norbevan.matestrip.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class RegistAActivity extends WBaseActivity implements View.OnClickListener {

	private ImageView cancelView = null;

	Button sendSmsButton = null;

	private EditText phoneInput = null;

	private EditText confirmInput = null;

	private Button nextButton = null;

	Button retryButton = null;

	TextView timeText;

	/**
	 * Cleared by stopCountdown; startCountdown sets it again before starting the thread.
	 */
	boolean countingDown = true;

	/**
	 * This class only reads this flag: Next shows a toast until something sets it true.
	 */
	boolean codeSent = false;

	/**
	 * Set before the token post so that repeated taps don't send duplicate requests; nothing in
	 * this class clears it.
	 */
	boolean requestingToken = false;

	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// At zero the countdown flag is cleared and the timer text is swapped for the
				// retry button.
				if (0 == Integer.parseInt(msg.obj.toString())) {
					stopCountdown();
					timeText.setVisibility(View.GONE);
					retryButton.setVisibility(View.VISIBLE);
				} else {
					// "% 3d" pads to width 3 with a leading space for positive numbers: 5 becomes
					// "  5" and 42 becomes " 42".
					timeText.setText(String.format("% 3d 秒", Integer
							.parseInt(msg.obj.toString())));
				}
				break;
			default:
				break;
			}
		}
	};

	final void startCountdown() {
		countingDown = true;
		new Thread(new CountdownRunnable(this)).start();
	}

	final void stopCountdown() {
		countingDown = false;
	}

	final void showRetryState() {
		sendSmsButton.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.GONE);
	}

	/**
	 * An empty phone gives a toast. No length check happens here, unlike in verifyCode.
	 */
	private void requestSmsCode() {
		String phone = phoneInput.getText().toString().trim();
		if (!AbStrUtil.isEmpty(phone)) {
			if (!requestingToken) {
				requestingToken = true;
				Confirm confirm = new Confirm();
				confirm.setMobile(phone);
				confirm.setReset(false);
				String json = JSON.toJSONString(confirm);
				getHttp().stringPost("https://api.travelapp.example:443/api/users/mobile/token", json,
						new SendCodeListener(this));
			}
		} else {
			AbToastUtil.showToast(this, "手机号码不能为空");
		}
	}

	private void verifyCode() {
		String phone = phoneInput.getText().toString().trim();
		String code = confirmInput.getText().toString().trim();

		if (!AbStrUtil.isEmpty(phone) && !AbStrUtil.isEmpty(code)) {
			// Input shorter than 11 characters is rejected, for example a 10-digit entry; longer
			// input passes.
			if (phone.length() < 11) {
				AbToastUtil.showToast(this, "请输入正确的手机号");
			} else {
				Confirm confirm = new Confirm();
				confirm.setMobile(phone);
				confirm.setToken(code);
				confirm.setReset(false);
				String json = JSON.toJSONString(confirm);
				getHttp().stringPost("https://api.travelapp.example:443/api/users/mobile/validate", json,
						new VerifyCodeListener(this, code, phone));
			}
		} else {
			AbToastUtil.showToast(this, "手机号码验证码不能为空");
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_regist_a);

		cancelView = (ImageView) findViewById(R.id.regist_cancel);
		cancelView.setOnClickListener(this);

		sendSmsButton = (Button) findViewById(R.id.regist_send_sms);
		sendSmsButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.regist_next);
		nextButton.setOnClickListener(this);

		retryButton = (Button) findViewById(R.id.regist_retry_button);
		retryButton.setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.regist_phone);
		confirmInput = (EditText) findViewById(R.id.regist_confirm);

		timeText = (TextView) findViewById(R.id.regist_time);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of OK for request code 3006 ends this step as well.
		if (resultCode == RESULT_OK && 3006 == requestCode) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_cancel:
			this.finish();
			break;
		// Retry and send share the same request path, so the requestingToken guard applies to
		// both.
		case R.id.regist_retry_button:
		case R.id.regist_send_sms:
			requestSmsCode();
			break;
		case R.id.regist_next:
			if (codeSent) {
				verifyCode();
			} else {
				AbToastUtil.showToast(this, "请先获取验证码");
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		stopCountdown();
		super.onDestroy();
	}

}
