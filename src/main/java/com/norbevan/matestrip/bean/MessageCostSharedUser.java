package com.norbevan.matestrip.bean;

/**
 * A member chosen to share a bill, as passed between the member chooser and the bill form
 * (choose_result JSON). The fields mirror CostItem.CostSharedUser.
 */
public class MessageCostSharedUser {
	private Long accountId;
	private String displayName;
	private String mobile;

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
