/*
 * Handles the payment-method dialog that ContactActionListener opens for one contact. doWX
 * dismisses the dialog and starts the WeChat payment request through TripEnrollFragment. doZFB
 * only shows a coming-soon toast and sends no request.
 */
package com.norbevan.matestrip.fragment;

import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class PayChoiceListener
implements WDialog.WDialogWithPayClickListener
{
  final ContactActionListener parent;
  private final Contact contact;
  
  PayChoiceListener(ContactActionListener parent, Contact contact)
  {
    this.parent = parent;
    this.contact = contact;
  }
  
  @Override
  public void doWX(WDialog dialog)
  {
    dialog.dismiss();
    // parent.parent is the TripEnrollFragment that owns the row.
    TripEnrollFragment.callPayByWeChat(this.parent.parent, this.contact);
  }
  
  @Override
  public void doZFB(WDialog dialog)
  {
    AbToastUtil.showToast(this.parent.parent.getActivity(), "即将开通，尽请期待");
    dialog.dismiss();
  }
}
