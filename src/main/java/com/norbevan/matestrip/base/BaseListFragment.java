/*
 * Fragment that shows one paged list in a pull-to-refresh view inside the BaseFragment shell.
 * onCreateView builds the shell through the superclass, adds the refresh view and an optional
 * header, and creates the adapter. The adapter is attached to the list only when showData delivers
 * page 1. A header pull resets to page 1 and calls initViews, and a footer pull advances pageIndex
 * and calls loadNextPage until pageCount is reached.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.norbevan.matestrip.R;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment implements OnHeaderRefreshListener,
        OnFooterLoadListener {

    public ListView listView;
    protected LinearLayout headerView;
    public AbPullToRefreshView refreshView = null;
    protected int pageCount;
    /**
     * A value of 1 makes showData replace the rows, and higher values make it append.
     */
    protected int pageIndex = 1;
    protected ListDataAdapter<T> adapter;

    protected abstract LinearLayout createHeaderView();

    protected abstract ListDataAdapter<T> createAdapter();

    /**
     * Called on every header pull after pageIndex is reset to 1. It is separate from the private
     * initViews in BaseFragment.
     */
    protected abstract void initViews();

    protected abstract void loadNextPage();

    protected abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first because it sets the inflater and container used by initRefreshView. It
        // also runs onViewReady and loadData before listView and adapter exist.
        super.onCreateView(inflater, container, savedInstanceState);
        initRefreshView();

        listView = (ListView) refreshView.findViewById(R.id.list);

        // 创建恰当的headerView
        headerView = createHeaderView();
        if (null != headerView) {
            listView.addHeaderView(headerView, null, false);
        }

        // 初始化与列表相关的adapter和listView设置
        initListView();
        return getRootView();
    }

    private void initListView() {
        adapter = createAdapter();
        // Set once here. When a header is present it takes list position 0, so positions passed to
        // onListItemClick count it.
        listView.setOnItemClickListener(new BaseListItemClickForwarder(this));
    }

    private void initRefreshView() {
        refreshView = (AbPullToRefreshView) inflater.inflate(R.layout.base_view_pull_refresh_listview, container, false);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        refreshView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.ic_launcher));

        setContentView(refreshView);
    }

    /**
     * Page 1 replaces the rows and later pages append. An empty page 1 shows noMsg inside
     * headerView, which must not be null.
     */
    public void showData(List<T> items, String noMsg) {
        /**
         * 清除原有的“没有数据”
         */
        headerView.removeView((TextView) listView.getTag());
        // Example: five items on page 2 are appended and the list is refreshed, while zero items
        // on page 2 append nothing. Zero items on page 1 go to the else branch.
        if (items.size() > 0 || 1 != pageIndex) {
            if (1 == pageIndex) {
                adapter.setItems(items);
                listView.setAdapter(adapter);
            } else {
                adapter.addItems(items);
                adapter.notifyDataSetChanged();
            }
        } else {
            TextView tView = new TextView(getActivity());
            tView.setTextColor(Color.BLACK);
            tView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tView.setGravity(Gravity.CENTER);
            tView.setPadding(0, 30, 0, 30);
            tView.setText(noMsg);
            headerView.addView(tView);
            // Tagging the list with the message view lets the next showData call remove it from
            // headerView.
            listView.setTag(tView);
            adapter.setItems(items);
            listView.setAdapter(adapter);
        }

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // When pageCount is still 0, or once pageIndex reaches it, the footer spinner stops and a
        // last-page toast is shown instead of loading.
        if (pageIndex < pageCount) {
            pageIndex++;
            loadNextPage();
        } else {
            view.onFooterLoadFinish();
            AbToastUtil.showToast(getActivity(), "已经是最后一页了");
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        pageIndex = 1;
        initViews();
    }

}
