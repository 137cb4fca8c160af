/*
 * Confirm handler for a dialog that asks for a reason. An empty reason keeps the dialog open with
 * a prompt toast. Otherwise the reason is written onto the contact, the contact and the owner's
 * parent fragment are passed to TripEnrollFragment.callLeave, and the dialog closes.
 */
package com.norbevan.matestrip.fragment;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class ReasonDialogListener implements WDialog.WDialogWithContentClickListener {
    final ContactActionListener owner;
    private final Contact contact;

    ReasonDialogListener(ContactActionListener owner, Contact contact) {
        this.owner = owner;
        this.contact=contact;
    }

    @Override
    public void doCancel() {

    }

    @Override
    public void doConfirm(WDialog dialog,String reason) {
        if(!AbStrUtil.isEmpty(reason)) {
            contact.setReason(reason);
            TripEnrollFragment.callLeave(owner.parent, contact);
            dialog.dismiss();
        }else{
            AbToastUtil.showToast(owner.parent.getActivity(), "请填写原因");
        }
    }
}
