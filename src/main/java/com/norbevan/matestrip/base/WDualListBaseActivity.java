/*
 * Pull-to-refresh list screen that shows one of two data sets in the same ListView, each with its
 * own adapter and item-click path. setData and setSecondData switch the click forwarder, then
 * replace, append or show an empty message according to the shared page counter. A header pull
 * resets page to 1 and calls loadFirstPage; a footer pull advances page up to maxPage and calls
 * loadNextPage. Subclasses feed results back through one of the two setters. The list, header and
 * adapters are made after WBaseActivity.onCreate returns, so they do not exist yet during initView
 * and initData.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.norbevan.matestrip.R;

import java.util.List;

public abstract class WDualListBaseActivity<T,E> extends WBaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {

	public AbPullToRefreshView pullView = null;
	protected ListView listView;
	protected ListDataAdapter<T> adapter;
	protected ListDataAdapter<E> secondAdapter;
	/**
	 * Shared by both data sets. A value of 1 makes the next setter call replace items instead of
	 * appending.
	 */
	public int page = 1;

	/**
	 * Left at 0 unless a subclass sets it. At 0, onFooterLoad treats every footer pull as past the
	 * last page.
	 */
	protected int maxPage;

	/**
	 * Receives the empty message. The list view's tag points at the message currently shown.
	 */
	protected LinearLayout headerView;

	/**
	 * 获取列表适配器
	 * @return 列表适配器对象
	 */
	protected abstract ListDataAdapter<T> createAdapter();
	
	/**
	 * 获取第二的列表适配器
	 * @return 第二列表适配器对象
	 */
	protected abstract ListDataAdapter<E> createSecondAdapter();
	
	protected abstract void loadFirstPage();
	
	protected abstract void loadNextPage();
	
	protected abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
	
	protected abstract void onSecondItemClick(AdapterView<?> parent, View view, int position, long id);
	
	/**
	 * 创建列表头布局
	 * @return 列表头视图
	 */
	protected abstract LinearLayout createHeaderView();
	
	public void setData(List<T> list, String content) {
		// Drops the previous empty message, found through the list's tag, before deciding whether
		// a new one is needed.
		headerView.removeView((TextView) listView.getTag());
		// Clicks go back to the first data set's handler every time this data set is shown.
		listView.setOnItemClickListener(new DualListActivityItemClickForwarder(this));
		
		// An empty later page keeps the items already shown.
		if (list.size() > 0 || 1 != page) {
			// Example: page 1 with 5 items replaces the items and attaches the adapter; page 3
			// with 5 items appends them to those already shown.
			if (1 == page) {
				adapter.setItems(list);
                // Attaching the adapter also switches the list away from the second adapter if it
                // was showing.
                listView.setAdapter(adapter);
			} else {
			    adapter.addItems(list);
			    adapter.notifyDataSetChanged();
			}
		} else {
			// An empty first page clears all items and shows the message in the header.
			TextView tv = new TextView(this);
			tv.setTextColor(Color.BLACK);
			tv.setLayoutParams(new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.FILL_PARENT) );
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 30, 0, 30);
			tv.setText(content);
			headerView.addView(tv);
			listView.setTag(tv);
			adapter.setItems(list);
			listView.setAdapter(adapter);
		}
		
	}
	
	public void setSecondData(List<E> list, String content) {
		headerView.removeView((TextView) listView.getTag());
		// Clicks reach onSecondItemClick for as long as the second data set is shown.
		listView.setOnItemClickListener(new DualListActivitySecondItemClickForwarder(this));
		
		// Same rules as setData: an empty later page keeps the shown items, and only an empty page
		// 1 shows content as a message.
		if (list.size() > 0 || 1 != page) {
			if (1 == page) {
				secondAdapter.setItems(list);
                listView.setAdapter(secondAdapter);
			} else {
				secondAdapter.addItems(list);
				secondAdapter.notifyDataSetChanged();
			}
		} else {
			TextView tv = new TextView(this);
			tv.setTextColor(Color.BLACK);
			tv.setLayoutParams(new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.FILL_PARENT) );
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 30, 0, 30);
			tv.setText(content);
			headerView.addView(tv);
			listView.setTag(tv);
			secondAdapter.setItems(list);
			listView.setAdapter(secondAdapter);
		}
		
	}
	
	/**
	 * Each adapter is created once and reused; the setters only change which one the list shows.
	 */
	private void initAdapters(){
		this.adapter = createAdapter();
		this.secondAdapter = createSecondAdapter();
	}
	
	private void initPullView() {
		// The content root is passed only for layout parameters. setWContentView then places the
		// pull view in the frame's content area, replacing anything there.
		this.pullView = (AbPullToRefreshView) this.getLayoutInflater().inflate(R.layout.base_view_pull_refresh_listview, (ViewGroup) this.findViewById(android.R.id.content), false);
		//设置监听器
		this.pullView.setOnHeaderRefreshListener(this);
		this.pullView.setOnFooterLoadListener(this);

		//设置进度条的样式
		this.pullView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.ic_launcher));
		this.pullView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.ic_launcher));
		this.setWContentView(this.pullView);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initPullView();
		this.listView = (ListView)this.pullView.findViewById(R.id.list);
		this.headerView = this.createHeaderView();
		// The header is optional here, but both setters put the empty message into it.
		if(this.headerView != null) {
			// Added before any adapter is set on the list. The false flag keeps the header from
			// being selectable.
			this.listView.addHeaderView(this.headerView, null, false);
		}
		this.initAdapters();
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		this.page = 1;
		this.loadFirstPage();
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example with maxPage 3: from page 2, page becomes 3 and loadNextPage runs. From page 3
		// the footer spinner is stopped here, since no load will stop it, and a toast says this is
		// the last page.
		if(this.page < this.maxPage) {
			this.page++;
			loadNextPage();
		}else{
			view.onFooterLoadFinish();
			AbToastUtil.showToast(WDualListBaseActivity.this, "已经是最后一页了");
		}
	}

}
