/*
 * Runs the final registration step. It takes the phone and code passed from the previous step and
 * checks the passwords and nickname typed on this screen. It then posts them as a Regist JSON
 * body, with the reply handled by RegisterListener. The submitting flag blocks repeat clicks once
 * validation passes, and the agreement button shows a bundled HTML page in a dialog with no
 * buttons.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.Regist;
import com.norbevan.matestrip.view.WDialog;

public class RegistBActivity extends WBaseActivity implements View.OnClickListener {

	private ImageView cancelView = null;

	private EditText pwdInput = null;

	private EditText pwdConfirmInput = null;

	private String confirmCode;

	private String phone;

	private EditText displayNameInput = null;

	private Button registButton = null;

	private Button agreementButton = null;

	/**
	 * Set just before submitRegistration. onClick ignores the register button while it is true,
	 * and nothing in this class clears it.
	 */
	boolean submitting = false;

	private void showAgreement() {

		// The asset MT_Agreement.html is read as UTF-8 and loaded with no base URL, so the dialog
		// shows only that page.
		WebView contentView = new WebView(this);

		contentView.loadDataWithBaseURL(null,
				AbFileUtil.readAssetsByName(this, "MT_Agreement.html", "UTF-8"),
				"text/html", "UTF-8", null);

		new WDialog(this).showAndNoButton("用户协议", contentView,
				new EmptyDialogClickListener(this));

	}

	/**
	 * Checks run in a fixed order, and the first failure shows its toast and stops: phone and
	 * password present, code present, confirmation present, passwords equal, password at least 6
	 * long, phone at least 11 long, nickname present. For example, "abc12" typed twice fails only
	 * the length check.
	 */
	private void validateInput() {
		// phone and code come from the intent extras, not from inputs on this screen.
		String phone = this.phone;
		String code = this.confirmCode;
		String pwd = pwdInput.getText().toString().trim();
		String confirmPwd = pwdConfirmInput.getText().toString().trim();
		String user_display_name = displayNameInput.getText().toString().trim();

		if (!AbStrUtil.isEmpty(phone) && !AbStrUtil.isEmpty(pwd)) {
			if (AbStrUtil.isEmpty(code)) {
				AbToastUtil.showToast(this, "请输入手机验证码");
			} else if (!AbStrUtil.isEmpty(pwd) && !AbStrUtil.isEmpty(confirmPwd)) {
				if (!pwd.equals(confirmPwd)) {
					AbToastUtil.showToast(this, "两次密码输入不一致，请重新输入");
				} else if (pwd.length() < 6) {
					AbToastUtil.showToast(this, "密码至少6位");
				} else {
					if (phone.length() < 11) {
						AbToastUtil.showToast(this, "请输入正确的手机号码");
					} else if (AbStrUtil.isEmpty(user_display_name)) {
						AbToastUtil.showToast(this, "请输入昵称");
					} else {
						submitting = true;
						submitRegistration();
					}
				}
			} else {
				AbToastUtil.showToast(this, "密码不能为空");
			}
		} else {
			AbToastUtil.showToast(this, "手机号和密码不能为空");
		}
	}

	/**
	 * Password and nickname are reread from the inputs and trimmed the same way validateInput
	 * checked them; reset is false, matching the first step's requests.
	 */
	private void submitRegistration() {
		String mobile = phone;
		String code = confirmCode;
		String pwd = pwdInput.getText().toString().trim();
		String user_display_name = displayNameInput.getText().toString().trim();

		Regist regist = new Regist();
		regist.setMobile(mobile);
		regist.setPassword(pwd);
		regist.setToken(code);
		regist.setDisplayName(user_display_name);
		regist.setReset(false);

		String json = JSON.toJSONString(regist);
		
		getHttp().stringPost("https://api.travelapp.example:443/api/easemob/register", json,
				new RegisterListener(this));

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_regist_b);

		cancelView = (ImageView) findViewById(R.id.regist_cancel);
		cancelView.setOnClickListener(this);

		registButton = (Button) findViewById(R.id.user_regist);
		registButton.setOnClickListener(this);

		agreementButton = (Button) findViewById(R.id.user_agreement);
		agreementButton.setOnClickListener(this);

		pwdInput = (EditText) findViewById(R.id.user_pwd);
		pwdConfirmInput = (EditText) findViewById(R.id.user_pwd_confirm);
		displayNameInput = (EditText) findViewById(R.id.user_display_name);
	}

	@Override
	protected void initData() {
		confirmCode = getIntent().getStringExtra("confirmCode");
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_regist:
			if(!submitting){
				validateInput();
			}
			break;
		case R.id.user_agreement:
			showAgreement();
			break;
		case R.id.regist_cancel:
			this.finish();
			break;
		}
	}

}
