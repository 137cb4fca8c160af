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
        if(1 == PersonTravelerSelectBackListener.this.activity.fromSource) {
            PersonTravelerSelectBackListener.this.activity.startActivity(new Intent(PersonTravelerSelectBackListener.this.activity, PersonBillManagementActivity.class)
                    .putExtra("tripId", PersonTravelerSelectBackListener.this.activity.tripId).putExtra("groupId", PersonTravelerSelectBackListener.this.activity.groupId)
                    .putExtra("isshowAA", PersonTravelerSelectBackListener.this.activity.showAA).putExtra("title", PersonTravelerSelectBackListener.this.activity.title)
                    .putExtra("process", PersonTravelerSelectBackListener.this.activity.process));
        }
        PersonTravelerSelectBackListener.this.activity.finish();
    }
}
