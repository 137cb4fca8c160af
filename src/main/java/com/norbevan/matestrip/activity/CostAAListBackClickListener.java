/*
 * Finishes the cost split list screen when its back control is clicked, without calling
 * submitSelection as the submit control does.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CostAAListBackClickListener implements View.OnClickListener {
    final CostAAListActivity costAAListActivity;

    CostAAListBackClickListener(CostAAListActivity costAAListActivity) {
        this.costAAListActivity = costAAListActivity;
    }

    @Override
    public void onClick(View v) {
        costAAListActivity.finish();
    }
}
