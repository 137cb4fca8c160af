/*
 * Handles the confirm dialog for cancelling an enrollment. A non-empty reason is written onto the
 * Contact and submitted through the owning EnrollerManageFragment's submitLeave before the dialog
 * closes; an empty one shows a toast asking for a reason and leaves the dialog open.
 */
package com.norbevan.matestrip.fragment;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class CancelConfirmHandler implements WDialog.WDialogWithContentClickListener {
    private final Contact contact;
    final EnrollerActionHandler handler;

    CancelConfirmHandler(EnrollerActionHandler handler, Contact contact) {
        this.handler = handler;
        this.contact = contact;
    }

    @Override
    public void doCancel() {
    }

    @Override
    public void doConfirm(WDialog dialog, String editt) {
        if (!AbStrUtil.isEmpty(editt)) {
            contact.setReason(editt);
            handler.fragment.submitLeave(contact);
            dialog.dismiss();
        } else {
            AbToastUtil.showToast(handler.fragment.getActivity(), "请填写原因");
        }
    }
}
