/*
 * Holds the profile summary shown for a user: a user name, an authentication marker, an avatar, a
 * level, and counts of favorites, templates and trips. Each field is read and written only through
 * a plain getter and setter.
 */
package com.norbevan.matestrip.bean;

public class UserCenter
{
    /** 用户名 */
	private String userName;
    /** 用户认证标识 */
	private Integer auth;
    private String avatar;
    /**
     * Level and the three counts are boxed Integers that stay null until they are set, so code
     * that unboxes them for arithmetic or display must check for null first.
     */
    private Integer level;
    private Integer numberOfFavorite;
    private Integer numberOfTemplate;
    private Integer numberOfTrip;

	public Integer getAuth() {
		return auth;
	}

	public String getAvatar() {
		return avatar;
	}

	public Integer getLevel() {
		return level;
	}

	public Integer getNumberOfFavorite() {
		return numberOfFavorite;
	}
    
    public Integer getNumberOfTemplate() {
		return numberOfTemplate;
	}

	public Integer getNumberOfTrip() {
		return numberOfTrip;
	}

	public String getUserName() {
		return userName;
	}

	public void setAuth(Integer auth) {
		this.auth = auth;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setNumberOfFavorite(Integer numberOfFavorite) {
		this.numberOfFavorite = numberOfFavorite;
	}

	public void setNumberOfTemplate(Integer numberOfTemplate) {
		this.numberOfTemplate = numberOfTemplate;
	}

	public void setNumberOfTrip(Integer numberOfTrip) {
		this.numberOfTrip = numberOfTrip;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
    
    
}
