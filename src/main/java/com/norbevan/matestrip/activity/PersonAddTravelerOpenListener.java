/*
 * Opens the add-traveler screen from the traveler selection screen on click, passing the current
 * tripId and a from value of 3. AddContactHandler reopens bill management only when from is 1.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class PersonAddTravelerOpenListener implements View.OnClickListener {
    final PersonTravelerSelectActivity activity;

    PersonAddTravelerOpenListener(PersonTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, PersonAddTravelerActivity.class).putExtra("tripId", this.activity.tripId)
                .putExtra("from", 3));
    }
}
