/*
 * Back-button click handler for AuthenticationActivity: any click on the attached view simply
 * finishes that activity.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class AuthenticationBackClickListener implements View.OnClickListener {

    final AuthenticationActivity activity;

    AuthenticationBackClickListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
