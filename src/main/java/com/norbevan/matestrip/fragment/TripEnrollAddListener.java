/*
 * Add button on TripEnrollFragment's title bar. It opens PersonTravelerSelectActivity with the
 * trip's details and closes the current activity.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.view.View;

import com.norbevan.matestrip.activity.PersonTravelerSelectActivity;

class TripEnrollAddListener
implements View.OnClickListener
{
  final TripEnrollFragment parent;
  
  TripEnrollAddListener(TripEnrollFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    // leader is passed as false. groupId, showAA and title are added below, along with from set to
    // 1.
    Intent intent = new Intent(this.parent.getActivity(), PersonTravelerSelectActivity.class).putExtra("tripId", this.parent.tripId).putExtra("leader", false);
    intent = intent.putExtra("groupId", this.parent.groupId).putExtra("isshowAA", this.parent.showAA);
    intent = intent.putExtra("title", this.parent.title).putExtra("from", 1);
    this.parent.startActivity(intent);
    // Because this activity is finished, pressing back on the selection screen does not return to
    // this list.
    this.parent.getActivity().finish();
  }
}
