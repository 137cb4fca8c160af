/*
 * Binds Trip items to list rows, each showing a cover picture, the creator's avatar, and text for
 * the title, start date, visit count, favourite count and place. A holder is built once per
 * inflated row and stored in the view tag. It caches the child views, the screen-derived picture
 * size and the avatar transformation, so each later bind only loads images and sets text.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.ab.util.AbDateUtil;
import com.squareup.picasso.Transformation;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;

public class TripListAdapter extends ListDataAdapter<Trip> {

	public TripListAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		TripViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_trip_list_item, parent, false);
			holder = new TripViewHolder();

			// 算出显示图片的宽高
			DisplayMetrics dm = AbAppUtil.getDisplayMetrics(parent.getContext());
			holder.imageWidth = dm.widthPixels;
			// The cover's width is the screen width and its height is two thirds of that; for
			// example, 720 px wide gives (2 × 720) / 3 = 480 px high.
			holder.imageHeight = (int) ((2 * holder.imageWidth) / 3f);

			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.top_list_item_img);
			holder.coverMarkImage = (ImageView) convertView
					.findViewById(R.id.top_list_item_img_mark);
			holder.userIcon = (ImageView) convertView
					.findViewById(R.id.top_list_item_user_icon);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.top_list_item_title);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.top_list_item_date);
			holder.browseTimesText = (TextView) convertView
					.findViewById(R.id.top_list_item_browse_times);
			holder.fromText = (TextView) convertView
					.findViewById(R.id.top_list_item_from);
			holder.collectionNumberText = (TextView) convertView
					.findViewById(R.id.top_list_item_collection_number);

			// 设置图片显示大小
			ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
			params.width = holder.imageWidth;
			params.height = holder.imageHeight;

			// The mark image gets the same width and height as the cover.
			ViewGroup.LayoutParams markParams = holder.coverMarkImage.getLayoutParams();
			markParams.width = holder.imageWidth;
			markParams.height = holder.imageHeight;

			// The transformation is built once per row and reused on every bind, with a white
			// border 0.5 dp wide, a 40 dp corner radius and no oval shape.
			holder.avatarTransformation = new RoundedTransformationBuilder().borderColor(Color.WHITE)
					.borderWidthDp(.5f).cornerRadiusDp(40f).oval(false)
					.build();

			convertView.setTag(holder);
		} else {
			holder = (TripViewHolder) convertView.getTag();
		}

		Trip item = getItem(position);

		// 大图
		WApplication app = (WApplication) context.getApplicationContext();
		// The cover is loaded on every bind from the item's path appended to a fixed server base.
		// It is resized to the cached width and height, and the default drawable is shown while
		// loading and on failure.
		app.picasso.load("https://api.travelplanner.example:443" + item.getAvatar())
				.placeholder(R.drawable.img_top_default)
				.error(R.drawable.img_top_default).resize(holder.imageWidth, holder.imageHeight)
				.into(holder.coverImage);
		
		// 用户头像
		app = (WApplication) context.getApplicationContext();
		// The avatar is resized to 100 × 100 px before the rounded transformation is applied, and
		// the user drawable stands in while loading and on failure.
		app.picasso.load("https://api.travelplanner.example:443" + item.getCreatorAvatar())
				.placeholder(R.drawable.user).error(R.drawable.user)
				.resize(100, 100).transform(holder.avatarTransformation).into(holder.userIcon);

		// Missing text fields show as empty. The date is formatted as year.month.day only when a
		// start time exists.
		holder.titleText.setText(item.getTitle() != null ? item.getTitle() : "");
		holder.dateText
				.setText(item.getStartTime() != null ? (AbDateUtil
						.getStringByFormat(item.getStartTime(), "yyyy.MM.dd"))
						: "");
		// Missing visit and favourite counts show 0 rather than empty text.
		holder.browseTimesText
				.setText(item.getVisitNum() != null ? (item.getVisitNum() + "")
						: "0");
		holder.collectionNumberText
				.setText(item.getFavoriteNumber() != null ? (item
						.getFavoriteNumber() + "") : "0");
		holder.fromText.setText(item.getPlace() != null ? item.getPlace() : "");
		return convertView;
	}

	private class TripViewHolder {
		public TextView titleText;
		public TextView dateText;
		public TextView browseTimesText;
		public TextView fromText;
		public TextView collectionNumberText;
		public ImageView coverImage;
		public ImageView coverMarkImage;
		public ImageView userIcon;
		public int imageWidth;
		public int imageHeight;
		public Transformation avatarTransformation;
	}
}
