/*
 * Opens the date picker for the search end date, seeded with the date parsed from the end label's
 * yyyy年MM月dd日 text.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class EndDateClickListener implements View.OnClickListener {
	private final SearchActivity activity;
	EndDateClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		try{
			Date date = format.parse(activity.endTimeText.getText().toString().trim());
			// pickType 1 makes DatePickConfirmListener write the end time. If the label fails to
			// parse, no picker opens.
			activity.showDatePicker(1, date);
		}
		catch (ParseException e){
			e.printStackTrace();
		}
	}
}
