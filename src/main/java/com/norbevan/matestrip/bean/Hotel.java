/*
 * One hotel entry of a trip. It adds a name and check-in and check-out times to the same set of
 * fields Food has, and inherits start time, end time and ObjectType from DayBase. Every accessor
 * only reads or writes its field.
 */
package com.norbevan.matestrip.bean;

import android.provider.MediaStore;

import java.util.Date;
import java.util.List;

public class Hotel extends DayBase {
    /**
     * title and name are two distinct Strings with their own accessors.
     */
    private String title;
    private String name;
    private String description;
    private String poi;
    private String latitude;
    private String longitude;
    /**
     * cost and ofDay are boxed, so they stay null until set, and unboxing either while null throws
     * NullPointerException.
     */
    private Float cost;
    private Integer ofDay;
    private Long tripId;
    /**
     * checkinTime and checkoutTime are separate from the inherited startTime and endTime. Setting
     * one pair leaves the other unchanged, and no order between any of these dates is checked.
     */
    private Date checkinTime;
    private Date checkoutTime;
    private String creatorAvatar;
    /**
     * images and imageIds are independent lists, and nothing here keeps their sizes or order
     * matched.
     */
    private List<MediaStore.Images.Media> images;
    private List<String> imageIds;
    private String avatar;


    public String getAvatar() {
		return avatar;
	}

	public Date getCheckinTime() {
		return checkinTime;
	}

	public Date getCheckoutTime() {
		return checkoutTime;
	}

	public Float getCost() {
		return cost;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the stored list reference, so a caller that changes it changes this hotel's list.
	 */
	public List<String> getImageIds() {
		return imageIds;
	}

	public List<MediaStore.Images.Media> getImages() {
		return images;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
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

	public void setCheckinTime(Date checkinTime) {
		this.checkinTime = checkinTime;
	}

	public void setCheckoutTime(Date checkoutTime) {
		this.checkoutTime = checkoutTime;
	}

	public void setCost(Float cost) {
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

	public void setImages(List<MediaStore.Images.Media> images) {
		this.images = images;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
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
