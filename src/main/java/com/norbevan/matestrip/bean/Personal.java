/*
 * Full profile of one person: identity, contacts, social accounts, emergency contact, status and
 * audit fields, plus a free-form properties map and a list of image ids. Every accessor only reads
 * or writes its field, with no check or conversion.
 */
package com.norbevan.matestrip.bean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Personal {
    /**
     * The int and long fields are primitives, so each reads 0 when unset and can never be null.
     * The String, Date, Map and List fields read null instead.
     */
    private long id;
    /**
     * objectType is a primitive int here, while DayBase keeps its ObjectType as a nullable
     * Integer.
     */
    private int objectType;
    private String displayName;
    private String qualifiedName;
    private String email;
    private String homeAddr;
    private String avatar;
    private String tel;
    /**
     * Values are typed Object, so a reader must cast each one to the type that was put in. A wrong
     * cast throws ClassCastException.
     */
    private Map<String, Object> properties;
    /**
     * age and birthday are stored apart; nothing derives one from the other or checks that they
     * agree.
     */
    private int age;
    private String nationalId;
    /**
     * The getter returns this stored list itself, so changes made through it show up in this
     * object.
     */
    private List<String> imageIds;
    private Date birthday;
    private int gender;
    private String weibo;
    private String weixin;
    private String qq;
    private String company;
    private String contactAddr;
    private String emergencyMobile;
    private String emergencyName;
    private int status;
    private int auth;
    /**
     * version is only stored; nothing here increments or compares it.
     */
    private int version;
    /**
     * createdById with createdAt, and updatedById with updatedAt, are set independently. Nothing
     * orders the two dates.
     */
    private long createdById;
    private Date createdAt;
    private long updatedById;
    private Date updatedAt;

	public int getAge() {
		return age;
	}
	public int getAuth() {
		return auth;
	}
	public String getAvatar() {
		return avatar;
	}
	public Date getBirthday() {
		return birthday;
	}
	public String getCompany() {
		return company;
	}
	public String getContactAddr() {
		return contactAddr;
	}
	public Date getCreatedAt() {
		return createdAt;
	}
	public long getCreatedById() {
		return createdById;
	}
	public String getDisplayName() {
		return displayName;
	}
	public String getEmail() {
		return email;
	}
	public String getEmergencyMobile() {
		return emergencyMobile;
	}
	public String getEmergencyName() {
		return emergencyName;
	}
	public int getGender() {
		return gender;
	}
	public String getHomeAddr() {
		return homeAddr;
	}
	public long getId() {
		return id;
	}
	public List<String> getImageIds() {
		return imageIds;
	}
	public String getNationalId() {
		return nationalId;
	}
	public int getObjectType() {
		return objectType;
	}
	/**
	 * Returns the stored map reference, or null if setProperties was never called.
	 */
	public Map<String, Object> getProperties() {
		return properties;
	}
	public String getQq() {
		return qq;
	}
	public String getQualifiedName() {
		return qualifiedName;
	}
	public int getStatus() {
		return status;
	}
	public String getTel() {
		return tel;
	}
	public Date getUpdatedAt() {
		return updatedAt;
	}
	public long getUpdatedById() {
		return updatedById;
	}
	public int getVersion() {
		return version;
	}
	public String getWeibo() {
		return weibo;
	}
	public String getWeixin() {
		return weixin;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setAuth(int auth) {
		this.auth = auth;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setContactAddr(String contactAddr) {
		this.contactAddr = contactAddr;
	}
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	public void setCreatedById(long createdById) {
		this.createdById = createdById;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEmergencyMobile(String emergencyMobile) {
		this.emergencyMobile = emergencyMobile;
	}
	public void setEmergencyName(String emergencyName) {
		this.emergencyName = emergencyName;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setHomeAddr(String homeAddr) {
		this.homeAddr = homeAddr;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setImageIds(List<String> imageIds) {
		this.imageIds = imageIds;
	}
	public void setNationalId(String nationalId) {
		this.nationalId = nationalId;
	}
	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}
	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}
	public void setUpdatedById(long updatedById) {
		this.updatedById = updatedById;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

}
