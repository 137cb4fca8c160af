/*
 * Settings screen whose six rows all route through onClick: a change-password form, a confirm
 * dialog before clearing the image cache or logging out, the update check, and the feedback and
 * about screens. Logout runs as a chain. logout posts to the server, the response listener leads
 * to clearLoginState, which turns off auto-login on the stored user row, and that update's
 * listener ends the chat sign-in. The password form hands its three fields to
 * ChangePasswordDialogListener, and changePassword sends only the old and new values as JSON.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.ab.db.storage.AbSqliteStorage;
import com.alibaba.fastjson.JSONObject;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.UpdateManager;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.User;
import com.norbevan.matestrip.db.UserDao;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

/**
 * 设置: change password, clear the image cache, check for an update, feedback, about and logout.
 * PersonFragment starts it on the main activity for result 3001; RESULT_OK means the user left.
 */
public class SystemSettingActivity extends WBaseActivity implements View.OnClickListener {

	/**
	 * Created in initData, so the update row's click depends on initData having run first.
	 */
	private UpdateManager updateManager;

	/**
	 * Server logout. Its listener then clears the local login state.
	 */
	final void logout() {
		String url = "https://api.travelapp.example:443/api/easemob/logout";
		getHttp().stringPost(url, "", new LogoutResponseListener(this));
	}

	/**
	 * Marks the stored user row (keyed by mobile) as not auto-logged-in, so the splash screen no
	 * longer logs it in. The listener then ends the chat sign-in.
	 */
	final void clearLoginState() {
		User user = WApplication.getInstance().getUser();
		user.setAutoLogin(false);
		AbSqliteStorage.getInstance(this).updateData(user, new UserDao(this), new LogoutDataUpdateListener(this));
	}

	final void changePassword(String oldPass, String newPass) {
		String url = "https://api.travelapp.example:443/api/users/password";
		// Two keys, oldPassword and newPassword; the confirmation field is never part of the body.
		JSONObject body = new JSONObject();
		body.put("oldPassword", oldPass);
		body.put("newPassword", newPass);
		getHttp().stringPost(url, body.toJSONString(), new ChangePasswordResponseListener(this));
	}

	private void showChangePasswordDialog() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		WEditView oldView = new WEditView(this, "旧密码", true);
		WEditView newView = new WEditView(this, "新密码", true);
		WEditView confirmView = new WEditView(this, "确认密码", true);
		// The password variation masks the typed characters; all three fields get the same input
		// type.
		oldView.getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newView.getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmView.getEditView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(oldView);
		layout.addView(newView);
		layout.addView(confirmView);
		// The listener receives the three views themselves, so it can read their current text when
		// the dialog reports a button.
		new WDialog(this).show("修改密码", layout, new ChangePasswordDialogListener(this, oldView, newView, confirmView));
	}

	@Override
	protected void initView() {
		// The content layout must be set before the findViewById calls below, or they find no
		// rows.
		setWContentView(R.layout.activity_system_setting);
		getWTitle().setTextTitle("设置");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new SystemSettingBackClickListener(this));
		findViewById(R.id.setting_password).setOnClickListener(this);
		findViewById(R.id.setting_cache).setOnClickListener(this);
		findViewById(R.id.setting_update).setOnClickListener(this);
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.setting_about).setOnClickListener(this);
		findViewById(R.id.setting_logout).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		updateManager = new UpdateManager(this, new SystemSettingUpdateListener(this));
		showMainView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting_password:
				showChangePasswordDialog();
				break;
			case R.id.setting_cache:
				// Nothing is cleared here; clearing happens only through ClearCacheDialogListener
				// once the user answers.
				new WDialog(this).showAsk("清除缓存", "确定要清除图片缓存吗？", new ClearCacheDialogListener(this));
				break;
			case R.id.setting_update:
				updateManager.checkUpdate();
				break;
			case R.id.setting_feedback:
				startActivity(new Intent(this, FeedbackActivity.class));
				break;
			case R.id.setting_about:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.setting_logout:
				// Logout starts only from ActionConfirmListener, after the user confirms this
				// dialog.
				new WDialog(this).showAsk("退出登录", "确定要退出登录吗？", new ActionConfirmListener(this));
				break;
			default:
				break;
		}
	}
}
