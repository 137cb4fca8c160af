package com.norbevan.matestrip.view.wheel;

import android.view.View;
import android.widget.NumberPicker;

import com.norbevan.matestrip.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels inside layout/view_timepicker. The day wheel follows the length of
 * the chosen month.
 */
public class WheelMain implements NumberPicker.OnValueChangeListener {
	/** Set by callers from ScreenInfo; the framework wheels size themselves. */
	public int screenheight;
	private final NumberPicker yearWheel;
	private final NumberPicker monthWheel;
	private final NumberPicker dayWheel;

	/**
	 * hasTime is false at every caller: only the date wheels exist.
	 */
	public WheelMain(View view, boolean hasTime) {
		yearWheel = (NumberPicker) view.findViewById(R.id.year);
		monthWheel = (NumberPicker) view.findViewById(R.id.month);
		dayWheel = (NumberPicker) view.findViewById(R.id.day);
	}

	/**
	 * month is zero-based, as Calendar gives it.
	 */
	public void initDateTimePicker(int year, int month, int day) {
		yearWheel.setMinValue(1900);
		yearWheel.setMaxValue(2100);
		yearWheel.setValue(year);
		monthWheel.setMinValue(1);
		monthWheel.setMaxValue(12);
		monthWheel.setValue(month + 1);
		dayWheel.setMinValue(1);
		updateDays();
		dayWheel.setValue(day);
		yearWheel.setOnValueChangedListener(this);
		monthWheel.setOnValueChangedListener(this);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		updateDays();
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * The chosen date as yyyy-MM-dd. A day past the month's end is first pulled back to it.
	 */
	public String getTime() {
		updateDays();
		return String.format(Locale.CHINA, "%04d-%02d-%02d", yearWheel.getValue(),
				monthWheel.getValue(), dayWheel.getValue());
	}
}
