/*
 * Forwards each ordinary row click on a SwipeListPage's list to the page's onListItemClick, with
 * all four arguments unchanged.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * ListView点击事件转发
 */
class SwipeListItemClickForwarder implements AdapterView.OnItemClickListener {

    final SwipeListPage page;

    SwipeListItemClickForwarder(SwipeListPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        page.onListItemClick(parent, view, position, id);
    }
}
