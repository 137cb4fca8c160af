package com.norbevan.matestrip.bean;

/**
 * A trip category shown in the home carousel; imageId is the image path on the server.
 */
public class Category {
	private long id;
	private String title;
	private String imageId;

	public long getId() {
		return id;
	}

	public String getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
