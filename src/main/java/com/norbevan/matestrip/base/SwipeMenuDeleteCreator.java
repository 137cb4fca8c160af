/*
 * Swipe menu creator for WSwipeMenuListViewActivity that adds one delete action to a row's menu.
 * The action has a fixed solid background colour and a delete icon.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ab.util.AbViewUtil;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.norbevan.matestrip.R;

class SwipeMenuDeleteCreator implements SwipeMenuCreator {

    final WSwipeMenuListViewActivity activity;
    
    SwipeMenuDeleteCreator(WSwipeMenuListViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void create(SwipeMenu menu) {
        // Built with the application context. Its width is 90 dp converted through the activity,
        // so the button keeps its physical size across screen densities.
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                0x25)));
        // set item width
        deleteItem.setWidth((int) AbViewUtil.dip2px(
                activity, 90));
        // set a icon
        deleteItem.setIcon(R.drawable.ic_delete);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

}
