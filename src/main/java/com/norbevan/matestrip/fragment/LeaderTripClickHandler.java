/*
 * Opens TripDetailActivity for a trip tapped inside a leader row, passing tripId and the extra
 * from as the boolean true, whereas a row tap sends from as an int.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;

import com.norbevan.matestrip.activity.TripDetailActivity;
import com.norbevan.matestrip.adapter.LeaderAdapter;

class LeaderTripClickHandler implements LeaderAdapter.OnLeaderClickListener {
    final LeaderListFragment fragment;

    LeaderTripClickHandler(LeaderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeaderClick(long tripId) {
        Intent intent = new Intent(fragment.getActivity(), TripDetailActivity.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("from", true);
        fragment.startActivity(intent);
    }
}
