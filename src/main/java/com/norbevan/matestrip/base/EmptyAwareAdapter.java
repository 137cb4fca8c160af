/*
 * List adapter that shows one centered placeholder row when it holds no items, and otherwise hands
 * each row to getItemView.
 */
package com.norbevan.matestrip.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class EmptyAwareAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<T>();
    protected Context context;

    public EmptyAwareAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // A null list is ignored and the previous items are kept. A non-null list is stored by
        // reference, not copied, and no change notification is sent.
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        // Example: 0 items report 1 row, the placeholder, while 4 items report 4.
        return (items.size() == 0) ? 1 : items.size();
    }

    @Override
    public T getItem(int position) {
        // The placeholder row has no item, so position 0 of an empty adapter yields null.
        return (items.size() == 0) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The placeholder is built fresh on each call and ignores convertView. getItemView is only
        // reached when at least one item exists.
        if (items.size() == 0) {
            TextView tView = new TextView(parent.getContext());
            view = tView;
            tView.setTextColor(Color.BLACK);
            tView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tView.setGravity(Gravity.CENTER);
            tView.setPadding(0, 30, 0, 30);
            tView.setText("没有数据");
        } else {
            view = getItemView(position, convertView, parent);
        }
        return view;
    }

    /**
     * 子类复写这个方法进行convertView的填充
     */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
