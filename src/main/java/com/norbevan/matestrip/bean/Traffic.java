/*
 * Describes one transport leg of a trip day: its start and end points with coordinates, a
 * transport number, cost, images and transport type. The outer class and the nested TrafficType
 * are plain holders whose setters store their arguments as given.
 */
package com.norbevan.matestrip.bean;

import android.provider.MediaStore;

import java.math.BigDecimal;
import java.util.List;

public class Traffic extends DayBase {

	private Long tripId;
	private Integer ofDay;
	/**
	 * Each end of the leg has its own point name and string coordinates, and the start and end
	 * triples are set independently; nothing checks that both ends are filled.
	 */
	private String startPoi;
	private String startLongitude;
	private String startLatitude;
	private String endPoi;
	private String endLongitude;
	private String endLatitude;
	private String trafficNo;
	private String title;
	private String description;
	private String avatar;
	private String creatorAvatar;
	/**
	 * Cost uses BigDecimal here, unlike the Float in Scenic, so amounts keep their exact decimal
	 * digits; null means unset.
	 */
	private BigDecimal cost;
	/**
	 * trafficTypeId and trafficType are stored separately and neither setter updates the other, so
	 * a caller that changes one must keep the id and the object in step.
	 */
	private Integer trafficTypeId;
	private TrafficType trafficType;
	private List<String> imageIds;
	private List<MediaStore.Images.Media> images;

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

	public String getEndLatitude() {
		return endLatitude;
	}

	public String getEndLongitude() {
		return endLongitude;
	}

	public String getEndPoi() {
		return endPoi;
	}

	public List<String> getImageIds() {
		return imageIds;
	}

	public List<MediaStore.Images.Media> getImages() {
		return images;
	}

	public Integer getOfDay() {
		return ofDay;
	}

	public String getStartLatitude() {
		return startLatitude;
	}

	public String getStartLongitude() {
		return startLongitude;
	}

	public String getStartPoi() {
		return startPoi;
	}

	public String getTitle() {
		return title;
	}

	public String getTrafficNo() {
		return trafficNo;
	}

	public TrafficType getTrafficType() {
		return trafficType;
	}

	public Integer getTrafficTypeId() {
		return trafficTypeId;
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

	public void setEndLatitude(String endLatitude) {
		this.endLatitude = endLatitude;
	}

	public void setEndLongitude(String endLongitude) {
		this.endLongitude = endLongitude;
	}

	public void setEndPoi(String endPoi) {
		this.endPoi = endPoi;
	}

	public void setImageIds(List<String> imageIds) {
		this.imageIds = imageIds;
	}

	public void setImages(List<MediaStore.Images.Media> images) {
		this.images = images;
	}

	public void setOfDay(Integer ofDay) {
		this.ofDay = ofDay;
	}

	public void setStartLatitude(String startLatitude) {
		this.startLatitude = startLatitude;
	}

	public void setStartLongitude(String startLongitude) {
		this.startLongitude = startLongitude;
	}

	public void setStartPoi(String startPoi) {
		this.startPoi = startPoi;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrafficNo(String trafficNo) {
		this.trafficNo = trafficNo;
	}

	public void setTrafficType(TrafficType trafficType) {
		this.trafficType = trafficType;
	}

	public void setTrafficTypeId(Integer trafficTypeId) {
		this.trafficTypeId = trafficTypeId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	/**
	 * TrafficType is a non-static inner class, so every instance needs an enclosing Traffic and is
	 * created as traffic.new TrafficType(). Its only constructor takes that outer instance as a
	 * hidden parameter, so a reflective no-argument constructor call cannot build it.
	 */
	public class TrafficType extends DataObject {
		private String name;
		private String icon;

		public String getIcon() {
			return icon;
		}

		public String getName() {
			return name;
		}

		@Override
		public ObjectType getObjectType() {
			return null;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setName(String name) {
			this.name = name;
		}

	}
}
