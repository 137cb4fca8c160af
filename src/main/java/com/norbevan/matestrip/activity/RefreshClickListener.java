package com.norbevan.matestrip.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final LeaderDetailActivity activity;

    RefreshClickListener(LeaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrView();
        // Without the person's basic info (its load failed) the lists have no account id: load it again.
        if (activity.personInfo == null) {
            activity.initData();
            return;
        }
        // Which tab holds trips depends on from: with from 1, tab 0 is trips; otherwise tab 0 is
        // topics.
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
