/*
 * Skip-button handler for GuideActivity that leaves the guide at once through enterMain, whatever
 * page is showing.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class GuideSkipClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideSkipClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterMain();
    }
}
