/*
 * Forwards each ListView item click, with all four arguments unchanged, to onListItemClick on the
 * WSwipeMenuListViewActivity given at construction.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * 某个Activity中的用于转发ListView的OnItemClickListener
 */
class ActivityItemClickForwarder implements AdapterView.OnItemClickListener {

    final WSwipeMenuListViewActivity activity;

    ActivityItemClickForwarder(WSwipeMenuListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListItemClick(parent, view, position, id);
    }
}
