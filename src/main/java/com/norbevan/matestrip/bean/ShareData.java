/*
 * Carries the three strings used when sharing a trip (its title, a URL and a tip text) through
 * plain accessors with no validation.
 */
package com.norbevan.matestrip.bean;

public class ShareData {
	private String tripTitle;
	private String url;
	private String shareTips;

	public String getShareTips() {
		return shareTips;
	}

	public String getTripTitle() {
		return tripTitle;
	}

	public String getUrl() {
		return url;
	}

	public void setShareTips(String shareTips) {
		this.shareTips = shareTips;
	}

	public void setTripTitle(String tripTitle) {
		this.tripTitle = tripTitle;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
