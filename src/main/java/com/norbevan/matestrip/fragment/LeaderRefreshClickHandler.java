package com.norbevan.matestrip.fragment;

import android.view.View;

class LeaderRefreshClickHandler implements View.OnClickListener {
    final LeaderListFragment fragment;

    LeaderRefreshClickHandler(LeaderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // prepareReload runs before the request, so the request reads the paging state that
        // prepareReload leaves.
        fragment.prepareReload();
        fragment.initRefreshView();
    }
}
