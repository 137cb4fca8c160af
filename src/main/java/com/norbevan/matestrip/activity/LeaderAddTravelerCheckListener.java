/*
 * Checkbox handler on LeaderAddTravelerActivity that ties the card-id and address fields to the
 * box's state. Checking marks both tips and both inputs as selected and enables the inputs.
 * Unchecking clears the selection and disables the inputs, so they cannot be typed into.
 */
package com.norbevan.matestrip.activity;

import android.widget.CompoundButton;

class LeaderAddTravelerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LeaderAddTravelerActivity activity;

    LeaderAddTravelerCheckListener(LeaderAddTravelerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.cardIdTip.setSelected(true);
            activity.addressTip.setSelected(true);
            activity.cardIdInput.setSelected(true);
            activity.addressInput.setSelected(true);

            // setSelected changes only the visual state; setEnabled is what actually allows or
            // blocks input.
            activity.cardIdInput.setEnabled(true);
            activity.addressInput.setEnabled(true);
        } else {
            activity.cardIdTip.setSelected(false);
            activity.addressTip.setSelected(false);
            activity.cardIdInput.setSelected(false);
            activity.addressInput.setSelected(false);

            activity.cardIdInput.setEnabled(false);
            activity.addressInput.setEnabled(false);
        }
    }
}
