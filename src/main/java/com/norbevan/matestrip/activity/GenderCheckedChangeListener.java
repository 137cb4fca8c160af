/*
 * Maps the radio group choice to the profile's gender: the first child button gives 0, and any
 * other checked id gives 1.
 */
package com.norbevan.matestrip.activity;

import android.widget.RadioGroup;

class GenderCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final UserSettingActivity activity;

    GenderCheckedChangeListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getChildAt(0).getId() == checkedId)
            activity.profile.setGender(0);
        else
            activity.profile.setGender(1);
    }
}
