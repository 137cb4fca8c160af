/*
 * Decides where the trip detail button leads, based on login state, whether the user created the
 * trip, the trip's process stage, and its bill and contact flags. Guests go to login. The creator
 * is treated as leader and gets traveler selection or bill management. Other users get their own
 * bill, traveler selection or add-traveler screens. Every target except add-traveler receives
 * tripId, groupId, isshowAA set to true, title and process.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

import com.norbevan.WApplication;
import com.norbevan.matestrip.bean.Trip;

class TripDetailClickListener implements View.OnClickListener {
    final TripDetailActivity activity;

    TripDetailClickListener(TripDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Login is checked first, so a guest never reaches the trip content below.
        if (!WApplication.getInstance().getUser().isAutoLogin()) {
            // LoginActivity is started without finishing this screen, so going back returns to the
            // trip.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else if (activity.tripResult.getContent().getCreatedById() == ((WApplication) activity.getApplicationContext()).getUser().getId()) { //创建者按领队处理
            // Process values are compared with Trip.PROCESS ordinals, so reordering that enum
            // changes which branch runs; a creator in any stage not listed here gets no action.
            if (activity.tripResult.getContent().getProcess() == Trip.PROCESS.ENROLLING.ordinal()) { //报名中
                activity.startActivity(new Intent(activity, LeaderTravelerSelectActivity.class).putExtra("tripId", activity.tripId)
                        .putExtra("groupId", activity.tripResult.getContent().getGroupId())
                        .putExtra("isshowAA", true)
                        .putExtra("title", activity.tripResult.getContent().getTitle())
                        .putExtra("process", activity.tripResult.getContent().getProcess()));
            } else if (activity.tripResult.getContent().getProcess() == Trip.PROCESS.ENROLLINGOVER.ordinal()
                    || activity.tripResult.getContent().getProcess() == Trip.PROCESS.TRACELLING.ordinal()
                    || activity.tripResult.getContent().getProcess() == Trip.PROCESS.RATING.ordinal()
                    || activity.tripResult.getContent().getProcess() == Trip.PROCESS.COMPLETED.ordinal()){ //报名结束及之后
                // Enrollment over, travelling, rating and completed all lead the creator to the
                // same bill management screen.
                activity.startActivity(new Intent(activity, LeaderBillManagementActivity.class).putExtra("tripId", activity.tripId)
                        .putExtra("groupId", activity.tripResult.getContent().getGroupId())
                        .putExtra("isshowAA", true)
                        .putExtra("title", activity.tripResult.getContent().getTitle())
                        .putExtra("process", activity.tripResult.getContent().getProcess()));
            }
        } else {
            // When a bill is recorded, the personal bill screen opens for the five listed stages,
            // whatever the contact flag says.
            if (activity.tripResult.getContent().getHasBill()) { //表示已录入账单
                if (activity.tripResult.getContent().getProcess() == Trip.PROCESS.ENROLLING.ordinal()
                        || activity.tripResult.getContent().getProcess() == Trip.PROCESS.ENROLLINGOVER.ordinal()
                        || activity.tripResult.getContent().getProcess() == Trip.PROCESS.TRACELLING.ordinal()
                        || activity.tripResult.getContent().getProcess() == Trip.PROCESS.RATING.ordinal()
                        || activity.tripResult.getContent().getProcess() == Trip.PROCESS.COMPLETED.ordinal()){
                    activity.startActivity(new Intent(activity, PersonBillManagementActivity.class).putExtra("tripId", activity.tripId)
                            .putExtra("groupId", activity.tripResult.getContent().getGroupId())
                            .putExtra("isshowAA", true)
                            .putExtra("title", activity.tripResult.getContent().getTitle())
                            .putExtra("process", activity.tripResult.getContent().getProcess()));
                }
            } else if(activity.tripResult.getContent().getProcess() == Trip.PROCESS.ENROLLING.ordinal()) { //未录入账单且报名中
                if (activity.tripResult.getContent().getHasContact()) { //已有联系人
                    // A non-creator who already has contacts picks travelers from them for this
                    // trip.
                    activity.startActivity(new Intent(activity, PersonTravelerSelectActivity.class).putExtra("tripId", activity.tripId)
                            .putExtra("groupId", activity.tripResult.getContent().getGroupId())
                            .putExtra("isshowAA", true)
                            .putExtra("title", activity.tripResult.getContent().getTitle())
                            .putExtra("process", activity.tripResult.getContent().getProcess()));
                } else {
                    // Without saved contacts, the user first adds a traveler; this intent carries
                    // only tripId and from set to 1, not the group or title extras.
                    activity.startActivity(new Intent(activity, PersonAddTravelerActivity.class).putExtra("tripId", activity.tripId)
                            .putExtra("from", 1));
                }
            } else if (activity.tripResult.getContent().getProcess() == Trip.PROCESS.ENROLLINGOVER.ordinal()){
                //报名结束：暂无操作
            }
        }
    }
}
