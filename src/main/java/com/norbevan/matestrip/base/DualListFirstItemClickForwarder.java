/*
 * Relays item clicks unchanged to onFirstListItemClick of the given dual-list fragment.
 * showFirstData installs it so clicks reach the handler for the first data set.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class DualListFirstItemClickForwarder implements OnItemClickListener {

    final BaseDualListFragment dualList;

    DualListFirstItemClickForwarder(BaseDualListFragment dualList) {
        this.dualList = dualList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 此部分由子类实现
        dualList.onFirstListItemClick(parent, view, position, id);
    }

}
