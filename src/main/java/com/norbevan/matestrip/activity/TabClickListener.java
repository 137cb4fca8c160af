/*
 * Switches tabs on LeaderDetailActivity. It deselects the old tab, reads the new index from the
 * clicked view's tag, slides the indicator, resets paging to the first page and loads that tab's
 * list.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final LeaderDetailActivity activity;

    TabClickListener(LeaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.titleLayout.getChildAt(activity.tabIndex).setSelected(false);
        // The tag must hold an integer string, and that number is also the child index within
        // titleLayout.
        activity.tabIndex = Integer.parseInt(v.getTag().toString());
        activity.titleLayout.getChildAt(activity.tabIndex).setSelected(true);
        // The indicator moves by whole widths; for example, tab 1 with a 120-pixel indicator gives
        // a translation of 120.
        activity.titleRock.setTranslationX(activity.tabIndex * activity.titleRock.getWidth());
        activity.page = 1;
        // With from set to 1, tab 0 shows trips and tab 1 shows topics; otherwise the order is
        // reversed.
        if (1 == activity.from) {
            if (activity.tabIndex == 0) {
                activity.loadTrips();
            } else {
                activity.loadTopics();
            }
        } else {
            if (activity.tabIndex == 0) {
                activity.loadTopics();
            } else {
                activity.loadTrips();
            }
        }
    }

}
