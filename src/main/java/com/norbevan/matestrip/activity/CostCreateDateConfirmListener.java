/*
 * Confirm handler for the wheel date picker on CostCreateActivity. It parses the wheel's text as
 * yyyy-MM-dd. It rejects a date when AbDateUtil.getOffectDay, measured from now, is negative.
 * Otherwise it writes the date into the activity's costItem and the date label, then closes the
 * dialog.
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

class CostCreateDateConfirmListener implements WDialog.WDialogClickListener {

    final CostCreateActivity activity;
    private final WheelMain wheelMain;

    CostCreateDateConfirmListener(CostCreateActivity activity, WheelMain wheelMain) {
        this.activity = activity;
        this.wheelMain = wheelMain;
    }

    @Override
    public void doConfirm(WDialog dialog) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(wheelMain.getTime());
            // A null parse result is handled like an out-of-range date: the toast is shown and the
            // dialog stays open for another pick.
            if (date == null || AbDateUtil.getOffectDay(System.currentTimeMillis(), date.getTime()) < 0) {
                AbToastUtil.showToast(activity, "请选择今天以前的日期");
                return;
            }
            activity.costItem.setBillTime(date);
            activity.dateView.setText(activity.costItem.getBillTime() != null ? AbDateUtil.getStringByFormat(activity.costItem.getBillTime(), "yyyy-MM-dd") : AbDateUtil.getStringByFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
            dialog.dismiss();
        } catch (ParseException e) {
            // An unparseable wheel value leaves costItem unchanged, but the dialog still closes.
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    @Override
    public void doCancel() {

    }
}
