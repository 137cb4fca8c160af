/*
 * Holds one app update record: its id, title, version number, update link, a maximum version, a
 * description, and integer version, system and status codes.
 */
package com.norbevan.matestrip.bean;

public class UpdateRes {
	private long id;
	private String title;
	/**
	 * versionNo and updateMaxVersion are kept as strings; nothing here parses or compares them, so
	 * any version ordering must be done by the caller.
	 */
	private String versionNo;
	private String updateUrl;
	private String updateMaxVersion;
	private String description;
	/**
	 * versionType, systemType and status are plain ints with no named values in this class, and
	 * they read 0 when never set.
	 */
	private int versionType;
	private int systemType;
	private int status;

	public String getDescription() {
		return description;
	}

	public long getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public int getSystemType() {
		return systemType;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateMaxVersion() {
		return updateMaxVersion;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public int getVersionType() {
		return versionType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateMaxVersion(String updateMaxVersion) {
		this.updateMaxVersion = updateMaxVersion;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public void setVersionType(int versionType) {
		this.versionType = versionType;
	}

}
