/*
 * Enrollment terms for one trip, keyed by tripId: refund rule, what the fee includes and excludes,
 * and points of attention. Each term is kept as a single String.
 */
package com.norbevan.matestrip.bean;

public class EnrollInfo {

	/**
	 * This is a boxed Long, so it stays null until set rather than defaulting to 0.
	 */
	private Long tripId;

	private String refundRule;

	private String feeNotInclude;

	private String feeInclude;

	private String attention;

	public String getAttention() {
		return attention;
	}

	public String getFeeInclude() {
		return feeInclude;
	}

	public String getFeeNotInclude() {
		return feeNotInclude;
	}

	public String getRefundRule() {
		return refundRule;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public void setFeeInclude(String feeInclude) {
		this.feeInclude = feeInclude;
	}

	public void setFeeNotInclude(String feeNotInclude) {
		this.feeNotInclude = feeNotInclude;
	}

	public void setRefundRule(String refundRule) {
		this.refundRule = refundRule;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}
}
