/*
 * Opens the add-memo dialog for MemoListFragment and hands its input field to
 * MemoAddConfirmListener, which reads the field when the dialog is confirmed.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.EditText;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.view.WDialog;

class MemoAddClickListener
implements View.OnClickListener
{
  final MemoListFragment parent;
  
  MemoAddClickListener(MemoListFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    // The cast needs the root view of view_memo to be an EditText. Inflating with a null parent
    // leaves the field unattached, so the dialog can host it.
    EditText input = (EditText)this.parent.inflater.inflate(R.layout.view_memo, null);
    input.setBackgroundResource(R.drawable.feedback);
    new WDialog(this.parent.getActivity()).show("添加备忘", input, new MemoAddConfirmListener(this, input));
  }
}
