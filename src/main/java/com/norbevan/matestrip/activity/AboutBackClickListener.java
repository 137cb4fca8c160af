/*
 * Closes the about screen when its back control is clicked, by finishing the held activity.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class AboutBackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
