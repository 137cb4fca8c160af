/*
 * One food entry of a trip: text, place, cost, day, images and avatars. It inherits start time,
 * end time and the ObjectType field from DayBase. Every accessor only reads or writes its field,
 * and no value is checked or derived.
 */
package com.norbevan.matestrip.bean;

import android.provider.MediaStore;

import java.util.List;

public class Food extends DayBase{
    private String title;
    private String description;
    /**
     * poi, latitude and longitude are all Strings, and nothing here parses or range-checks the
     * coordinates.
     */
    private String poi;
    private String latitude;
    private String longitude;
    private Integer ofDay;
    /**
     * cost is a boxed Float and stays null until set, so unboxing it for arithmetic without a null
     * check throws NullPointerException.
     */
    private Float cost;
    private Long tripId;
    private String creatorAvatar;
    /**
     * images holds Android MediaStore.Images.Media objects while imageIds holds String ids. The
     * two lists are set separately and nothing keeps them in step.
     */
    private List<MediaStore.Images.Media> images;
    private List<String> imageIds;
    /**
     * avatar and creatorAvatar are separate fields with separate accessors.
     */
    private String avatar;


    public String getAvatar() {
		return avatar;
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
	 * Returns the stored list itself, so changes made through it show up in this object.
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
