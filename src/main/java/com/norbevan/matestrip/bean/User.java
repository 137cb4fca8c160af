/*
 * Holds a user account and also serves as the row type of the "user" table through the com.ab ORM
 * annotations it carries. @Table names the table, @Column maps a handful of fields to u_-prefixed
 * columns, and @Id marks the key. The other fields carry profile, role and audit data through
 * plain accessors.
 */
package com.norbevan.matestrip.bean;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.util.Date;

@Table(name = "user")
public class User {
	private String username;
	private String description;
	private String avatar;

	private String qualifiedName;

	private String email;
	private String role;
	/**
	 * accountType, status, version and the id fields are primitives and read 0 when never set,
	 * unlike the Date and String fields, which read null.
	 */
	private int accountType;
	private int status;
	private long createdById;
	private Date createdAt;

	@Column(name = "u_id")
	private long id;

	@Id
	@Column(name = "u_mobile")
	private String mobile;
	/**
	 * mt_password, mapped to u_password, and the unannotated password field further down are
	 * separate fields; setting one leaves the other unchanged.
	 */
	@Column(name = "u_password")
	private String mt_password;
	@Column(name = "u_session")
	private String session;
	/**
	 * Stored through the u_last_login_date column, and the accessors keep the underscore spelling,
	 * getLast_login_date and setLast_login_date.
	 */
	@Column(name = "u_last_login_date")
	private Date last_login_date;

	/**
	 * The field is named isAutoLogin but its accessors are isAutoLogin() and setAutoLogin(), so
	 * JavaBeans-style property lookup sees a property called autoLogin, while field-based mapping
	 * uses the u_auto_login column.
	 */
	@Column(name = "u_auto_login")
	private boolean isAutoLogin;

	@SuppressWarnings("unused")
	private long tenant_id;
	private int version;
	private String password;

	@SuppressWarnings("unused")
	private long updatedById;
	@SuppressWarnings("unused")
	private Date updatedAt;

	private String displayName;

	public int getAccountType() {
		return accountType;
	}

	public String getAvatar() {
		return avatar;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public long getCreatedById() {
		return createdById;
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getEmail() {
		return email;
	}

	public long getId() {
		return id;
	}

	public Date getLast_login_date() {
		return last_login_date;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMt_password() {
		return mt_password;
	}

	public String getPassword() {
		return password;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public String getRole() {
		return role;
	}

	public String getSession() {
		return session;
	}

	public int getStatus() {
		return status;
	}

	public long getTenant_id() {
		return tenant_id;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	public long getUpdatedById() {
		return updatedById;
	}

	public String getUsername() {
		return username;
	}

	public int getVersion() {
		return version;
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public void setCreatedById(long createdById) {
		this.createdById = createdById;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLast_login_date(Date last_login_date) {
		this.last_login_date = last_login_date;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMt_password(String mt_password) {
		this.mt_password = mt_password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTenant_id(long tenant_id) {
		this.tenant_id = tenant_id;
	}

	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUpdatedById(long updatedById) {
		this.updatedById = updatedById;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
