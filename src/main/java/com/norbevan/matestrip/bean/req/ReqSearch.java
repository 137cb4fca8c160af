/*
 * Carries the search filters a client sends: free text, a departure city, a date window from
 * startTime to endTime, and a list of travel-type codes. Every field starts null and has only
 * plain accessors, so any filter left unset reaches the receiver as null.
 */
package com.norbevan.matestrip.bean.req;

import java.util.Date;
import java.util.List;

/**
 * @description: 搜索条件
 *
 */
public class ReqSearch {
    /**
     * The free-text query is stored exactly as given, with no trimming or validation.
     */
    private String text;

    /**
     * FROM
     * 
     * @type String
     */
    private String startCity;

    /**
     * FROM
     * 
     * @type Date
     */
    private Date startTime;

    /**
     * TO
     * 
     * @type Date
     */
    private Date endTime;

    /**
     * 出行类型
     * 
     * @type List
     */
    private List<Integer> type;

    public Date getEndTime() {
        return endTime;
    }

    public String getStartCity() {
        return startCity;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    public List<Integer> getType() {
        return type;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The caller's list is kept by reference, not copied, so later changes to that list show
     * through getType.
     */
    public void setType(List<Integer> type) {
        this.type = type;
    }

}
