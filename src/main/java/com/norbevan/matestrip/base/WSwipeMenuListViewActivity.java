/*
 * Activity that shows one paged list, whose rows open a swipe menu with a delete action, inside a
 * pull-to-refresh view. onCreate inflates the refresh view, hands it to setWContentView and finds
 * the list. It then adds an optional header and wires the menu creator, menu clicks and item
 * clicks. Subclasses load pages and pass them to showData, which sets the adapter on page 1,
 * appends on later pages, and shows an empty message in the header when page 1 has no items.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norbevan.matestrip.R;

import java.util.List;

public abstract class WSwipeMenuListViewActivity<T> extends WBaseActivity implements
		OnHeaderRefreshListener, OnFooterLoadListener {

	protected LinearLayout headerView;
	protected SwipeMenuListView listView;
	public AbPullToRefreshView refreshView = null;
	/**
	 * A value of 1 makes showData replace the rows. A header pull resets it, and a footer pull
	 * raises it up to pageCount.
	 */
	public int pageIndex = 1;
	protected int pageCount;
	public ListDataAdapter<T> adapter;

	protected abstract LinearLayout createHeaderView();

	protected abstract ListDataAdapter<T> createAdapter();

	protected abstract void loadFirstPage();

	protected abstract void loadNextPage();

	protected abstract void onSwipeMenuItemClick(int position,
			SwipeMenu menu, int index);

	protected abstract void onListItemClick(AdapterView<?> parent, View view, int position,
			long id);

	private void initListView() {
		/**
		 * 获取adapter由子类实现
		 * 
		 */
		adapter = createAdapter();

		listView.setMenuCreator(new SwipeMenuDeleteCreator(this));
		listView.setOnMenuItemClickListener(new SwipeMenuItemClickForwarder(this));
		listView.setOnItemClickListener(new ActivityItemClickForwarder(this));
	}

	private void createRefreshView() {
		// Inflated against the content frame with attach set to false, so its layout parameters
		// resolve there while setWContentView decides where it goes.
		refreshView = (AbPullToRefreshView) getLayoutInflater().inflate(
				R.layout.base_view_pull_refresh_swipe_menu_listview,
				(ViewGroup) findViewById(android.R.id.content), false);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		refreshView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.ic_launcher));
		refreshView.getFooterView().setFooterProgressBarDrawable(
				getResources().getDrawable(R.drawable.ic_launcher));
		
		setWContentView(refreshView);

	}

	/**
	 * Page 1 replaces the rows and later pages append. An empty page 1 shows noMsg centered
	 * inside headerView, so headerView must not be null here.
	 */
	public void showData(List<T> items, String noMsg) {
		/**
		 * 清除原有的“没有数据”
		 */
		headerView.removeView((TextView)listView.getTag());
		// Example: two items on page 1 replace the rows, and zero items on page 3 append nothing.
		// Zero items on page 1 show noMsg.
		if (items.size() > 0 || 1 != pageIndex) {
			if (1 == pageIndex) {
				adapter.setItems(items);
				listView.setAdapter(adapter);
			} else {
				adapter.addItems(items);
				adapter.notifyDataSetChanged();
			}
		} else {
			TextView tView = new TextView(this);
			tView.setTextColor(Color.BLACK);
			tView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			tView.setGravity(Gravity.CENTER);
			tView.setPadding(0, 30, 0, 30);
			tView.setText(noMsg);
			headerView.addView(tView);
			// The tag keeps the message view so that the next showData call removes it before
			// showing new data.
			listView.setTag(tView);
			adapter.setItems(items);
			listView.setAdapter(adapter);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The adapter created below is attached to the list only when showData receives page 1.
		super.onCreate(savedInstanceState);
		// 创建下拉刷新的view
		createRefreshView();
		listView = (SwipeMenuListView) refreshView.findViewById(R.id.list);

		// 创建恰当的headerView
		headerView = createHeaderView();
		if (null != headerView) {
			// Unlike the fragment variants, the header is added as a selectable row, and it takes
			// list position 0.
			listView.addHeaderView(headerView);
		}

		// 初始化与列表相关的adapter和listView设置
		initListView();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example: with pageCount 4, pageIndex 4 stops the footer spinner and shows a last-page
		// toast. pageIndex 1 becomes 2 and loads the next page.
		if (pageIndex < pageCount) {
			pageIndex++;
			loadNextPage();
		} else {
			view.onFooterLoadFinish();
			AbToastUtil.showToast(this, "已经是最后一页了");
		}

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		pageIndex = 1;
		loadFirstPage();
	}

	
}
