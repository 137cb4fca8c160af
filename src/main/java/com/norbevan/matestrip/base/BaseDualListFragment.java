/*
 * Fragment with one pull-to-refresh list that can show either of two data sets, each with its own
 * adapter and item click handler. onCreateView builds the shared shell through the superclass and
 * puts the refresh view into its content area. It then adds an optional header and creates both
 * adapters. Subclasses load pages and hand them to showFirstData or showSecondData, which bind the
 * matching adapter and reroute clicks to the matching handler. pageIndex and pageCount, shared
 * with the refresh callbacks, decide whether a result replaces the rows, appends to them or shows
 * an empty message in the header.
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

public abstract class BaseDualListFragment<T, E> extends BaseFragment implements OnHeaderRefreshListener,
        OnFooterLoadListener {

    protected ListView listView;
    private LinearLayout headerView;
    public AbPullToRefreshView refreshView = null;
    /**
     * Page number of the result being shown. A value of 1 makes the show methods replace the rows,
     * and larger values make them append. A header pull resets it to 1 and a footer pull raises
     * it.
     */
    public int pageIndex = 1;
    /**
     * Total number of pages. It stays 0 until a subclass sets it, and while it is 0 every footer
     * pull ends without loading.
     */
    protected int pageCount;
    protected ListDataAdapter<T> firstAdapter;
    protected ListDataAdapter<E> secondAdapter;

    protected abstract LinearLayout createHeaderView();

    protected abstract ListDataAdapter<T> createFirstAdapter();

    protected abstract ListDataAdapter<E> createSecondAdapter();

    protected abstract void loadFirstPage();

    protected abstract void loadNextPage();

    protected abstract void onFirstListItemClick(AdapterView<?> parent, View view, int position, long id);

    protected abstract void onSecondListItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first because it stores the inflater and container that initRefreshView uses.
        // It also already calls onViewReady and loadData, before listView and the adapters below
        // exist.
        super.onCreateView(inflater, container, savedInstanceState);
        initRefreshView();

        listView = (ListView) refreshView.findViewById(R.id.list);

        // 创建恰当的headerView
        headerView = createHeaderView();
        if (null != headerView) {
            // Passing false makes the header non-selectable. It is added before either show method
            // sets an adapter.
            listView.addHeaderView(headerView, null, false);
        }

        initAdapters();

        return getRootView();
    }

    private void initAdapters() {
        firstAdapter = createFirstAdapter();
        secondAdapter = createSecondAdapter();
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
     * Page 1 replaces the first data set and later pages append. An empty page 1 shows noMsg in
     * the header.
     */
    public void showFirstData(List<T> items, String noMsg) {
        /**
         * 清除原有的“没有数据”
         */
        headerView.removeView((TextView) listView.getTag());
        // Each call reinstalls the click listener, so clicks reach onFirstListItemClick while the
        // first data set is shown.
        listView.setOnItemClickListener(new DualListFirstItemClickForwarder(this));
        // Example: three items on page 1 replace the rows, and zero items on page 2 append
        // nothing. Zero items on page 1 fall to the else branch, which shows noMsg.
        if (items.size() > 0 || 1 != pageIndex) {
            if (1 == pageIndex) {
                firstAdapter.setItems(items);
                listView.setAdapter(firstAdapter);
            } else {
                firstAdapter.addItems(items);
                firstAdapter.notifyDataSetChanged();
            }
        } else {
            TextView tView = new TextView(getActivity());
            tView.setTextColor(Color.BLACK);
            tView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tView.setGravity(Gravity.CENTER);
            tView.setPadding(0, 30, 0, 30);
            tView.setText(noMsg);
            headerView.addView(tView);
            // The tag remembers the message view so that the next show call can remove it from
            // headerView.
            listView.setTag(tView);
            firstAdapter.setItems(items);
            listView.setAdapter(firstAdapter);
        }

    }

    public void showSecondData(List<E> items, String noMsg) {
        /**
         * 清除原有的“没有数据”
         */
        headerView.removeView((TextView) listView.getTag());
        // Clicks go to onSecondListItemClick from now until showFirstData runs again.
        listView.setOnItemClickListener(new DualListSecondItemClickForwarder(this));
        if (items.size() > 0 || 1 != pageIndex) {
            if (1 == pageIndex) {
                secondAdapter.setItems(items);
                listView.setAdapter(secondAdapter);
            } else {
                secondAdapter.addItems(items);
                secondAdapter.notifyDataSetChanged();
            }
        } else {
            TextView tView = new TextView(getActivity());
            tView.setTextColor(Color.BLACK);
            tView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tView.setGravity(Gravity.CENTER);
            tView.setPadding(0, 30, 0, 30);
            tView.setText(noMsg);
            headerView.addView(tView);
            listView.setTag(tView);
            secondAdapter.setItems(items);
            listView.setAdapter(secondAdapter);
        }

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Example: with pageCount 3, pageIndex 2 becomes 3 and the next page loads. At pageIndex 3
        // the footer spinner stops and a toast says this is the last page.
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
        // A header pull restarts at page 1, so the loaded result replaces the rows instead of
        // appending.
        pageIndex = 1;
        loadFirstPage();
    }

}
