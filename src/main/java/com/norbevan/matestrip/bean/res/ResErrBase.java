package com.norbevan.matestrip.bean.res;

/**
 * Error reply of the server: {"code": "ERROR_NAME"}. Base of the list replies.
 */
public class ResErrBase {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
