/*
 * Finishes the traveler modification screen when the attached view is clicked, without
 * confirmation or a result.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ModifyTravelerActivity activity;

    CancelClickListener(ModifyTravelerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
