package com.norbevan.matestrip.fragment;

import com.norbevan.matestrip.adapter.BillAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

/**
 * Row actions from BillAdapter: cancel and pay go through a dialog first, while re-enroll sends at
 * once.
 */
class ContactActionListener
implements BillAdapter.OnBillActionListener
{
  final TripEnrollFragment parent;
  
  ContactActionListener(TripEnrollFragment paramTripEnrollFragment)
  {
    this.parent = paramTripEnrollFragment;
  }
  
  @Override
  public void cancel(Contact paramContact)
  {
    // The confirmation names the contact by its qualified name.
    new WDialog(this.parent.getActivity()).showNoTitleWithBill("是否要取消“" + paramContact.getQualifiedName() + "”的报名", new ReasonDialogListener(this, paramContact));
  }
  
  @Override
  public void onPay(Contact paramContact)
  {
    new WDialog(this.parent.getActivity()).showPay("支付方式", new PayChoiceListener(this, paramContact));
  }
  
  @Override
  public void onRebill(Contact paramContact)
  {
    this.parent.reEnroll(paramContact);
  }
}
