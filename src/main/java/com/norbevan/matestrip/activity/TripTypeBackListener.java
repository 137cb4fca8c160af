package com.norbevan.matestrip.activity;

import android.view.View;

/**
 * Back button on the trip type list. It closes the activity without setting a result.
 */
class TripTypeBackListener implements View.OnClickListener {
    final TripTypeActivity activity;

    TripTypeBackListener(TripTypeActivity this$0) {
        activity = this$0;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
