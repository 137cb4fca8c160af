/*
 * Confirm handler for the add-memo dialog. It turns the entered text into a new MemoItem for the
 * trip and passes it to MemoListFragment's save path; cancel does nothing.
 */
package com.norbevan.matestrip.fragment;

import android.widget.EditText;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.MemoItem;
import com.norbevan.matestrip.view.WDialog;

class MemoAddConfirmListener
implements WDialog.WDialogClickListener
{
  final MemoAddClickListener parent;
  private final EditText input;
  
  MemoAddConfirmListener(MemoAddClickListener parent, EditText input)
  {
    this.parent = parent;
    this.input = input;
  }
  
  @Override
  public void doCancel() {}
  
  @Override
  public void doConfirm(WDialog dialog)
  {
    // Input made only of whitespace counts as empty. In that case the toast asks for content and
    // the dialog stays open, because dismiss is never reached.
    if (!AbStrUtil.isEmpty(this.input.getText().toString().trim()))
    {
      // No id is set, so MemoSaveListener treats this memo as an addition and reloads the list on
      // success.
      MemoItem memo = new MemoItem();
      memo.setEvent(this.input.getText().toString().trim());
      memo.setTripId(this.parent.parent.tripId);
      MemoListFragment.callSaveMemo(this.parent.parent, memo);
      dialog.dismiss();
      return;
    }
    AbToastUtil.showToast(this.parent.parent.getActivity(), "请输入备忘内容");
  }
}
