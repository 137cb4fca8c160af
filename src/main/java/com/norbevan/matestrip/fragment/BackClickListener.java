package com.norbevan.matestrip.fragment;

import android.view.View;

/**
 * Back button for CostListFragment; it closes the hosting activity.
 */
class BackClickListener
implements View.OnClickListener
{
  final CostListFragment parent;
  
  BackClickListener(CostListFragment paramCostListFragment)
  {
    this.parent = paramCostListFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.parent.getActivity().finish();
  }
}
