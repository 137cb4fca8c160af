/*
 * Base class for Food and Hotel. It gives each a start time, an end time and a public Integer
 * field named ObjectType, which can be read directly or through its accessors.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;

public class DayBase
{
    public Integer ObjectType;
    private Date endTime;
    private Date startTime;

    public Date getEndTime() {
		return endTime;
	}

	public Integer getObjectType() {
		return ObjectType;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setObjectType(Integer objectType) {
		ObjectType = objectType;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
}
