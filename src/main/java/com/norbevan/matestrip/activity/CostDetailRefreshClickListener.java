/*
 * Retry handler on CostDetailActivity's error view: it hides the error view first, then requests
 * the cost detail again through loadDetail.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CostDetailRefreshClickListener implements View.OnClickListener {

    final CostDetailActivity activity;

    CostDetailRefreshClickListener(CostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrView();
        activity.loadDetail();
    }
}
