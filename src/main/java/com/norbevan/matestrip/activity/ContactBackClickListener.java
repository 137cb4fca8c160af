/*
 * Closes the contact management screen when the back view is clicked, by finishing its activity.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class ContactBackClickListener implements View.OnClickListener{
    final ContactManagementActivity activity;

    ContactBackClickListener(ContactManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
