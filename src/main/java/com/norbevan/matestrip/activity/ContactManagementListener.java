/*
 * Opens the contact management screen from the traveler selection screen on click, passing the
 * selection screen's current tripId as the "tripId" extra and leaving the selection screen open.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class ContactManagementListener implements View.OnClickListener {
    final PersonTravelerSelectActivity activity;

    ContactManagementListener(PersonTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, ContactManagementActivity.class).putExtra("tripId", this.activity.tripId));
    }
}
