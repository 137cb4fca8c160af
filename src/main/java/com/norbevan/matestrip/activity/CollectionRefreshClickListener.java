/*
 * Retry click for the collection screen. It hides the error view, resets paging to the first page
 * and rebuilds the refresh view.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CollectionRefreshClickListener implements View.OnClickListener{
    final CollectionActivity activity;

    CollectionRefreshClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrView();
        activity.pageIndex = 1;
        activity.createRefreshView();
    }
}
