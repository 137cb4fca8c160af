package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.EditText;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.view.WDialog;

class MemoAddClickListener
implements View.OnClickListener
{
  final MemoListFragment parent;
  
  MemoAddClickListener(MemoListFragment paramMemoListFragment)
  {
    this.parent = paramMemoListFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The dialog body is a new EditText inflated from view_memo with no parent; the confirm
    // listener reads its text.
    EditText localEditText = (EditText)this.parent.inflater.inflate(R.layout.view_memo, null);
    localEditText.setBackgroundResource(R.drawable.feedback);
    new WDialog(this.parent.getActivity()).show("添加备忘", localEditText, new MemoAddConfirmListener(this, localEditText));
  }
}
