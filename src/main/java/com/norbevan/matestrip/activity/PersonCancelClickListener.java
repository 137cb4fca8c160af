/*
 * Finishes the add-traveler screen when the attached view is clicked, without setting a result or
 * reopening bill management.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class PersonCancelClickListener implements View.OnClickListener {
    final PersonAddTravelerActivity activity;

    PersonCancelClickListener(PersonAddTravelerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
