/*
 * Rebuilds Image objects from a Parcel on behalf of Image.CREATOR.
 */
package com.norbevan.matestrip.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ImageCreator implements Parcelable.Creator<Image>{

		@Override
		public Image createFromParcel(Parcel source) {
			// Sets the package-private fields directly, in the order Image.writeToParcel wrote
			// them: imageId first, then thumbnailId.
			Image image = new Image();
			image.imageId = source.readString();
			image.thumbnailId = source.readString();
			return image;
		}

		@Override
		public Image[] newArray(int size) {
			return new Image[size];
		}
		
	}
