package com.norbevan.matestrip.bean;

/**
 * One carousel slide: type 1 is a banner (href opens a web page), type 2 a category (id opens its
 * trips).
 */
public class BannerAndCategory {
	private int type;
	private String url;
	private String href;
	private String title;
	private long id;

	public String getHref() {
		return href;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
