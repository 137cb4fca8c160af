/*
 * Applies a date chosen on a WheelMain dialog to SearchActivity's search request. A pickType of 0
 * writes the start time and any other value writes the end time. The matching label is then
 * rewritten in the yyyy年MM月dd日 display form.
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

class DatePickConfirmListener implements WDialog.WDialogClickListener {
	private final SearchActivity activity;
	private final WheelMain wheel;
	private final int pickType;
	DatePickConfirmListener(SearchActivity activity, WheelMain wheel, int pickType) {
		this.activity = activity;
		this.wheel = wheel;
		this.pickType = pickType;
	}

	@Override
	public void doCancel() {

	}

	@Override
	public void doConfirm(WDialog dialog) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			// The wheel reports its text as yyyy-MM-dd. It is parsed here and shown again through
			// the request's getter in the display pattern.
			Date date = format.parse(wheel.getTime());
			if (date != null) {
				if (pickType == 0) {
					activity.searchRequest.setStartTime(date);
					activity.startTimeText.setText(AbDateUtil.getStringByFormat(activity.searchRequest.getStartTime(), "yyyy年MM月dd日"));
				} else {
					activity.searchRequest.setEndTime(date);
					activity.endTimeText.setText(AbDateUtil.getStringByFormat(activity.searchRequest.getEndTime(), "yyyy年MM月dd日"));
				}
				dialog.dismiss();
			} else {
				AbToastUtil.showToast(activity, "日期选择错误");
			}
		} catch (ParseException e) {
			// On a parse error the dialog closes and the request stays unchanged. A null date
			// instead keeps the dialog open behind a toast.
			e.printStackTrace();
			dialog.dismiss();
		}
	}
}
