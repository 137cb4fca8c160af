package com.norbevan.matestrip.fragment;

import android.view.View;

/**
 * Back button in the title bar; it finishes the activity hosting the enrollment list.
 */
class TripEnrollBackListener
implements View.OnClickListener
{
  final TripEnrollFragment parent;
  
  TripEnrollBackListener(TripEnrollFragment paramTripEnrollFragment)
  {
    this.parent = paramTripEnrollFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.parent.getActivity().finish();
  }
}
