/*
 * Back button handler for CostListFragment; it finishes the hosting activity, which closes the
 * fragment with it.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;

class CostListBackListener
implements View.OnClickListener
{
  final CostListFragment parent;
  
  CostListBackListener(CostListFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    this.parent.getActivity().finish();
  }
}
