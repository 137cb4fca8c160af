/*
 * Checks the three password fields of a change-password dialog when it is confirmed. Only if every
 * check passes does it ask the settings activity to change the password and close the dialog. Each
 * failed check shows one toast and leaves the dialog open for correction.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

class ChangePasswordDialogListener implements WDialog.WDialogClickListener
{
	final SystemSettingActivity activity;
	private final WEditView oldPasswordView;
	private final WEditView newPasswordView;
	private final WEditView confirmPasswordView;

	ChangePasswordDialogListener(SystemSettingActivity activity, WEditView oldPasswordView, WEditView newPasswordView, WEditView confirmPasswordView)
	{
		this.activity = activity;
		this.oldPasswordView = oldPasswordView;
		this.newPasswordView = newPasswordView;
		this.confirmPasswordView = confirmPasswordView;
	}

	@Override
	public void doCancel()
	{
		//skip
	}

	@Override
	public void doConfirm(WDialog dialog)
	{
		// All three values are trimmed, so surrounding spaces never count toward the length or the
		// match check.
		String oldPass = oldPasswordView.getText().toString().trim();
		String newPass = newPasswordView.getText().toString().trim();
		String confirm = confirmPasswordView.getText().toString().trim();
		if (AbStrUtil.isEmpty(oldPass))
		{
			AbToastUtil.showToast(activity, "请输入旧密码");
		}
		else if (AbStrUtil.isEmpty(newPass) || AbStrUtil.isEmpty(confirm))
		{
			AbToastUtil.showToast(activity, "密码不能为空");
		}
		else if (!newPass.equals(confirm))
		{
			AbToastUtil.showToast(activity, "新密码两次输入不一致，请重新输入");
		}
		else
		{
			// The length check on the trimmed new password includes both ends: 6 or 18 characters
			// pass, while 5 or 19 show the range toast.
			if (newPass.length() >= 6 && newPass.length() <= 18)
			{
				activity.changePassword(oldPass, newPass);
				dialog.dismiss();
			}
			else
			{
				AbToastUtil.showToast(activity, "密码为6~18个字符");
			}
		}
	}
}
