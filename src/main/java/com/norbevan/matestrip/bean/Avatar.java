/*
 * Carries one person's avatar string, names and account id, plus an isChecked selection flag, with
 * getters and setters only.
 */
package com.norbevan.matestrip.bean;

public class Avatar {
	private String avatar;
	private boolean isChecked;
	private String username;
	/**
	 * A plain int, unlike the ObjectType returned by DataObject subclasses. It is 0 until set.
	 */
	private int objectType;
	/**
	 * Primitive, so an unset account reads as 0 rather than null.
	 */
	private long accountId;
	private String nickname;
	
	public String getAvatar() {
		return avatar;
	}
	public boolean isChecked() {
		return isChecked;
	}
	
	public String getUsername() {
		return username;
	}
	public int getObjectType() {
		return objectType;
	}
	public long getAccountId() {
		return accountId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	
}
