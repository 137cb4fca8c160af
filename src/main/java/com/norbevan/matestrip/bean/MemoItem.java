/*
 * One memo event on a trip: event text and status, with tenant, creator, updater and version
 * fields. Every accessor only reads or writes its field.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;

public class MemoItem {
	private Date createAt;
	private Long createdById;
	private String event;
	private Long id;
	/**
	 * status is a primitive int and reads 0 if never set, while the Long and Date fields read
	 * null.
	 */
	private int status;
	private Long tenantId;
	private Long tripId;
	/**
	 * updateAt and updatedAt are separate Date fields with separate accessors, and setting one
	 * leaves the other as it was.
	 */
	private Date updateAt;
	private Long updateById;
	private Date updatedAt;
	/**
	 * This is a boxed Long that is only stored; nothing here increments or compares it.
	 */
	private Long version;


	public Date getCreateAt() {
		return createAt;
	}

	public Long getCreatedById() {
		return createdById;
	}

	public String getEvent() {
		return event;
	}

	public Long getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public Long getTenantId() {
		return tenantId;
	}

	public Long getTripId() {
		return tripId;
	}

	public Date getUpdateAt() {
		return updateAt;
	}

	public Long getUpdateById() {
		return updateById;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public Long getVersion() {
		return version;
	}


	public void setCreateAt(Date createAt) {
		this.createAt = createAt;
	}

	public void setCreatedById(Long createdById) {
		this.createdById = createdById;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public void setUpdateAt(Date updateAt) {
		this.updateAt = updateAt;
	}

	public void setUpdateById(Long updateById) {
		this.updateById = updateById;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

}
