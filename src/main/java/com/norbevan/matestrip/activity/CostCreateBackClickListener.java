/*
 * Closes the cost creation screen when its back control is clicked, by finishing the activity
 * without posting anything.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CostCreateBackClickListener implements View.OnClickListener {
    final CostCreateActivity costCreateActivity;

    CostCreateBackClickListener(CostCreateActivity costCreateActivity) {
        this.costCreateActivity = costCreateActivity;
    }

    @Override
    public void onClick(View v) {
        costCreateActivity.finish();
    }
}
