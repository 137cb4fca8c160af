/*
 * Binds Comment rows into recycled list item views and turns taps on a row or its delete icon into
 * CommentListener callbacks. getItemView inflates a row only when no recycled view is passed in.
 * It then stores the child views and two click listeners in a CommentViewHolder kept as the view's
 * tag. On every call it rebinds text, visibility and listener data for the current position.
 * Listener objects stay attached to their view across reuse, so their bind methods overwrite the
 * ids and position they will report on the next click.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Comment;

/**
 * The base adapter supplies getItem and calls getItemView for each visible position.
 */
public class CommentAdapter extends ListDataAdapter<Comment> {
	/**
	 * May be null; both click handlers check it, so taps are then ignored.
	 */
	private CommentListener listener;
	
	public CommentAdapter(Context context, CommentListener listener) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	protected View getItemView(int position, View convertView,ViewGroup parent) {

		CommentViewHolder viewHolder;

		// A null convertView means there is no recycled row to reuse. The layout is inflated
		// against the parent with attachToRoot false, so its layout params come from the parent
		// while the list itself adds the row.
		if (convertView == null) {

			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_comment_item,
					parent, false);
			viewHolder = new CommentViewHolder();

			viewHolder.fromView = (TextView) convertView.findViewById(R.id.trend_item_message_from);
			viewHolder.tipView = (TextView) convertView.findViewById(R.id.trend_item_message_tip);
			viewHolder.toView = (TextView) convertView.findViewById(R.id.trend_item_message_to);
			
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.trend_item_message_content);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.trend_item_message_date);

			viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.comment_item_delete);
			
			// Each listener is created once per inflated row and kept in the holder, so later
			// rebinds only change its fields instead of creating new listeners.
			convertView.setOnClickListener(viewHolder.rowListener = new RowClickListener());
			viewHolder.deleteView.setOnClickListener(viewHolder.deleteListener = new DeleteClickListener());
			
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (CommentViewHolder) convertView.getTag();

		}

		Comment comment = getItem(position);
		// Null values become empty strings so a recycled row never keeps the previous comment's
		// text.
		viewHolder.fromView.setText(comment.getSpeakerName() != null ? comment.getSpeakerName() : "");
		// Both reply views are hidden first and shown again only when a replyer name exists.
		// Without this reset, a row reused from a reply would still show the old reply target.
		viewHolder.tipView.setVisibility(View.GONE);
		viewHolder.toView.setVisibility(View.GONE);
		if (comment.getReplyerName() != null) {
			viewHolder.toView.setText(comment.getReplyerName());
			viewHolder.tipView.setVisibility(View.VISIBLE);
			viewHolder.toView.setVisibility(View.VISIBLE);
		}
		viewHolder.contentView.setText(comment.getContent() != null ? comment.getContent() : "");
		// The date is rendered with the pattern year-month-day then 24-hour time, for example 2 PM
		// on the fifth day of March gives "…-03-05 14:00"; a null date shows nothing.
		viewHolder.dateView.setText(comment.getCreatedAt() != null
				? AbDateUtil.getStringByFormat(comment.getCreatedAt(), "yyyy-MM-dd HH:mm") : "");
		
		// Rebinding on every call keeps a reused row from reporting the ids of whichever comment
		// it showed before.
		viewHolder.rowListener.bind(comment.getTopicId(), position, comment.getSpeakerId(), comment.getSpeakerName());
		// The delete listener is bound only in this branch, so while the icon is GONE it may still
		// hold an earlier row's id and position.
		if (comment.getReplyByCurrentUser()) {
			viewHolder.deleteListener.bind(comment.getId(), position);
			viewHolder.deleteView.setVisibility(View.VISIBLE);
		}else{
			viewHolder.deleteView.setVisibility(View.GONE);
		}

		return convertView;

	}

	/**
	 * Caches the row's child views and listeners so findViewById runs only once per inflated row.
	 */
	private class CommentViewHolder {

		private TextView fromView;
		private TextView tipView;
		private TextView toView;
		private TextView contentView;
		private TextView dateView;
		private ImageView deleteView;
		
		private RowClickListener rowListener;
		private DeleteClickListener deleteListener;
		
	}
	
	/**
	 * Holds the topic, speaker and position last bound to its row and passes them to onRowClick.
	 */
	private class RowClickListener implements View.OnClickListener{
		private long topicId;
		private long speakerId;
		private String speakerName;
		private int position;
		public void bind(long topicId,int position,long speakerId,String speakerName) {
			this.topicId = topicId;
			this.position = position;
			this.speakerId = speakerId;
			this.speakerName = speakerName;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onRowClick(topicId,position,speakerId,speakerName);
			}
		}
	}
	
	/**
	 * Reports the comment id and row position last bound through bind to onDeleteClick.
	 */
	private class DeleteClickListener implements View.OnClickListener{
		private long commentId;
		private int position;
		public void bind(long commentId,int position) {
			this.commentId = commentId;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onDeleteClick(commentId,position);
			}
		}
	}
	
	/**
	 * Implemented by the screen that owns the list; position is the adapter position at bind time.
	 */
	public interface CommentListener{
		void onRowClick(long topicId,int position,long speakerId,String speakerName);
		void onDeleteClick(long commentId,int position);
	}

}
