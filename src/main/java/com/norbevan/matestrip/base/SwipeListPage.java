/*
 * Provides a fragment page whose swipe-menu list sits inside a pull-to-refresh view, with paging
 * kept in pageIndex and pageCount. onCreateView inflates the refresh view, adds an optional header
 * container and wires up the menu creator and click forwarders. Subclasses then pass results to
 * setData, which replaces rows on page 1 and appends them on later pages. A pull-down resets to
 * page 1 and calls initViews; a pull-up calls loadNextPage until pageCount is reached.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norbevan.matestrip.R;

import java.util.List;

/**
 * 左滑显示菜单的ListView页面.
 * <p>
 * UI中包含下拉刷新上拉加载的控件
 */
public abstract class SwipeListPage<T> extends BaseFragment implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {

    public AbPullToRefreshView refreshView = null; // 下拉刷新
    protected SwipeMenuListView listView;
    public ListDataAdapter<T> adapter;
    /**
     * One-based. setData compares it with 1 to choose between replacing and appending rows, so it
     * must be right before results are passed in.
     */
    public int pageIndex = 1; // 当前显示的页面索引
    /**
     * Upper bound used by onFooterLoad. While it keeps its default of 0, every pull-up is treated
     * as the last page.
     */
    protected int pageCount;  // 可获取的页面总数
    protected LinearLayout headerContainer; // 列表头容器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initRefreshView, which inflates through the inherited inflater and container
        // fields rather than these parameters.
        super.onCreateView(inflater, container, savedInstanceState);

        initRefreshView();
        listView = (SwipeMenuListView) refreshView.findViewById(R.id.list);
        headerContainer = createHeaderView();

        // The header is added before setData ever calls setAdapter, because ListView on older
        // Android releases rejects addHeaderView once an adapter is set.
        if (headerContainer != null) {
            listView.addHeaderView(headerContainer);
        }

        initListView();
        return getRootView();
    }

    private void initListView() {
        adapter = createAdapter();

        listView.setMenuCreator(new DeleteItemMenuCreator(this));
        listView.setOnMenuItemClickListener(new MenuItemClickForwarder(this));
        listView.setOnItemClickListener(new SwipeListItemClickForwarder(this));
    }

    private void initRefreshView() {

        refreshView = (AbPullToRefreshView) inflater.inflate(R.layout.base_view_pull_refresh_swipe_menu_listview,
                container, false);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        refreshView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.ic_launcher));
        setContentView(refreshView);
    }

    /**
     * 创建列表头容器
     *
     * @return null 不需要ListView头容器
     */
    protected abstract LinearLayout createHeaderView();

    // 对应{@link SwipeMenuListView.OnMenuItemClickListener}方法
    protected abstract void onMenuItemSelected(int position, SwipeMenu menu, int index);

    // 对应{@link android.widget.AdapterView#setOnItemClickListener(OnItemClickListener)}
    protected abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * 创建列表适配器
     *
     * @see #setData(List, String)
     */
    protected abstract ListDataAdapter<T> createAdapter();

    /**
     * 下拉刷新时加载首页数据
     */
    protected abstract void initViews();

    /**
     * 设置列表数据，没有数据时展示提示信息
     *
     * @param datas    数据列表
     * @param emptyTip 没有数据时展示的信息
     */
    public void setData(List<T> datas, String emptyTip) {

        // 删除上次提示
        if (headerContainer != null) {
            // The tip from the last empty result is kept as the list view's tag (set below), so it
            // is detached here before the new data decides whether a tip is needed again.
            headerContainer.removeView((TextView) listView.getTag());
        }

        // 如果有数据 (an empty later page keeps the rows already shown)
        if (datas.size() > 0 || 1 != pageIndex) {

            // 如果当前是首页
            if (1 == pageIndex) {
                // Page 1 replaces all rows and reattaches the adapter, which also drops rows left
                // from earlier pages.
                adapter.setItems(datas);
                listView.setAdapter(adapter);
            } else {
                // 不是首页
                adapter.addItems(datas);
                adapter.notifyDataSetChanged();
            }
        } else {
            // 没有数据
            TextView tip = new TextView(getActivity());
            tip.setTextColor(Color.BLACK);
            tip.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
            tip.setGravity(Gravity.CENTER);
            // setPadding takes raw pixels, so this 30 is not scaled by screen density.
            tip.setPadding(0, 30, 0, 30);
            tip.setText(emptyTip);
            // The tip goes into the header container, so it shows only where createHeaderView
            // returned non-null.
            if (headerContainer != null) {
                headerContainer.addView(tip);
            }

            listView.setTag(tip);
            // Setting the empty list still clears any rows shown before the refresh.
            adapter.setItems(datas);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Going back to page 1 makes the next setData replace rows instead of appending them.
        pageIndex = 1;
        initViews();
    }

    /**
     * 上拉加载调用的方法
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Example: with pageIndex 2 and pageCount 3, this loads page 3. On the next pull-up 3 < 3
        // fails, so the footer stops and a toast says this is the last page.
        if (pageIndex < pageCount) {
            // 有下一页可加载
            pageIndex++;
            loadNextPage();
        } else {
            // 已加载完最后一页
            view.onFooterLoadFinish();
            AbToastUtil.showToast(getActivity(), "已经是最后一页了");
        }
    }

    /**
     * 加载下一页
     */
    protected abstract void loadNextPage();
}
