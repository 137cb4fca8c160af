/*
 * Handles taps on a contact row's swipe menu. Index 0 turns the contact at that position into JSON
 * and opens the traveler editor with it in the "data" extra. Index 1 asks for confirmation and
 * hands deletion to ContactDeleteDialogListener. Other indexes do nothing, and the menu closes in
 * every case.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.view.WDialog;

class ContactMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ContactManagementActivity activity;

    ContactMenuItemClickListener(ContactManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        Contact c;
        switch (index) {
            case 0:
                // 编辑
                c = activity.contactAdapter.getItem(position);
                String conJson = JSON.toJSONString(c);
                activity.startActivity(new Intent(activity, ModifyTravelerActivity.class).putExtra("data", conJson));
                break;
            case 1:
                // 删除
                WDialog d = new WDialog(activity);
                // Only the position is passed, so the contact is read from the adapter when the
                // user confirms, not when the dialog opens.
                d.showNoTitleAsk("是否删除常用联系人信息", new ContactDeleteDialogListener(this, position));
                break;
        }
        // false : close the menu; true : not close the menu
        return false;
    }
}
