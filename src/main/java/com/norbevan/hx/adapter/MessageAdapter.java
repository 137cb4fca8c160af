/*
 * Builds chat rows in code for ChatActivity's list. Each row is a vertical LinearLayout with a
 * text line above an image, and a holder on the row's tag lets recycled rows skip rebuilding. The
 * text is the sender, or 我 for a null sender or the chat's current user, then the message text.
 * Picture messages load through the app-wide Picasso.
 */
package com.norbevan.hx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;

/**
 * Chat rows: the sender ("我" for this device's user) with the text, and a picture below for a
 * picture message.
 */
public class MessageAdapter extends ListDataAdapter<EMMessage> {

	public MessageAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			// Padding is in raw pixels, not density-scaled.
			row.setPadding(16, 12, 16, 12);
			holder = new MessageViewHolder();
			holder.textView = new TextView(context);
			holder.textView.setTextColor(Color.BLACK);
			holder.imageView = new ImageView(context);
			row.addView(holder.textView);
			row.addView(holder.imageView);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		EMMessage message = getItem(position);
		String from = message.getFrom();
		// A null sender is a message this device sent while not signed in to chat.
		if (from == null || from.equals(EMChatManager.getInstance().getCurrentUser())) {
			from = "我";
		}
		// A null text becomes empty, so a picture message shows the sender and colon alone.
		holder.textView.setText(from + "：" + (message.getText() != null ? message.getText() : ""));
		if (message.getImageUri() != null) {
			holder.imageView.setVisibility(View.VISIBLE);
			// Scaled to fit within 300 by 300 pixels, keeping its aspect ratio.
			WApplication.getInstance().picasso.load(Uri.parse(message.getImageUri())).resize(300, 300).centerInside()
					.placeholder(R.drawable.img_top_default).error(R.drawable.img_top_default).into(holder.imageView);
		} else {
			// Hidden explicitly because a recycled row may still hold an earlier picture.
			holder.imageView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class MessageViewHolder {
		TextView textView;
		ImageView imageView;
	}
}
