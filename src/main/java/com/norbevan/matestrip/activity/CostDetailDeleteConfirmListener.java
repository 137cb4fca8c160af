/*
 * Confirm handler for the delete prompt on CostDetailActivity: confirming calls deleteCost and
 * closes the dialog, and cancelling does nothing.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class CostDetailDeleteConfirmListener implements WDialog.WDialogClickListener {

    final CostDetailActivity activity;

    CostDetailDeleteConfirmListener(CostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doConfirm(WDialog dialog) {
        activity.deleteCost();
        dialog.dismiss();
    }

    @Override
    public void doCancel() {

    }
}
