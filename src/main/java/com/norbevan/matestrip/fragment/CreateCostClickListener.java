/*
 * Opens the cost-creation screen in create mode. The owning CostListFragment's trip id, group id
 * and AA display flag are read when the tap happens and passed as extras.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.view.View;

import com.norbevan.matestrip.activity.CostCreateActivity;

class CreateCostClickListener implements View.OnClickListener {
	final CostListFragment fragment;
	CreateCostClickListener(CostListFragment fragment) {
		this.fragment = fragment;
	}
    @Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), CostCreateActivity.class)
		.putExtra("tripId", fragment.tripId)
		.putExtra("modify", false)
		.putExtra("isshowAA", fragment.showAA)
		.putExtra("groupId", fragment.groupId));		
	}
}
