/*
 * Carries a register or password-reset request as plain get/set properties with no checks of its
 * own. Fields left unset stay null.
 */
package com.norbevan.matestrip.bean;

/**
 * Register and password-reset request body; token is the SMS code.
 */
public class Regist {
	private String mobile;
	private String password;
	private String token;
	private String displayName;
	/**
	 * A primitive, so it defaults to false when setReset is never called, unlike the String
	 * fields, which stay null.
	 */
	private boolean reset;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isReset() {
		return reset;
	}

	public void setReset(boolean reset) {
		this.reset = reset;
	}
}
