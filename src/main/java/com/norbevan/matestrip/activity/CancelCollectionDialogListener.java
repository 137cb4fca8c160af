/*
 * Confirm handler for the cancel-favorite dialog. It reads the id of the adapter item at the
 * stored position, asks the activity to cancel that favorite, then closes the dialog. Cancel does
 * nothing.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class CancelCollectionDialogListener implements WDialog.WDialogClickListener{
    private final int position;
    final CollectionActivity activity;

    CancelCollectionDialogListener(CollectionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void doConfirm(WDialog d) {
        activity.cancelFavorite(activity, "" + activity.adapter.getItem(position).getId(), position);
        d.dismiss();
    }

    @Override
    public void doCancel() {

    }
}
