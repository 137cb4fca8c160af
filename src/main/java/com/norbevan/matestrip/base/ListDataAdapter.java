/*
 * List adapter over a replaceable item list that leaves row views to getItemView and uses
 * positions as item ids.
 */
package com.norbevan.matestrip.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<T>();
    protected Context context;

    public ListDataAdapter(Context context) {
        this.context = context;
    }

    public void removeItem(int position) {
        if (items != null) {
            // An int argument selects List.remove by index. An index outside 0 to size minus 1
            // throws.
            items.remove(position);
        } else {
            return;
        }

        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        // Stores the caller's list itself, so later addItems and removeItem change that list,
        // which must allow adding and removing. A null list is ignored.
        if (items != null) {
            this.items = items;
        }
    }

    public void addItems(List<T> items) {
        if (this.items != null) {
            // Sends no change notification, so callers call notifyDataSetChanged afterwards. items
            // must not be null.
            for (T t : items) {
                this.items.add(t);
            }
        } else {
            return;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * 子类复写这个方法进行convertView的填充
     */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
