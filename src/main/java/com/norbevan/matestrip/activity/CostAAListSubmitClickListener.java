/*
 * Handles the submit control on the cost split list. When the adapter holds at least one member,
 * it submits the selection and closes the screen. With none, the screen stays open and a
 * no-members toast appears.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbToastUtil;

class CostAAListSubmitClickListener implements View.OnClickListener {
    final CostAAListActivity costAAListActivity;

    CostAAListSubmitClickListener(CostAAListActivity costAAListActivity) {
        this.costAAListActivity = costAAListActivity;
    }

    @Override
    public void onClick(View v) {
        if (costAAListActivity.avatarAdapter.getCount() > 0) {
            costAAListActivity.submitSelection();
            costAAListActivity.finish();
        } else {
            AbToastUtil.showToast(costAAListActivity, "还没有报名的成员");
        }
    }
}
