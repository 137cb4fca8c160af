/*
 * Summary of one past trip: avatar, title, time spent, start time and credit, under a numeric id.
 * spendTime, credit and id are primitives, so an unset one reads 0 and never null, while avatar,
 * title and startTime read null.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;

public class HistoryTrip {
	private String avatar;
    private String title;
    private int spendTime;
    private Date startTime;
    private int credit;
	private long id;
	public String getAvatar() {
		return avatar;
	}
	public int getCredit() {
		return credit;
	}
	public long getId() {
		return id;
	}
	public int getSpendTime() {
		return spendTime;
	}
	public Date getStartTime() {
		return startTime;
	}
	public String getTitle() {
		return title;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCredit(int credit) {
		this.credit = credit;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setSpendTime(int spendTime) {
		this.spendTime = spendTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
