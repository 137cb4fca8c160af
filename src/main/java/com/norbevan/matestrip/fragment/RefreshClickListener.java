/*
 * Retry click for PersonFragment: hides the error view, then reloads topics when tabIndex is 0 and
 * trips otherwise.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PersonFragment fragment;

    RefreshClickListener(PersonFragment personFragment){
        fragment =personFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideError();

        if (fragment.tabIndex == 0) {
            fragment.initRefreshView();
        } else {
            fragment.loadTrips();
        }
    }
}
