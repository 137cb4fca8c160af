package com.norbevan.matestrip.fragment;

import android.view.View;

class LeaderRefreshClickHandler implements View.OnClickListener {
    final LeaderListFragment fragment;

    LeaderRefreshClickHandler(LeaderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The error view is hidden first; the request then reloads the page pageIndex names.
        fragment.hideError();
        fragment.initRefreshView();
    }
}
