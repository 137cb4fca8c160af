/*
 * Reads the date chosen on the wheel when the birthday dialog is confirmed, stores it on the
 * activity's profile and shows it in the birthday label; cancel does nothing.
 */
package com.norbevan.matestrip.activity;

import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.wheel.WheelMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class BirthdayWheelDialogListener implements WDialog.WDialogClickListener {
    final UserSettingActivity activity;
    private final WheelMain wheel;

    BirthdayWheelDialogListener(UserSettingActivity activity, WheelMain wheelMain) {
        this.activity = activity;
        wheel = wheelMain;
    }


    public void doConfirm(WDialog wDialog) {
        // The wheel's time string is parsed as yyyy-MM-dd, the same pattern used to show it in the
        // label.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        try {
            Date date = simpleDateFormat.parse(wheel.getTime());
            // The date is accepted only when AbDateUtil.getOffectDay from now to the chosen date
            // is zero or more; otherwise the dialog stays open and a toast is shown.
            if (date != null && AbDateUtil.getOffectDay(System.currentTimeMillis(), date.getTime()) >= 0) {
                activity.profile.setBirthday(date);
                activity.birthdayStateView.setText(AbDateUtil.getStringByFormat(activity.profile.getBirthday(), "yyyy-MM-dd"));
                wDialog.dismiss();
            } else {
                AbToastUtil.showToast(activity, "日期选择错误");
            }
        } catch (ParseException e) {
            // An unparsable wheel value closes the dialog and leaves the stored birthday
            // unchanged.
            e.printStackTrace();
            wDialog.dismiss();
        }
    }

    public void doCancel() {

    }
}
