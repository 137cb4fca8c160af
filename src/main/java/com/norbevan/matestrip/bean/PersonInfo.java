/*
 * Short public profile of one account: id, display name, auth, avatar, gender, mood and level. The
 * numeric fields are primitives, so an unset one reads 0, while avatar, displayName and mood read
 * null.
 */
package com.norbevan.matestrip.bean;

public class PersonInfo {
	/**
	 * This is a primitive long and cannot be null, so it reads 0 until setAccountId is called.
	 */
	private long accountId;
	private String displayName;
	private int auth;
	private String avatar;
	private int gender;
	private String mood;
	private int level;

	public long getAccountId() {
		return accountId;
	}

	public int getAuth() {
		return auth;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getGender() {
		return gender;
	}

	public int getLevel() {
		return level;
	}

	public String getMood() {
		return mood;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setAuth(int auth) {
		this.auth = auth;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

}
