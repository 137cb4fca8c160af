/*
 * Relays list item clicks unchanged to the fragment's onListItemClick. Sitting in the same package
 * lets it call that protected abstract method, which a concrete subclass implements.
 */
package com.norbevan.matestrip.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class BaseListItemClickForwarder implements OnItemClickListener {

    final BaseListFragment listFragment;

    BaseListItemClickForwarder(BaseListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listFragment.onListItemClick(parent, view, position, id);
    }

}
