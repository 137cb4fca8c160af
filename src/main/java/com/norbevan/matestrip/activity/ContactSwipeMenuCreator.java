package com.norbevan.matestrip.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ab.util.AbViewUtil;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.norbevan.matestrip.R;

/**
 * Builds two swipe actions per contact row, each 90dp wide. The order they are added fixes their
 * indexes: 0 is edit and 1 is delete.
 */
class ContactSwipeMenuCreator implements SwipeMenuCreator {
    final ContactManagementActivity activity;

    ContactSwipeMenuCreator(ContactManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "edit" item
        SwipeMenuItem openItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        openItem.setBackground(new ColorDrawable(Color.rgb(0xC8, 0xC7,
                0xCD)));
        // set item width
        openItem.setWidth((int) AbViewUtil.dip2px(activity, 90));
        // set item icon
        openItem.setIcon(R.drawable.contact_edit);
        // add to menu
        menu.addMenuItem(openItem);

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE,
                0x3C, 0x2E)));
        // set item width
        deleteItem.setWidth((int) AbViewUtil.dip2px(activity, 90));
        // set a icon
        deleteItem.setIcon(R.drawable.contact_delete);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
