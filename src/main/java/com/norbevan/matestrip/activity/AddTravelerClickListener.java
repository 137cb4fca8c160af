/*
 * Opens the add-traveler screen when its view is clicked, passing the activity's current trip id
 * and a source value of 2 as extras.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class AddTravelerClickListener implements View.OnClickListener{
    final ContactManagementActivity activity;

    AddTravelerClickListener(ContactManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PersonAddTravelerActivity.class)
                .putExtra("tripId", activity.tripId)
                .putExtra("from", 2));
    }
}
