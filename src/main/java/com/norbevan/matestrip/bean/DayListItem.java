/*
 * A row in a day list. isTitle marks a heading row, title_name holds heading text, dayBase holds
 * an entry and index holds a position. Nothing here links the flag to which field is filled.
 */
package com.norbevan.matestrip.bean;

public class DayListItem {
	private boolean isTitle;

	private DayBase dayBase;

	private String title_name;
	
	private int index;

	public DayBase getDayBase() {
		return dayBase;
	}

	public int getIndex() {
		return index;
	}

	public String getTitle_name() {
		return title_name;
	}

	public boolean isTitle() {
		return isTitle;
	}

	public void setDayBase(DayBase dayBase) {
		this.dayBase = dayBase;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Sets the isTitle flag only and leaves title_name unchanged.
	 */
	public void setTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}

	public void setTitle_name(String title_name) {
		this.title_name = title_name;
	}
}
