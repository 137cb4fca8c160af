/*
 * Handles the payment-method dialog for one enroller Contact. doWX closes the dialog and starts
 * payment through EnrollerManageFragment's startPayment, while doZFB only shows a coming-soon
 * toast and closes the dialog.
 */
package com.norbevan.matestrip.fragment;

import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class PayChoiceHandler implements WDialog.WDialogWithPayClickListener {
    final EnrollerActionHandler handler;
    private final Contact contact;

    PayChoiceHandler(EnrollerActionHandler handler, Contact item) {
        this.handler = handler;
        this.contact = item;
    }

    @Override
    public void doWX(WDialog dialog) {
        dialog.dismiss();
        handler.fragment.startPayment(contact);
    }

    @Override
    public void doZFB(WDialog dialog) {
        AbToastUtil.showToast(handler.fragment.getActivity(), "即将开通，尽请期待");
        dialog.dismiss();
    }
}
