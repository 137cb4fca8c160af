package com.norbevan.matestrip.activity;

import android.view.View;

class TripTypeRefreshListener implements View.OnClickListener {
    final TripTypeActivity activity;

    TripTypeRefreshListener(TripTypeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        //刷新当前数据
        activity.clearResults();
        // The page resets to 1 after results are cleared, so loadPage reloads from the first
        // page.
        activity.page = 1;
        activity.loadPage();
    }
}
