/*
 * Checks the ID number typed into the dialog and stores it on the profile; when a birthday can be
 * read from the ID, it fills in the birthday too.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbDateUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.util.IdCardUtils;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.WEditView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class IdCardDialogListener implements WDialog.WDialogClickListener {
    final UserSettingActivity activity;
    private final WEditView idInput;

    IdCardDialogListener(UserSettingActivity activity, WEditView idInput) {
        this.activity = activity;
        this.idInput = idInput;
    }

    public void doConfirm(WDialog wDialog) {

        // Surrounding spaces are trimmed before validation, so they are never stored.
        String text = idInput.getText().toString().trim();

        if (IdCardUtils.isIdCard(text)) {
            // The ID and its label are set before the birthday step, so they stay set even on the
            // empty-birthday branch below.
            activity.profile.setNationalId(text);
            activity.cardIdStateView.setText(activity.profile.getNationalId());
            String bir = IdCardUtils.getBirthdayFromId(text);

            Date date = null;
            if (!AbStrUtil.isEmpty(bir)) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    // A parse failure leaves date null, which skips the birthday update but still
                    // closes the dialog.
                    date = simpleDateFormat.parse(bir);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null) {
                    // The birthday is taken only when AbDateUtil.getOffectDay from now to it is
                    // zero or more, the same rule the birthday wheel dialog uses.
                    if (AbDateUtil.getOffectDay(System.currentTimeMillis(), date.getTime()) >= 0) {
                        activity.profile.setBirthday(date);
                        activity.birthdayStateView.setText(AbDateUtil.getStringByFormat(activity.profile.getBirthday(), "yyyy-MM-dd"));
                    }
                }

                wDialog.dismiss();
            } else {
                AbToastUtil.showToast(activity, "请输入身份证号");
            }
        } else {
            AbToastUtil.showToast(activity, "请输入合法的身份证号");
        }
    }

    public void doCancel() {

    }
}
