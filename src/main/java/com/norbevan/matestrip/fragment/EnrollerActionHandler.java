/*
 * Receives the pay and cancel taps from BillPayAdapter rows for EnrollerManageFragment. Pay opens
 * a payment-method dialog handled by PayChoiceHandler. Cancel opens a dialog that quotes the
 * enroller's qualified name, and its confirm goes to CancelConfirmHandler with the same Contact.
 */
package com.norbevan.matestrip.fragment;

import com.norbevan.matestrip.adapter.BillPayAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class EnrollerActionHandler implements BillPayAdapter.PayListener {
    final EnrollerManageFragment fragment;

    EnrollerActionHandler(EnrollerManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPay(Contact item) {
        WDialog dlg = new WDialog(fragment.getActivity());
        dlg.showPay("支付方式", new PayChoiceHandler(this, item));
    }

    @Override
    public void cancel(Contact item) {
        WDialog dlg = new WDialog(fragment.getActivity());
        dlg.showNoTitleWithBill("是否要取消" + "“" + item.getQualifiedName() + "”" + "的报名", new CancelConfirmHandler(this, item));
    }
}
