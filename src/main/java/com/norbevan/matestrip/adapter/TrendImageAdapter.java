/*
 * Shows TrendItem bitmaps as square cells whose side is the pixel size passed to the constructor.
 * getItemView inflates a cell only when nothing is recycled, sets the cell's width and height to
 * that size, and keeps its ImageView in a holder stored as the tag. Every bind then shows the
 * item's bitmap or clears the image.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.TrendItem;

public class TrendImageAdapter extends ListDataAdapter<TrendItem> {
	/**
	 * Side length in pixels, applied as both width and height of each cell.
	 */
	private int size;
	public TrendImageAdapter(Context context,int size) {
		super(context);
		this.size = size;
	}
	
	@Override
	protected View getItemView(int position, View convertView,ViewGroup parent) {

		TrendImageViewHolder viewHolder;

		if (convertView == null) {

			// get the view to fill with the data for one list item
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trend_image_item, parent, false);
			viewHolder = new TrendImageViewHolder();

			// set the reference to the view fields
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.trend_image_content);
			
			// The size is set only when a cell is inflated; recycled cells keep it. This depends
			// on the cell having been inflated against the parent, which gives it layout params.
			ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams(); 
			layoutParams.width = size;
			layoutParams.height = size; 
			
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (TrendImageViewHolder) convertView.getTag();

		}

		TrendItem item = getItem(position);
		// A null bitmap clears the image, so a recycled cell does not keep showing another item's
		// picture.
		if (item.getImage() != null) {
			viewHolder.imageView.setImageBitmap(item.getImage());
		} else {
			viewHolder.imageView.setImageDrawable(null);
		}
		return convertView;

	}

	private class TrendImageViewHolder {

		private ImageView imageView;

	}

}
