/*
 * Builds the swipe menu shown behind each row of a SwipeListPage's list. The menu has one item
 * with a solid background, a fixed width and a delete icon, and the page's activity is the
 * context.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ab.util.AbViewUtil;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.norbevan.matestrip.R;

class DeleteItemMenuCreator implements SwipeMenuCreator {

    final SwipeListPage page;

    DeleteItemMenuCreator(SwipeListPage page) {
        this.page = page;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                page.getActivity());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                0x3F, 0x25)));
        // set item width
        deleteItem.setWidth((int) AbViewUtil.dip2px(page.getActivity(), 90.0F));
        // set a icon
        deleteItem.setIcon(R.drawable.ic_delete);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
