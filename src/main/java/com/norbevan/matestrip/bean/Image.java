/*
 * A Parcelable pair of image id and thumbnail id. writeToParcel writes them, and ImageCreator,
 * exposed as CREATOR, reads them back into a new Image.
 */
package com.norbevan.matestrip.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable{
	String imageId;
	String thumbnailId;
	
	/**
	 * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
	 * field's name must stay as it is.
	 */
	public static final Creator<Image> CREATOR =  new ImageCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String getImageId() {
		return imageId;
	}

	public String getThumbnailId() {
		return thumbnailId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setThumbnailId(String thumbnailId) {
		this.thumbnailId = thumbnailId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes imageId before thumbnailId. ImageCreator.createFromParcel reads in that same
		// order, so the two methods must change together.
		dest.writeString(imageId);
		dest.writeString(thumbnailId);
	}
	
}
