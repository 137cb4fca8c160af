/*
 * Base class for trip actions. It keeps its own copies of the DataObject bookkeeping fields, plus
 * an action type and start and end times. Sorting goes by startTime alone, while equals, hashCode
 * and toString use only the eight bookkeeping fields. So two actions with different types or times
 * are equal if their ids, stamps, version and status all match. Subclasses supply getObjectType.
 */
package com.norbevan.matestrip.bean;

import java.io.Serializable;
import java.util.Date;

public abstract class Action extends DataObject implements Serializable, Comparable<Action>{

	protected String actionType;
	/**
	 * These fields share names with DataObject's protected fields and hide them. The overridden
	 * getId, setId, getCreatedAt and setCreatedAt below read and write these fields, not the
	 * inherited ones.
	 */
	protected Long id;
    protected Long tenantId;
    protected Long createdById;
    protected Date createdAt;
    protected Long updatedById;
    protected Date updatedAt;
    protected Integer version;
    protected Integer status;
	protected Date startTime;
	protected Date endTime;
    
    
    @Override
    public Long getId() {
        return this.id;
    }
    @Override
    public void setId(Long id) {
        this.id = id;
    }
    
    public Long getTenantId() {
        return this.tenantId;
    }
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
    public Long getCreatedById() {
        return this.createdById;
    }
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }
    @Override
    public Date getCreatedAt() {
        return this.createdAt;
    }
    @Override
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
    public Long getUpdatedById() {
        return this.updatedById;
    }
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }
    public Date getUpdatedAt() {
        return this.updatedAt;
    }
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
    public Integer getVersion() {
        return this.version;
    }
    public void setVersion(Integer version) {
        this.version = version;
    }
    public Integer getStatus() {
        return this.status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
	@Override
	public abstract ObjectType getObjectType() ;
	
    public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public Date getStartTime() {
    	return startTime;
    }

    public void setStartTime(Date startTime) {
    	this.startTime = startTime;
    }

    public Date getEndTime() {
    	return endTime;
    }

    public void setEndTime(Date endTime) {
    	this.endTime = endTime;
    }

	@Override
	public int compareTo(Action o) {
		// Orders ascending by startTime in milliseconds: 1000 against 2000 gives -1, and equal
		// times give 0. Both actions need a non-null startTime, or getTime throws
		// NullPointerException.
		return startTime.getTime()>o.startTime.getTime()? 1 : (startTime.getTime() == o.startTime.getTime() ? 0: -1) ;
	}

	/**
	 * A subclass can override this to refuse equality with other kinds of Action.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof Action;
	}
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof Action))
			return false;
		Action other = (Action) o;
		// Asks the other object as well, so a subclass that narrows canEqual is never equal to a
		// base Action, even when this side would accept it.
		if (!other.canEqual(this))
			return false;
		Object this$id = getId(), other$id = other.getId();
		// Each field is compared null-safely: two nulls match, but a null against a value does
		// not.
		if (this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		Object this$tenantId = getTenantId(), other$tenantId = other
				.getTenantId();
		if (this$tenantId == null ? other$tenantId != null : !this$tenantId
				.equals(other$tenantId))
			return false;
		Object this$createdById = getCreatedById(), other$createdById = other
				.getCreatedById();
		if (this$createdById == null ? other$createdById != null : !this$createdById
				.equals(other$createdById))
			return false;
		Object this$createdAt = getCreatedAt(), other$createdAt = other
				.getCreatedAt();
		if (this$createdAt == null ? other$createdAt != null : !this$createdAt
				.equals(other$createdAt))
			return false;
		Object this$updatedById = getUpdatedById(), other$updatedById = other
				.getUpdatedById();
		if (this$updatedById == null ? other$updatedById != null : !this$updatedById
				.equals(other$updatedById))
			return false;
		Object this$updatedAt = getUpdatedAt(), other$updatedAt = other
				.getUpdatedAt();
		if (this$updatedAt == null ? other$updatedAt != null : !this$updatedAt
				.equals(other$updatedAt))
			return false;
		Object this$version = getVersion(), other$version = other.getVersion();
		if (this$version == null ? other$version != null : !this$version
				.equals(other$version))
			return false;
		Object this$status = getStatus(), other$status = other.getStatus();
		// The last field's test is the result itself. actionType, startTime, endTime and
		// properties are never compared.
		return this$status == null ? other$status == null : this$status
				.equals(other$status);
	}
	@Override
	public int hashCode() {
		// Mixes the same eight fields that equals compares, so equal actions always hash alike.
		// Each null contributes 0, and every step multiplies by 59 with int overflow wrapping
		// around.
		final int PRIME = 59;
		int result = 1;
		Object $id = getId();
		result = result * PRIME + ($id == null ? 0 : $id.hashCode());
		Object $tenantId = getTenantId();
		result = result * PRIME + ($tenantId == null ? 0 : $tenantId.hashCode());
		Object $createdById = getCreatedById();
		result = result * PRIME + ($createdById == null ? 0 : $createdById.hashCode());
		Object $createdAt = getCreatedAt();
		result = result * PRIME + ($createdAt == null ? 0 : $createdAt.hashCode());
		Object $updatedById = getUpdatedById();
		result = result * PRIME + ($updatedById == null ? 0 : $updatedById.hashCode());
		Object $updatedAt = getUpdatedAt();
		result = result * PRIME + ($updatedAt == null ? 0 : $updatedAt.hashCode());
		Object $version = getVersion();
		result = result * PRIME + ($version == null ? 0 : $version.hashCode());
		Object $status = getStatus();
		return result * PRIME + ($status == null ? 0 : $status.hashCode());
	}
	@Override
	 public String toString() {
		// The text starts with "DataObject(" and leaves out actionType and the start and end
		// times.
		return ("DataObject(id=" + getId()) + ", tenantId=" + getTenantId()
				+ ", createdById=" + getCreatedById() + ", createdAt="
				+ getCreatedAt() + ", updatedById=" + getUpdatedById()
				+ ", updatedAt=" + getUpdatedAt() + ", version=" + getVersion()
				+ ", status=" + getStatus() + ")";
	}
}
