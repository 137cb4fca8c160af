/*
 * Carries a mobile number, a token and a reset flag through plain getters and setters.
 */
package com.norbevan.matestrip.bean;

public class Confirm {
	private String mobile;
	private String token;
	/**
	 * Primitive, so false until set.
	 */
	private boolean reset;
	public String getMobile() {
		return mobile;
	}

	public String getToken() {
		return token;
	}

    public boolean isReset() {
    	return reset;
    }

    public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setToken(String token) {
		this.token = token;
	}

    public void setReset(boolean reset) {
    	this.reset = reset;
    }
}
