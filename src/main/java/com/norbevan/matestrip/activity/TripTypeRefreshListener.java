package com.norbevan.matestrip.activity;

import android.view.View;

class TripTypeRefreshListener implements View.OnClickListener {
    final TripTypeActivity activity;

    TripTypeRefreshListener(TripTypeActivity this$0) {
        activity = this$0;
    }

    public void onClick(View v) {
        //刷新当前数据
        activity.clearResults();
        // The page resets to 1 after results are cleared, so initPullView reloads from the first
        // page.
        activity.page = 1;
        activity.initPullView();
    }
}
