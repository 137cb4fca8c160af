/*
 * Closes the trip type screen when the back view is clicked, with no result set.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TripTypeBackListener implements View.OnClickListener {
    final TripTypeActivity activity;

    TripTypeBackListener(TripTypeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
