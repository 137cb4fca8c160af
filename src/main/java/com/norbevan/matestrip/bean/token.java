/*
 * Holds the fields of a token exchange together with client details: access and refresh tokens,
 * the authorization code, expiry and issue values, login, tenant and run-as ids, credentials, and
 * the app, system, channel and device identifiers. The field names keep their snake_case keys such
 * as access_token and expires_in, and the getters and setters mirror them.
 */
package com.norbevan.matestrip.bean;

public class token
{
    /**
     * Every field is public as well as having accessors, so other code may read or write it
     * directly; the setters add no checks either way.
     */
    public String access_token;
    public String appName;
    public String appVersion;
    public String authorization_code;
    public String channel;
    public String deviceToken;
    public String deviceType;
    /**
     * expires_in, issuedAt and the id fields are boxed Longs that stay null until set, so unboxing
     * them for arithmetic before then throws NullPointerException.
     */
    public Long expires_in;
    public Long id;
    public String imei;
    public Long issuedAt;
    public Long loginId;
    public String password;
    public String refresh_token;
    public Long runAsId;
    public String systemName;
    public String systemVersion;
    public Long tenantId;
    public String username;

	/**
	 * Getter names keep the underscores of their fields, as in getAccess_token, so bean-based JSON
	 * mapping uses access_token as the key rather than a camel-case form.
	 */
	public String getAccess_token() {
		return access_token;
	}
    public String getAppName() {
		return appName;
	}
    public String getAppVersion() {
		return appVersion;
	}
	public String getAuthorization_code() {
		return authorization_code;
	}
	public String getChannel() {
		return channel;
	}
	public String getDeviceToken() {
		return deviceToken;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public Long getExpires_in() {
		return expires_in;
	}
	public Long getId() {
		return id;
	}
	public String getImei() {
		return imei;
	}
	public Long getIssuedAt() {
		return issuedAt;
	}
	public Long getLoginId() {
		return loginId;
	}
	public String getPassword() {
		return password;
	}
	public String getRefresh_token() {
		return refresh_token;
	}
	public Long getRunAsId() {
		return runAsId;
	}
	public String getSystemName() {
		return systemName;
	}
	public String getSystemVersion() {
		return systemVersion;
	}
	public Long getTenantId() {
		return tenantId;
	}
	public String getUsername() {
		return username;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
    
    public void setAppName(String appName) {
		this.appName = appName;
	}
	
    public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
    
	public void setAuthorization_code(String authorization_code) {
		this.authorization_code = authorization_code;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public void setExpires_in(Long expires_in) {
		this.expires_in = expires_in;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setIssuedAt(Long issuedAt) {
		this.issuedAt = issuedAt;
	}
	public void setLoginId(Long loginId) {
		this.loginId = loginId;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
	public void setRunAsId(Long runAsId) {
		this.runAsId = runAsId;
	}
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}
	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
