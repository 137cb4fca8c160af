/*
 * Back button handler for MemoListFragment's title bar; finishing the hosting activity closes the
 * memo list.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;

class MemoBackClickListener
implements View.OnClickListener
{
  final MemoListFragment parent;
  
  MemoBackClickListener(MemoListFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    this.parent.getActivity().finish();
  }
}
