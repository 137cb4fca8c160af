/*
 * Passes swipe menu clicks, with row position, menu and item index, to onSwipeMenuItemClick of the
 * activity. It always returns false, whatever the handler does.
 */
package com.norbevan.matestrip.base;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

class SwipeMenuItemClickForwarder implements OnMenuItemClickListener {

    final WSwipeMenuListViewActivity activity;
    
    SwipeMenuItemClickForwarder(WSwipeMenuListViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        activity.onSwipeMenuItemClick(position, menu, index);
        return false;
    }

}
