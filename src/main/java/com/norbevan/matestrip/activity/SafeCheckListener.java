/*
 * Ties the modify screen's ID card and address rows to the safety check box. Ticking it selects
 * both labels and both inputs and enables the inputs, and unticking it clears all six.
 * ModifySubmitClickListener reads and checks those fields only while the box is ticked, so
 * disabled inputs have no effect on the submitted contact.
 */
package com.norbevan.matestrip.activity;

import android.widget.CompoundButton;

class SafeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyTravelerActivity activity;

    SafeCheckListener(ModifyTravelerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            this.activity.cardIdTip.setSelected(true);
            this.activity.addressTip.setSelected(true);

            this.activity.cardIdInput.setSelected(true);
            this.activity.addressInput.setSelected(true);

            this.activity.cardIdInput.setEnabled(true);
            this.activity.addressInput.setEnabled(true);
        } else {
            this.activity.cardIdTip.setSelected(false);
            this.activity.addressTip.setSelected(false);

            this.activity.cardIdInput.setSelected(false);
            this.activity.addressInput.setSelected(false);

            this.activity.cardIdInput.setEnabled(false);
            this.activity.addressInput.setEnabled(false);
        }
    }

}
