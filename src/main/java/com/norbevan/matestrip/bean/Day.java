/*
 * Holds a date and an actions string for one day, with plain getters and setters.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;

public class Day 
{
	private Date dateTime; // 日期
	private String actions;

	public Date getDateTime()
	{
		return this.dateTime;
	}

	public void setDateTime(Date dateTime)
	{
		this.dateTime = dateTime;
	}

	public String getActions()
	{
		return this.actions;
	}

	public void setActions(String actions)
	{
		this.actions = actions;
	}
}
