/*
 * Back button handler for TripEnrollFragment; finishing the hosting activity leaves the enrollment
 * list.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;

class TripEnrollBackListener
implements View.OnClickListener
{
  final TripEnrollFragment parent;
  
  TripEnrollBackListener(TripEnrollFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    this.parent.getActivity().finish();
  }
}
