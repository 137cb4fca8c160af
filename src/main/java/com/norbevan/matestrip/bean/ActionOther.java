/*
 * Holds one trip entry built on DayBase: title, description, place text, cost, day number, image
 * ids and two avatar strings. Each is exposed through a getter and setter that store and return
 * the value as given.
 */
package com.norbevan.matestrip.bean;

import java.math.BigDecimal;
import java.util.List;

public class ActionOther extends DayBase {
    /**
     * The getter returns this same list, so changes made through it show up here.
     */
    private List<String> imageIds;
    private String avatar;
    /**
     * A wrapper type, so it is null until set.
     */
    private Integer ofDay;
    private String poi;
    /**
     * BigDecimal keeps the cost's decimal digits exactly, unlike a double.
     */
    private BigDecimal cost;
    private String description;
    private String title;
    private Long tripId;
    private String creatorAvatar;

    public String getAvatar() {
        return avatar;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public Integer getOfDay() {
        return ofDay;
    }

    public String getPoi() {
        return poi;
    }

    public String getTitle() {
        return title;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setOfDay(Integer ofDay) {
        this.ofDay = ofDay;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
