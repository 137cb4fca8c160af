/*
 * Represents a group trip with its schedule, enrollment limits, costs, themes, regions, images and
 * viewer-specific flags such as favorite and joined state. It extends DataObject, overriding the
 * id accessors and reporting MatestripType.TRIP as its object type. It also nests the PROCESS
 * stage list and the small theme type used in tripTypes. Apart from PROCESS.indexs, every method
 * just stores or returns a field, so keeping related fields consistent is left to callers.
 */
package com.norbevan.matestrip.bean;

import android.provider.MediaStore;

import java.util.Date;
import java.util.List;

public class Trip extends DataObject {
	/**
	 * The constants run in order from DRAFT to COMPLETED, and their positions are what indexs
	 * returns, so reordering or inserting a constant shifts every index after it.
	 */
	public static enum PROCESS {
		DRAFT, SUBMITTED, REJECTED, ENROLLING, ENROLLINGOVER, TRACELLING, RATING, COMPLETED;

		/**
		 * Builds an array of boxed indexes 0..n-1, one per constant, by walking values() in
		 * declaration order. With the eight constants here the result is {0, 1, 2, 3, 4, 5, 6, 7},
		 * so REJECTED maps to 2 and COMPLETED to 7. A new array is created on every call.
		 */
		public static Integer[] indexs() {
			PROCESS[] values = PROCESS.values();
			Integer[] is = new Integer[values.length];
			for (int i = 0; i < values.length; i++) {
				is[i] = i;
			}
			return is;
		}
	}

	/**
	 * Non-static inner class: each instance is tied to an enclosing Trip and is created as
	 * trip.new type(), so reflective construction without an outer instance cannot use a plain
	 * no-argument constructor.
	 */
	public class type {
		private String name;
		private String icon;

		public String getIcon() {
			return icon;
		}

