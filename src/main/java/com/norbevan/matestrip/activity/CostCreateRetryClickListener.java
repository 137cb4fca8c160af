/*
 * Retry handler for CostCreateActivity's error view. It hides the error view, then branches on
 * activity.modify. When adding, it re-reads tripId from the intent (default -1) and re-runs
 * initData. When editing, it re-reads the cost id and reloads the cost.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CostCreateRetryClickListener implements View.OnClickListener {

    final CostCreateActivity activity;

    CostCreateRetryClickListener(CostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrView();
        if (!activity.modify) {
            activity.tripId = activity.getIntent().getLongExtra("tripId", -1);
            activity.costItem.setTripId(activity.tripId);
            activity.initData();
        } else {
            activity.costId = activity.getIntent().getLongExtra("id", -1);
            activity.loadCost();
        }
    }
}
