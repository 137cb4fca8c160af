package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.view.View;

import com.norbevan.matestrip.activity.PersonTravelerSelectActivity;

/**
 * Opens PersonTravelerSelectActivity with this trip's data and closes the current screen.
 */
class TripEnrollAddListener
implements View.OnClickListener
{
  final TripEnrollFragment parent;
  
  TripEnrollAddListener(TripEnrollFragment paramTripEnrollFragment)
  {
    this.parent = paramTripEnrollFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.parent.getActivity(), PersonTravelerSelectActivity.class).putExtra("tripId", this.parent.tripId).putExtra("leader", false);
    localIntent = localIntent.putExtra("groupId", this.parent.groupId).putExtra("isshowAA", this.parent.showAA);
    // "from" is 1 for this entry point, and "leader" is always false here.
    localIntent = localIntent.putExtra("title", this.parent.title).putExtra("from", 1);
    this.parent.startActivity(localIntent);
    // The current activity finishes right after the next one is started.
    this.parent.getActivity().finish();
  }
}