		public String getName() {
			return name;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	private static final long serialVersionUID = 1L;
	private Long id;
	private String title;// 标题
	private String description;// 说明
	private String typeOfTrip;// 行程主题
	private String place;// 行程地点
	/**
	 * Boxed fields such as memberLimit, cost and enrollNumber read back as null when unset, while
	 * primitive fields like createdById, groupId and enrollStatus read 0 or false.
	 */
	private Integer memberLimit;// 成员数量限制
	private boolean hasBill;// 费用明细
	private Float cost;// 费用预算
	private boolean hasContact;// 联系方式是否公开
	private Integer enrollNumber;// 报名人数
	private String otherLimit;// 其他限制
	private long createdById;// 创建人id
	private String creatorAvatar;// 创建人头像
	private long groupId;// 组id
	private Date startTime;// 开始时间
	private Date endTime;// 结束时间
	private Date enrollEndTime;// 报名截止时间
	private String startCity;// 起始城市
	private Integer difficultyStar;// 难度星级
	private Integer stengthStar;// 强度星级
	private Integer ageLimit;// 年龄限制
	private Boolean genderLimit;// 性别限制
	/**
	 * process is an Integer, not a PROCESS value; nothing in this class converts between the two
	 * or checks the range.
	 */
	private Integer process;
	private int operation;
	private Boolean isFavorite;//是否收藏
	private Integer visitNum;//访问量数量
	private Integer accommodation;//住宿
	private Integer favoriteNumber;// 收藏的数量
	private String avatar;// 封面
	/**
	 * Elements are instances of the inner type class, each holding a name and an icon.
	 */
	private List<type> tripTypes;// 行程主题（可以选多种）
	private String createdByName;// 创建人名称
	private int enrollStatus;// 报名状态
	private boolean hasJoinGroup;// 是否加入过此团
	/**
	 * regionIds and regions, like typeIds and tripTypes and imageIds and images, are separate
	 * fields: setting one never fills or clears its partner, and the setters keep the caller's
	 * list reference.
	 */
	private List<Integer> regionIds;
	private List<Integer> typeIds;
	private List<String> imageIds;
	private List<MediaStore.Images.Media> images;
	private List<Region> regions;
	private List<Hotel> actions;


	public Integer getAccommodation() {
		return accommodation;
	}

	public List<Hotel> getActions() {
		return actions;
	}

	public Integer getAgeLimit() {
		return ageLimit;
	}

	public String getAvatar() {
		return avatar;
	}

	public Float getCost() {
		return cost;
	}
	public long getCreatedById() {
		return createdById;
	}
	public String getCreatedByName() {
		return createdByName;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDifficultyStar() {
		return difficultyStar;
	}

	public Date getEndTime() {
		return endTime;
	}

	public Date getEnrollEndTime() {
		return enrollEndTime;
	}

	public Integer getEnrollNumber() {
		return enrollNumber;
	}

	public int getEnrollStatus() {
		return enrollStatus;
	}

	public Integer getFavoriteNumber() {
		return favoriteNumber;
	}

	public Boolean getGenderLimit() {
		return genderLimit;
	}

	public long getGroupId() {
		return groupId;
	}

	/**
	 * These boolean getters use the get prefix rather than is, so JavaBeans-based tools see
	 * properties named hasBill, hasContact and hasJoinGroup.
	 */
	public boolean getHasBill() {
		return hasBill;
	}

	public boolean getHasContact() {
		return hasContact;
	}

	public boolean getHasJoinGroup() {
		return hasJoinGroup;
	}

	/**
	 * Overrides the DataObject id accessor to return this class's own boxed id, so an id that was
	 * never set reads back as null.
	 */
	@Override
	public Long getId() {
		return id;
	}

	public List<String> getImageIds() {
		return imageIds;
	}

	public List<MediaStore.Images.Media> getImages() {
		return images;
	}

	public Boolean getIsFavorite() {
		return isFavorite;
	}

	public Integer getMemberLimit() {
		return memberLimit;
	}

	@Override
	public ObjectType getObjectType() {
		return MatestripType.TRIP;
	}

	public int getOperation() {
		return operation;
	}

	public String getOtherLimit() {
		return otherLimit;
	}

	public String getPlace() {
		return place;
	}

	public Integer getProcess() {
		return process;
	}

	public List<Integer> getRegionIds() {
		return regionIds;
	}

	public List<Region> getRegions() {
		return regions;
	}

	public String getStartCity() {
		return startCity;
	}

	public Date getStartTime() {
		return startTime;
	}

	/**
	 * status is not declared in Trip, so this getter and setStatus read and write the field
	 * inherited from DataObject.
	 */
	public int getStatus() {
		return status;
	}

	public Integer getStengthStar() {
		return stengthStar;
	}

	public String getTitle() {
		return title;
	}

	public List<type> getTripTypes() {
		return tripTypes;
	}

	public List<Integer> getTypeIds() {
		return typeIds;
	}

	public String getTypeOfTrip() {
		return typeOfTrip;
	}

	public Integer getVisitNum() {
		return visitNum;
	}

	public void setAccommodation(Integer accommodation) {
		this.accommodation = accommodation;
	}

	public void setActions(List<Hotel> actions) {
		this.actions = actions;
	}

	public void setAgeLimit(Integer ageLimit) {
		this.ageLimit = ageLimit;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCost(Float cost) {
		this.cost = cost;
	}

	/**
	 * Takes a boxed Long but stores it in a primitive long, so passing null throws a
	 * NullPointerException on unboxing; getCreatedById returns the primitive.
	 */
	public void setCreatedById(Long createdById) {
		this.createdById = createdById;
	}



	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public void setCreatorAvatar(String creatorAvatar) {
		this.creatorAvatar = creatorAvatar;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDifficultyStar(Integer difficultyStar) {
		this.difficultyStar = difficultyStar;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setEnrollEndTime(Date enrollEndTime) {
		this.enrollEndTime = enrollEndTime;
	}

	public void setEnrollNumber(Integer enrollNumber) {
		this.enrollNumber = enrollNumber;
	}

	public void setEnrollStatus(int enrollStatus) {
		this.enrollStatus = enrollStatus;
	}

	public void setFavoriteNumber(Integer favoriteNumber) {
		this.favoriteNumber = favoriteNumber;
	}

	public void setGenderLimit(Boolean genderLimit) {
		this.genderLimit = genderLimit;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public void setHasBill(boolean hasBill) {
		this.hasBill = hasBill;
	}

	public void setHasContact(boolean hasContact) {
		this.hasContact = hasContact;
	}

	public void setHasJoinGroup(boolean hasJoinGroup) {
		this.hasJoinGroup = hasJoinGroup;
	}

	/**
	 * Paired with getId, this overrides the DataObject setter and writes only this class's id
	 * field.
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public void setImageIds(List<String> imageIds) {
		this.imageIds = imageIds;
	}

	public void setImages(List<MediaStore.Images.Media> images) {
		this.images = images;
	}

	public void setIsFavorite(Boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public void setMemberLimit(Integer memberLimit) {
		this.memberLimit = memberLimit;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public void setOtherLimit(String otherLimit) {
		this.otherLimit = otherLimit;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setProcess(Integer process) {
		this.process = process;
	}

	public void setRegionIds(List<Integer> regionIds) {
		this.regionIds = regionIds;
	}

	public void setRegions(List<Region> regions) {
		this.regions = regions;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStengthStar(Integer stengthStar) {
		this.stengthStar = stengthStar;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTripTypes(List<type> tripTypes) {
		this.tripTypes = tripTypes;
	}

	public void setTypeIds(List<Integer> typeIds) {
		this.typeIds = typeIds;
	}

	public void setTypeOfTrip(String typeOfTrip) {
		this.typeOfTrip = typeOfTrip;
	}

	public void setVisitNum(Integer visitNum) {
		this.visitNum = visitNum;
	}

	public Integer test() {
		return 1;
	}
}
