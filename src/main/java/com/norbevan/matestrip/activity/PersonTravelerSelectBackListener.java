/*
 * Handles the back view on the traveler selection screen, which always finishes. When fromSource
 * is 1, it first starts bill management with the trip id, group id, show-AA flag, title and
 * process extras, the same keys AddContactHandler sends.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

class PersonTravelerSelectBackListener implements View.OnClickListener {
    final PersonTravelerSelectActivity activity;

    PersonTravelerSelectBackListener(PersonTravelerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 1是跳转过来的, 需要跳转回去
        if(1 == activity.fromSource) {
            activity.startActivity(new Intent(activity, PersonBillManagementActivity.class)
                    .putExtra("tripId", activity.tripId).putExtra("groupId", activity.groupId)
                    .putExtra("isshowAA", activity.showAA).putExtra("title", activity.title)
                    .putExtra("process", activity.process));
        }
        activity.finish();
    }
}
