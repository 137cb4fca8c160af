package com.norbevan.matestrip.bean;

/**
 * A home carousel banner: an image path on the server and the web page it opens.
 */
public class Banner {
	private String title;
	private String url;
	private String href;

	public String getHref() {
		return href;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
