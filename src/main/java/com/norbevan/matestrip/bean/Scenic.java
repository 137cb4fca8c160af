/*
 * Holds one sightseeing stop of a trip as plain state: its location, cost, pictures and the day it
 * belongs to. Every getter and setter stores or returns its value with no checks, so any field may
 * be null.
 */
package com.norbevan.matestrip.bean;

import android.provider.MediaStore;

import java.util.List;

public class Scenic extends DayBase {
	private Long tripId;
	private String poi;
	private String title;
	private String description;
	/**
	 * Longitude and latitude are kept as strings, not numbers; nothing in this class parses or
	 * range-checks them, so any text set here is returned unchanged.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Cost is a boxed Float, so an unset cost reads back as null rather than 0; Traffic holds its
	 * cost as a BigDecimal instead.
	 */
	private Float cost;
	private String avatar;// 缩略图
	private String creatorAvatar;
	private Integer ofDay;
	/**
	 * imageIds and images are separate lists; setting one neither fills nor clears the other, and
	 * the setters keep the caller's list reference.
	 */
	private List<String> imageIds;
	private List<MediaStore.Images.Media> images;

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
