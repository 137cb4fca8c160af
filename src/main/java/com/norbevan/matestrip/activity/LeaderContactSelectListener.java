/*
 * Reacts to contact checkbox changes in LeaderTravelerSelectActivity. It marks the contact as
 * selected, keeps a running count of checked contacts in editMode, and swaps between the submit
 * and show buttons.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.norbevan.matestrip.adapter.ContactAdapter;
import com.norbevan.matestrip.bean.Contact;

class LeaderContactSelectListener implements ContactAdapter.OnCheckChangeListener {

    final LeaderTravelerSelectActivity activity;

    LeaderContactSelectListener(LeaderTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        Contact contact = activity.adapter.getItem(position);
        contact.setSelect(isChecked);
        if (isChecked) {
            // The count stays within 0 and the adapter count. For example, with 3 items all
            // checked, a further check event leaves it at 3.
            if (activity.editMode < activity.adapter.getCount()) {
                activity.editMode++;
            }
        } else {
            if (activity.editMode > 0) {
                activity.editMode--;
            }
        }

        // While at least one contact is checked, the submit button shows the count, for example
        // 提交(2), and the show button is hidden; at zero the show button returns.
        if (activity.editMode > 0) {
            activity.submitButton.setText("提交(" + activity.editMode + ")");
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.submitButton.setEnabled(true);
            activity.showButton.setVisibility(View.GONE);
        } else {
            activity.submitButton.setText("提交");
            activity.showButton.setVisibility(View.VISIBLE);
            activity.submitButton.setVisibility(View.GONE);
        }
    }

}
