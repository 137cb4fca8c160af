/*
 * Positive-button handler of the delete-memo alert. It looks up the memo at the swiped row's
 * position and sends its id to MemoListFragment's delete request.
 */
package com.norbevan.matestrip.fragment;

import com.ab.fragment.AbAlertDialogFragment;
import com.norbevan.matestrip.bean.MemoItem;

class MemoDeleteConfirmListener
implements AbAlertDialogFragment.AbDialogOnClickListener
{
  final MemoListFragment parent;
  private final int position;
  
  MemoDeleteConfirmListener(MemoListFragment parent, int position)
  {
    this.parent = parent;
    this.position = position;
  }
  
  @Override
  public void onNegativeClick() {}
  
  @Override
  public void onPositiveClick()
  {
    // The position was captured when the menu was opened, but the item is read from the adapter
    // only at confirmation time.
    MemoItem memo = this.parent.adapter.getItem(this.position);
    MemoListFragment.callDeleteMemo(this.parent, "" + memo.getId());
  }
}
