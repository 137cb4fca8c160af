/*
 * Shows topics as list rows with the creator's avatar, nickname and level label, the text, a date,
 * up to nine thumbnails and a reply count. getItemView inflates a row once and caches its views,
 * per-view click listeners and a rounded-avatar Picasso Transformation in a TrendViewHolder stored
 * as the row's tag. On each bind it refreshes the text, hides all image slots before showing one
 * per image, and loads the avatar resized to 100 by 100 with that transformation. Taps on the
 * reply count, the avatar or a thumbnail reach the optional TrendListener with the topic id, the
 * creator id or the image list and tapped index.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.squareup.picasso.Transformation;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.Topic;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows hold Topic items with Comment and Image type arguments, the same shape as the personal list
 * adapter.
 */
public class TrendAdapter extends ListDataAdapter<Topic<Comment, Image>> {
	private TrendListener listener;

	public TrendAdapter(Context context, TrendListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		TrendViewHolder viewHolder;
		// Views, listeners and the transformation are created only for a fresh row. Recycled rows
		// reuse all of them through the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_trend_list_item,
					parent, false);

			viewHolder = new TrendViewHolder();
			// set the reference to the view fields
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.trend_item_content);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.trend_item_date);

			ImageView imgView1 = (ImageView) convertView.findViewById(R.id.trend_item_img_1);
			ImageView imgView2 = (ImageView) convertView.findViewById(R.id.trend_item_img_2);
			ImageView imgView3 = (ImageView) convertView.findViewById(R.id.trend_item_img_3);
			ImageView imgView4 = (ImageView) convertView.findViewById(R.id.trend_item_img_4);
			ImageView imgView5 = (ImageView) convertView.findViewById(R.id.trend_item_img_5);
			ImageView imgView6 = (ImageView) convertView.findViewById(R.id.trend_item_img_6);
			ImageView imgView7 = (ImageView) convertView.findViewById(R.id.trend_item_img_7);
			ImageView imgView8 = (ImageView) convertView.findViewById(R.id.trend_item_img_8);
			ImageView imgView9 = (ImageView) convertView.findViewById(R.id.trend_item_img_9);
			viewHolder.imageViews = new ImageView[9];
			viewHolder.imageViews[0] = imgView1;
			viewHolder.imageViews[1] = imgView2;
			viewHolder.imageViews[2] = imgView3;
			viewHolder.imageViews[3] = imgView4;
			viewHolder.imageViews[4] = imgView5;
			viewHolder.imageViews[5] = imgView6;
			viewHolder.imageViews[6] = imgView7;
			viewHolder.imageViews[7] = imgView8;
			viewHolder.imageViews[8] = imgView9;
			
			// Slot i's listener is attached to slot i's view, so the bind loop can update both by
			// the same index.
			viewHolder.imageListeners = new ImageClickListener[9];
			imgView1.setOnClickListener(viewHolder.imageListeners[0] = new ImageClickListener());
			imgView2.setOnClickListener(viewHolder.imageListeners[1] = new ImageClickListener());
			imgView3.setOnClickListener(viewHolder.imageListeners[2] = new ImageClickListener());
			imgView4.setOnClickListener(viewHolder.imageListeners[3] = new ImageClickListener());
			imgView5.setOnClickListener(viewHolder.imageListeners[4] = new ImageClickListener());
			imgView6.setOnClickListener(viewHolder.imageListeners[5] = new ImageClickListener());
			imgView7.setOnClickListener(viewHolder.imageListeners[6] = new ImageClickListener());
			imgView8.setOnClickListener(viewHolder.imageListeners[7] = new ImageClickListener());
			imgView9.setOnClickListener(viewHolder.imageListeners[8] = new ImageClickListener());

			// The reply count text doubles as the tap target for opening the topic's messages.
			viewHolder.replyCountView = (TextView) convertView.findViewById(R.id.trend_item_message);
			viewHolder.replyCountView.setOnClickListener(viewHolder.messageListener = new MessageClickListener());
			// Tapping the avatar reports the topic creator's id, which is rebound on every call.
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.trend_item_icon);
			viewHolder.avatarView.setOnClickListener(viewHolder.avatarListener = new AvatarClickListener());
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.trend_item_name);
			viewHolder.levelView = (TextView) convertView.findViewById(R.id.trend_item_level);
			
			// Built once per inflated row and reused for every avatar later bound into that row.
			// It gives a rounded image with a thin white border, not a full oval.
			viewHolder.avatarTransformation = new RoundedTransformationBuilder()
			.borderColor(Color.WHITE)
			.borderWidthDp(0.5f)
			.cornerRadiusDp(40)
			.oval(false)
			.build();

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TrendViewHolder) convertView.getTag();
		}
		
		Topic<Comment, Image> trend = getItem(position);
		viewHolder.contentView.setText(trend.getText() != null ? trend.getText() : "");
		viewHolder.dateView.setText(trend.getCreatedAt() != null ? AbDateUtil.getStringByFormat(trend.getCreatedAt(), "yyyy-MM-dd HH:mm") : "");
		
		// Both listeners are rebound for each position, so a recycled row reports the current
		// topic and creator.
		viewHolder.messageListener.setTopicId(trend.getId());
		viewHolder.avatarListener.setUserId(trend.getCreatedById());

		// Every slot is reset to GONE first, so a row reused from a topic with more images shows
		// no stale thumbnails.
		for(int imgIndex = 0; imgIndex < 9; imgIndex++){
			viewHolder.imageViews[imgIndex].setVisibility(View.GONE);
		}
		if (trend.getImgs() != null && trend.getImgs().size() > 0) {
			List<Image> images = trend.getImgs();
			// Caps the count at the nine slots. For example, 4 images show slots 0 to 3 and 15
			// images show slots 0 to 8. A null or empty list skips the loop.
			int maxImgCount = images.size() >= 9 ? 9 :images.size();
			// Thumbnails load asynchronously from the server base URL plus each thumbnail id. The
			// default image is used while loading and on error.
			for(int imgIndex = 0; imgIndex < maxImgCount; imgIndex++){
				((WApplication) context.getApplicationContext()).picasso.load("https://api.travelapp.example:443" + images.get(imgIndex).getThumbnailId())
				.placeholder(R.drawable.img_top_default)
				.error(R.drawable.img_top_default)
				.into(viewHolder.imageViews[imgIndex]);
				viewHolder.imageListeners[imgIndex].setImages(images, imgIndex);
				viewHolder.imageViews[imgIndex].setVisibility(View.VISIBLE);
			}
		}
		
		((WApplication) context.getApplicationContext()).picasso.load("https://api.travelapp.example:443" + trend.getAvatar())
				.placeholder(R.drawable.user).error(R.drawable.user).resize(100, 100)
				.transform(viewHolder.avatarTransformation).into(viewHolder.avatarView);
		// After the thumbnails, the avatar is loaded from the server base plus the avatar value,
		// with a default user image as placeholder and error. A missing nickname shows as empty
		// text.
		viewHolder.nameView.setText(trend.getCreatorNick() != null ? trend.getCreatorNick() : "");
		// An auth value of 2 selects one fixed level label; every other value, including 0,
		// selects the other label.
		if (trend.getAuth() == 2) {
			viewHolder.levelView.setText("认证领队");
		}else{
			viewHolder.levelView.setText("普通用户");
		}
		
		// The reply count is shown as a plain number.
		viewHolder.replyCountView.setText(String.valueOf(trend.getReplyNumber()));
		
		return convertView;
	}

	/**
	 * Caches one row's views, listeners and avatar transformation.
	 */
	private class TrendViewHolder {
		private TextView contentView;
		private TextView dateView;
		private ImageView[] imageViews;
		private ImageClickListener[] imageListeners;
		private ImageView avatarView;
		private TextView nameView;
		private TextView levelView;
		private TextView replyCountView;
		private Transformation avatarTransformation;
		
		private AvatarClickListener avatarListener;
		private MessageClickListener messageListener;
	}
	
	/**
	 * Reports the creator id from the last bind to onAvatarClick.
	 */
	private class AvatarClickListener implements View.OnClickListener{
		private long userId;
		public void setUserId(long userId) {
			this.userId = userId;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onAvatarClick(userId);
			}
		}
	}
	
	/**
	 * Reports the topic id from the last bind to onMessageClick.
	 */
	private class MessageClickListener implements View.OnClickListener{
		private long topicId;
		public void setTopicId(long topicId) {
			this.topicId = topicId;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onMessageClick(topicId);
			}
		}
	}
	
	/**
	 * Holds the bound topic's image list and the slot index this listener serves.
	 */
	private class ImageClickListener implements View.OnClickListener{
		private List<Image> images;
		private int index;
		public void setImages(List<Image> images,int index) {
			this.images = images;
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			// A new list of image ids is built in list order on every click, so the callback owns
			// that list. With more than nine images it still lists all of them.
			ArrayList<String> imageUrls = new ArrayList<String>();
			for (Image image : images) {
				imageUrls.add(image.getImageId());
			}
			if (listener != null) {
				listener.onImageClick(imageUrls,index);
			}
		}
	}
	
	/**
	 * Implemented by the owning screen. Callbacks run only when a non-null listener was given to
	 * the constructor.
	 */
	public interface TrendListener{
		void onMessageClick(long id);
		void onImageClick(ArrayList<String> imageUrls,int index);
		void onAvatarClick(long id);
	}

}
