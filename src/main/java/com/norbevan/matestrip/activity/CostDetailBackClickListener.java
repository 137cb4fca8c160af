/*
 * Back-button handler for CostDetailActivity that finishes the activity on any click of the
 * attached view.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CostDetailBackClickListener implements View.OnClickListener {

    final CostDetailActivity activity;

    CostDetailBackClickListener(CostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
