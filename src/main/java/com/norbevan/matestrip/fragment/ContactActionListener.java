/*
 * Receives the per-row bill actions from BillAdapter for TripEnrollFragment. Cancel and pay each
 * open a WDialog whose listener carries the chosen contact. Rebill goes straight to the fragment's
 * reEnroll request, with no dialog.
 */
package com.norbevan.matestrip.fragment;

import com.norbevan.matestrip.adapter.BillAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class ContactActionListener
implements BillAdapter.OnBillActionListener
{
  final TripEnrollFragment parent;
  
  ContactActionListener(TripEnrollFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void cancel(Contact contact)
  {
    // The prompt names the contact by its qualified name, and ReasonDialogListener gets the same
    // contact for the next step.
    new WDialog(this.parent.getActivity()).showNoTitleWithBill("是否要取消“" + contact.getQualifiedName() + "”的报名", new ReasonDialogListener(this, contact));
  }
  
  @Override
  public void onPay(Contact contact)
  {
    new WDialog(this.parent.getActivity()).showPay("支付方式", new PayChoiceListener(this, contact));
  }
  
  @Override
  public void onRebill(Contact contact)
  {
    this.parent.reEnroll(contact);
  }
}
