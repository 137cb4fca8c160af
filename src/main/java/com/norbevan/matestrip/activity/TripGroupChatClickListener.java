/*
 * Opens the group chat for the current trip, passing chat type 2, the trip's group id as a string
 * and the trip id.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

import com.norbevan.hx.activity.ChatActivity;

class TripGroupChatClickListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripGroupChatClickListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("chatType", 2);
		// Appending an empty string makes the group id a String extra; tripResult and its content
		// must already be loaded before this click.
		intent.putExtra("groupId",
				activity.tripResult.getContent().getGroupId() + "");
		intent.putExtra("tripId", activity.tripResult.getContent().getId());
		activity.startActivity(intent);
	}
}
