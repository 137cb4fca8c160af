package com.norbevan.matestrip.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class TrendItem implements Parcelable {
	String path;
	Bitmap Image;

	public TrendItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	};

	public Bitmap getImage() {
		return Image;
	}

	public String getPath() {
		return path;
	}

	public void setImage(Bitmap image) {
		Image = image;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(path);

		dest.writeParcelable(Image, 0);

	}

	public static final Parcelable.Creator<TrendItem> CREATOR = new Parcelable.Creator<TrendItem>() {
		public TrendItem createFromParcel(Parcel in) {

			TrendItem result = new TrendItem();
			result.path = in.readString();
			// Reads back in the same order writeToParcel wrote, path then bitmap (null when there
			// was none). Changing one side alone corrupts the read.
			result.Image = in.readParcelable(Bitmap.class.getClassLoader());

			return result;

		}

		public TrendItem[] newArray(int size) {
			return new TrendItem[size];
		}

	};
}
