/*
 * Shows one user's topics as list rows with text, a date, up to nine thumbnails, a talk icon and
 * an optional delete icon. getItemView inflates a row once and caches its views and per-view click
 * listeners in a PersonTrendViewHolder stored as the row's tag. On each call it refreshes the
 * text, hides all nine image slots, then loads and shows one slot per image through the
 * application's Picasso instance. The deletable flag is fixed at construction and decides, when a
 * row is inflated, whether that row gets a delete listener. Clicks reach the optional
 * PersonTrendListener carrying the topic id or the topic's full image list and the tapped index.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows hold Topic items parameterised with Comment and Image.
 */
public class PersonTrendAdapter extends ListDataAdapter<Topic<Comment, Image>> {
	private PersonTrendListener listener;
	/**
	 * Read when a row is inflated and again when it is bound. Since it never changes after
	 * construction, both reads agree for every row.
	 */
	private boolean deletable;
	
	public PersonTrendAdapter(Context context,PersonTrendListener listener,boolean deletable) {
		super(context);
		this.listener = listener;
		this.deletable = deletable;
	}
	
	@Override
	protected View getItemView(int position, View convertView,ViewGroup parent) {

		PersonTrendViewHolder viewHolder;

		// Inflation and all view lookups run only when the list has no recycled row to pass in.
		if (convertView == null) {

			// get the view to fill with the data for one list item
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_person_trend_list_item,
					parent, false);
			viewHolder = new PersonTrendViewHolder();

			// set the reference to the view fields
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.trend_item_content);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.person_trend_item_date);
			
			ImageView imgView1 = (ImageView) convertView.findViewById(R.id.trend_item_img_1);
			ImageView imgView2 = (ImageView) convertView.findViewById(R.id.trend_item_img_2);
			ImageView imgView3 = (ImageView) convertView.findViewById(R.id.trend_item_img_3);
			ImageView imgView4 = (ImageView) convertView.findViewById(R.id.trend_item_img_4);
			ImageView imgView5 = (ImageView) convertView.findViewById(R.id.trend_item_img_5);
			ImageView imgView6 = (ImageView) convertView.findViewById(R.id.trend_item_img_6);
			ImageView imgView7 = (ImageView) convertView.findViewById(R.id.trend_item_img_7);
			ImageView imgView8 = (ImageView) convertView.findViewById(R.id.trend_item_img_8);
			ImageView imgView9 = (ImageView) convertView.findViewById(R.id.trend_item_img_9);
			// The array order must match the layout's image ids 1 to 9, because the bind loop
			// fills slots by index.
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
			
			// The listener at index i is attached to the view at index i, so rebinding a slot also
			// rebinds the listener that reports its clicks.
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
			
			viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.person_trend_item_delete);
			// When deletable is false, deleteListener stays null. That is why the bind step checks
			// deletable before using it.
			if (deletable) {
				viewHolder.deleteView.setOnClickListener(viewHolder.deleteListener = new DeleteClickListener());
				viewHolder.deleteView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.deleteView.setVisibility(View.GONE);
			}
			// The talk listener is created for every row, so it can be rebound unconditionally.
			viewHolder.talkView = (ImageView) convertView.findViewById(R.id.person_trend_item_talk);
			viewHolder.talkView.setOnClickListener(viewHolder.talkListener = new TalkClickListener());
			
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (PersonTrendViewHolder) convertView.getTag();

		}

		Topic<Comment, Image> trend = getItem(position);
		viewHolder.contentView.setText(trend.getText() != null ? trend.getText() : "");
		viewHolder.dateView.setText(trend.getCreatedAt() != null ? AbDateUtil.getStringByFormat(trend.getCreatedAt(), "yyyy-MM-dd HH:mm") : "");
		
		// Rebinding the topic id for each position keeps a recycled row from reporting the topic
		// it showed before.
		viewHolder.talkListener.setTopicId(trend.getId());
		if (deletable) {
			viewHolder.deleteListener.setTopicId(trend.getId());
		}
		
		// All nine slots are hidden first, so slots left over from a topic with more images do not
		// stay visible.
		for(int imgIndex = 0; imgIndex < 9; imgIndex++){
			viewHolder.imageViews[imgIndex].setVisibility(View.GONE);
		}
		// Null or empty image lists leave every slot hidden. With 12 images, maxImgCount is 9 and
		// slots 0 to 8 are shown. With 3 images, only slots 0 to 2 are shown and slots 3 to 8 stay
		// GONE.
		if (trend.getImgs() != null && trend.getImgs().size() > 0) {
			List<Image> images = trend.getImgs();
			int maxImgCount = images.size() >= 9 ? 9 :images.size();
			// Each thumbnail id is appended to a fixed server base URL and loaded asynchronously
			// by Picasso. The default top image is shown while loading and if the load fails.
			for(int imgIndex = 0; imgIndex < maxImgCount; imgIndex++){
				((WApplication) context.getApplicationContext()).picasso.load("https://api.travelapp.example:443" + images.get(imgIndex).getThumbnailId())
				.placeholder(R.drawable.img_top_default)
				.error(R.drawable.img_top_default)
				.into(viewHolder.imageViews[imgIndex]);
				// Each listener keeps the whole list, not just its own image, so a click can
				// report every image together with where the tapped one sits.
				viewHolder.imageListeners[imgIndex].setImages(images, imgIndex);
				viewHolder.imageViews[imgIndex].setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;

	}

	/**
	 * Caches the views of one inflated row together with the listeners attached to them.
	 */
	private class PersonTrendViewHolder {

		private TextView contentView;
		private TextView dateView;
		private ImageView[] imageViews;
		private ImageClickListener[] imageListeners;
		private ImageView deleteView;
		private ImageView talkView;
		
		private DeleteClickListener deleteListener;
		private TalkClickListener talkListener;
		
	}
	
	/**
	 * Remembers the image list and slot index from the last bind of its slot.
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
			// The callback receives image ids, not the thumbnail ids used for display, in list
			// order. When a topic has more than nine images, the list still contains all of them,
			// while index can only be 0 to 8.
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
	 * Only attached when the adapter is deletable; it reports the topic id from the last bind.
	 */
	private class DeleteClickListener implements View.OnClickListener{
		private long topicId;
		public void setTopicId(long topicId) {
			this.topicId = topicId;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onDeleteClick(topicId);
			}
		}
	}
	
	/**
	 * Reports the topic id from the last bind to onTalkClick.
	 */
	private class TalkClickListener implements View.OnClickListener{
		private long topicId;
		public void setTopicId(long topicId) {
			this.topicId = topicId;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onTalkClick(topicId);
			}
		}
	}
	
	/**
	 * Implemented by the owning screen. Each callback fires only when a listener was passed to the
	 * constructor.
	 */
	public interface PersonTrendListener{
		void onDeleteClick(long topicId);
		void onImageClick(ArrayList<String> imageUrls,int index);
		void onTalkClick(long topicId);
	}

}
