/*
 * Describes one companion on a trip: identity and contact details, enrollment and payment status,
 * permission flags and a group id. It also has select and edit flags that are not sent with the
 * data fields. getObjectType returns null rather than an ObjectType.
 */
package com.norbevan.matestrip.bean;

/**
 * 行程联系人
 */
public class Contact extends DataObject {

	private Long tripId;
	/**
	 * Shares its name with DataObject's protected createdById and hides it, so code in this class
	 * sees only this field.
	 */
	private Long createdById; // 同行人所属的帐号ID
	private String qualifiedName; // 真实姓名
	private String tel;
	private String contactAddr;
	private String identityId; // 身份证号码
	private Integer enrollStatus; // 报名状态
	private Long orderId;
	/**
	 * These Boolean wrappers can be null, and unboxing a null one in a condition throws
	 * NullPointerException. Compare with Boolean.TRUE to treat null as false.
	 */
	private Boolean payAble; // 是否可付款
	private Boolean joinAble; // 是否可加入
	private Boolean deletable; // 是否可删除
	private String reason; // 拒绝原因
	private Integer payStatus;
	/**
	 * An Integer flag per its comment, 1 when ticked and 0 when not. It is null until set.
	 */
	private Integer safe; // 安全协议 1已勾选 0未勾选
	private Long group; // 团ID
	
	/**
	 * Primitive flags that default to false, read through get-prefixed getters rather than is.
	 */
	private boolean select;
	private boolean edit;

	@Override
	public ObjectType getObjectType() {
		// Returns null, so any caller using the type must handle its absence.
		return null;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public Long getCreatedById() {
		return createdById;
	}

	public void setCreatedById(Long createdById) {
		this.createdById = createdById;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getContactAddr() {
		return contactAddr;
	}

	public void setContactAddr(String contactAddr) {
		this.contactAddr = contactAddr;
	}

	public String getIdentityId() {
		return identityId;
	}

	public void setIdentityId(String identityId) {
		this.identityId = identityId;
	}

	public Integer getEnrollStatus() {
		return enrollStatus;
	}

	public void setEnrollStatus(Integer enrollStatus) {
		this.enrollStatus = enrollStatus;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Boolean getPayAble() {
		return payAble;
	}

	public void setPayAble(Boolean payAble) {
		this.payAble = payAble;
	}

	public Boolean getJoinAble() {
		return joinAble;
	}

	public void setJoinAble(Boolean joinAble) {
		this.joinAble = joinAble;
	}

	public Boolean getDeletable() {
		return deletable;
	}

	public void setDeletable(Boolean deletable) {
		this.deletable = deletable;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public Integer getSafe() {
		return safe;
	}

	public void setSafe(Integer safe) {
		this.safe = safe;
	}

	public Long getGroup() {
		return group;
	}

	public void setGroup(Long group) {
		this.group = group;
	}

	public boolean getEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	/**
	 * 角色
	 */
	public enum ROLE {
		/**
		 * Declaration order gives TRIP_LEADER ordinal 0 and TRIP_ATTENDEE ordinal 1, matching the
		 * numbers in the comments. Reordering the constants would change those ordinals.
		 */
		TRIP_LEADER, // 0 领队
		TRIP_ATTENDEE; // 1 行程参与人
	}
}
