/*
 * Opens SearchActivity when the search bar is tapped. TripListFragment attaches it in
 * initListView, which runs after a trip page has loaded.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.view.View;

import com.norbevan.matestrip.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final TripListFragment listFragment;
	
	SearchClickListener(TripListFragment listFragment) {
		this.listFragment = listFragment;
	}
	
    @Override
    public void onClick(View v) {
    	listFragment.startActivity(new Intent(listFragment.getActivity(), SearchActivity.class));
    }
}
