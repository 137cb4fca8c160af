/*
 * Handles the delete-contact confirmation dialog. On confirm it reads the contact at the saved
 * list position from the activity's adapter, asks the activity to delete it by id, and closes the
 * dialog. Cancel does nothing.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class ContactDeleteDialogListener implements WDialog.WDialogClickListener {
    final ContactMenuItemClickListener parentListener;
    private final int position;

    ContactDeleteDialogListener(ContactMenuItemClickListener parentListener, int position) {
        this.parentListener = parentListener;
        this.position = position;
    }

    @Override
    public void doCancel() {

    }

    @Override
    public void doConfirm(WDialog dialog) {
        Contact c = parentListener.activity.contactAdapter.getItem(position);
        parentListener.activity.deleteContact(c.getId());
        dialog.dismiss();
    }
}
