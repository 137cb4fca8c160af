package com.norbevan.matestrip.fragment;

import android.view.View;

/**
 * Back button in the title bar; it closes the hosting activity.
 */
class MemoBackClickListener
implements View.OnClickListener
{
  final MemoListFragment parent;
  
  MemoBackClickListener(MemoListFragment paramMemoListFragment)
  {
    this.parent = paramMemoListFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.parent.getActivity().finish();
  }
}
