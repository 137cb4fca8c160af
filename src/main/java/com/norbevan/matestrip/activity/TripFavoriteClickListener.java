/*
 * Favourite button of the trip detail screen. For a user marked for auto-login it sends the
 * favourite toggle through addFavorite, passing the button so the reply can flip its state. Any
 * other user is sent to the login screen.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

import com.norbevan.WApplication;

class TripFavoriteClickListener implements View.OnClickListener {

	private final TripDetailActivity activity;

	TripFavoriteClickListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only auto-login accounts add the favorite. Otherwise the login screen opens instead.
		if (WApplication.getInstance().getUser().isAutoLogin()) {
			activity.addFavorite(activity, String.valueOf(activity.tripId),
					activity.collectionButton);
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}
