/*
 * Hides TripListFragment's error view and calls loadData. That restarts the location lookup which
 * drives the whole reload.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final TripListFragment listFragment;
	
	RetryClickListener(TripListFragment listFragment){
        this.listFragment = listFragment;
	}
		
    @Override
    public void onClick(View v) {
	    listFragment.hideError();
    	listFragment.loadData();
    }
}
