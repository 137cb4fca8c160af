package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbStorageQuery;
import com.ab.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.User;
import com.norbevan.matestrip.bean.req.ReqUser;
import com.norbevan.matestrip.db.UserDao;
import com.norbevan.matestrip.util.PrefsUtils;

import java.util.Date;

/**
 * Launcher: logs the stored user in again, then opens the guide on first run or the main screen.
 */
public class SplashActivity extends WBaseActivity {
	// 登录返回的原始数据
	String extraData = null;
	AbSqliteStorage sqliteStorage = null;
	UserDao userTable = null;
	private String password = null;
	private LoginListener loginListener = null;

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		sqliteStorage = AbSqliteStorage.getInstance(this);
		userTable = new UserDao(this);
		// Only a user that stayed logged in is logged in again, the most recent first.
		AbStorageQuery query = new AbStorageQuery();
		query.equals("u_auto_login", 1);
		query.addSort("u_last_login_date", AbStorageQuery.SortOrder.DESC);
		sqliteStorage.findData(query, userTable, new UserSelectListener(this));
	}

	void autoLogin(String mobile, String password) {
		this.password = password;
		ReqUser reqUser = new ReqUser();
		reqUser.setUsername(mobile);
		reqUser.setPassword(password);
		loginListener = new LoginListener(this);
		getHttp().stringPost("https://api.travelapp.example:443/api/easemob/login", JSON.toJSONString(reqUser), loginListener);
	}

	void loginWithUser(String mobile, String result, User user) {
		// The reply carries no password: keep the stored one, so the next start logs in again.
		user.setMt_password(password);
		user.setLast_login_date(new Date(System.currentTimeMillis()));
		sqliteStorage.updateData(user, userTable, new UserUpdateListener(loginListener));
		EMChatManager.getInstance().login(mobile, result, new ChatLoginCallback(this, mobile, result));
	}

	void navigateNext() {
		int versionCode = AbAppUtil.getPackageInfo(this).versionCode;
		Class<?> next = PrefsUtils.getInt(this, "versionCode", 0) == versionCode ? MainActivity.class : GuideActivity.class;
		Intent intent = new Intent(this, next);
		intent.putExtra("data", extraData);
		startActivity(intent);
		finish();
	}
}
