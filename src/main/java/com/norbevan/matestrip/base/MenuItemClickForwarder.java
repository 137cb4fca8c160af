/*
 * Passes each swipe-menu click (row position, menu, index of the tapped item) on to the page's
 * onMenuItemSelected.
 */
package com.norbevan.matestrip.base;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class MenuItemClickForwarder implements SwipeMenuListView.OnMenuItemClickListener {
    final SwipeListPage page;

    MenuItemClickForwarder(SwipeListPage page) {
        this.page = page;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        page.onMenuItemSelected(position, menu, index);
        // This false result goes back to SwipeMenuListView, which uses it to decide whether to
        // close the opened menu.
        return false;
    }
}
