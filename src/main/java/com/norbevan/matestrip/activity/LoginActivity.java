/*
 * Signs a user in by phone and password. The input is checked, then the credentials are posted as
 * JSON to the login endpoint, with the password also handed to LoginCallback. loginEasemob then
 * signs in to the chat service through EMChatManager, passing the user and phone on to
 * EmLoginCallback. A local SQLite store, opened in initData, supplies the most recently logged-in
 * user at start and looks users up by mobile for queryLocalUser. The loggingIn flag keeps a second
 * request from starting while it is set.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbStorageQuery;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.User;
import com.norbevan.matestrip.bean.req.ReqUser;
import com.norbevan.matestrip.db.UserDao;

public class LoginActivity extends WBaseActivity implements View.OnClickListener {
	private ImageView cancelButton = null;
	private TextView registButton = null;
	private TextView forgetPwdButton = null;
	private Button loginButton = null;
//	手机号输入
	EditText phoneInput = null;
//	密码输入
	EditText pwdInput = null;
	//	数据库操作类
	public AbSqliteStorage storage = null;
	public UserDao userDao = null;
	//	正在登录标识
	boolean loggingIn = false;

	private void loadLastLoginUser() {
		AbStorageQuery dbQuery = new AbStorageQuery();
		// Sorted by last login date, newest first, so LastLoginCallback receives the latest user
		// ahead of older ones.
		dbQuery.addSort("u_last_login_date", AbStorageQuery.SortOrder.DESC);
		storage.findData(dbQuery, userDao, new LastLoginCallback(this));
	}

	private void attemptLogin() {
		String phone = phoneInput.getText().toString().trim();
		String pwd = pwdInput.getText().toString().trim();
		// Both fields are trimmed first, so input made only of spaces counts as empty.
		if (AbStrUtil.isEmpty(phone) || AbStrUtil.isEmpty(pwd)) {
			AbToastUtil.showToast(LoginActivity.this, "手机号和密码不能为空");
		} else if (phone.length() < 11) {
			// Any phone shorter than 11 characters is rejected, such as a 10-digit number, while
			// longer input passes this check.
			AbToastUtil.showToast(LoginActivity.this, "请输入正确的手机号");
		} else if (!loggingIn) {
			// Set before the request goes out, and while it stays true, further taps send nothing.
			loggingIn = true;
			ReqUser reqUser = new ReqUser();
			reqUser.setUsername(phone);
			reqUser.setPassword(pwd);
			String body = JSON.toJSONString(reqUser);
			getHttp().stringPost("https://api.travelapp.example:443/api/easemob/login", body, new LoginCallback(this, pwd));
		}
	}// attemptLogin

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_cancel:
				this.finish();
				break;
			case R.id.bt_login:
				attemptLogin();
				break;
			case R.id.bt_user_regist:
				startActivity(new Intent(this, RegistAActivity.class));
				break;
			case R.id.bt_user_forget_pwd:
				startActivity(new Intent(this, FindPwdActivity.class));
				break;
			default:
				break;
		}
	}// onClick

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_login);
		cancelButton = (ImageView) findViewById(R.id.login_cancel);
		cancelButton.setOnClickListener(this);
		registButton = (TextView) findViewById(R.id.bt_user_regist);
		registButton.setOnClickListener(this);
		forgetPwdButton = (TextView) findViewById(R.id.bt_user_forget_pwd);
		forgetPwdButton.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.user_phone);
		pwdInput = (EditText) findViewById(R.id.user_pwd);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
	}

	protected void bindData() {
		loadLastLoginUser();
		showMainView();
	}

	//	本地登录
	public void queryLocalUser(User loginUser) {
		AbStorageQuery query = new AbStorageQuery();
		// Matches stored users whose u_mobile equals the login user's mobile, and
		// LocalUserCallback receives the result together with that user.
		query.equals("u_mobile", loginUser.getMobile());
		storage.findData(query, userDao, new LocalUserCallback(this, loginUser));
	}

	@Override
	protected void initData() {
		// storage and userDao must exist before bindData, because loadLastLoginUser uses both.
		storage = AbSqliteStorage.getInstance(this);
		userDao = new UserDao(LoginActivity.this);
		// bindData loads the last user and shows the view.
		bindData();
	}

	/**
	 * 用户登录到环信
	 */
	final void loginEasemob(String userName, String password, User loginUser, String phone) {
		// An empty user name or password stops here with a failure toast and no chat login.
		if (AbStrUtil.isEmpty(userName) || AbStrUtil.isEmpty(password)) {
			AbToastUtil.showToast(LoginActivity.this, "登录失败");
		} else {
			EMChatManager.getInstance().login(userName, password, new EmLoginCallback(this, userName, password, loginUser, phone));
		}
	}
}
