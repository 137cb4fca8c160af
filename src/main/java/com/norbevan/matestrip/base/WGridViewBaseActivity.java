/*
 * Pull-to-refresh grid screen. Subclasses supply an adapter, page loaders and a click handler, and
 * feed each loaded page back through setData. A header pull sets page to 1 and calls
 * loadFirstPage; a footer pull advances page while it is below maxPage and calls loadNextPage.
 * When a page comes back empty, setData puts a centered message into the pull view just before the
 * grid and makes it the grid's empty view. onCreate builds the pull view and grid and attaches the
 * adapter, then calls onGridReady and initContent. All of this happens after
 * WBaseActivity.onCreate has already run initView and initData.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.norbevan.matestrip.R;

import java.util.List;

/** 
 *
 * 类描述：基礎Grid
 */
public abstract class WGridViewBaseActivity<T> extends WBaseActivity
		implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
	
	public AbPullToRefreshView pullView = null;
	protected ListDataAdapter<T> adapter;
	
	protected GridView gridView;
	
	/**
	 * 1 means the next setData replaces items; larger values append.
	 */
	protected int page = 1;
	
	/**
	 * onFooterLoad loads more only while page is below this; subclasses set it from their results.
	 */
	protected int maxPage;
	
	/** 创建列表适配器
	 * @return 列表适配器对象 */
	protected abstract ListDataAdapter<T> createAdapter();
	
	protected abstract void loadFirstPage();
	
	protected abstract void loadNextPage();
	
	protected abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
	
	/** 数据向适配器加载 */
	public void setData(List<T> list, String content) {
		// Page 1 replaces the items and later pages append.
		if (1 == this.page) {
			this.adapter.setItems(list);
		} else {
			this.adapter.addItems(list);
		}
		// An empty later page also adds a message, but the grid shows it only when the adapter
		// holds no items at all. For example, with 20 items shown, an empty page 2 leaves the
		// message hidden.
		if (list.size() == 0) {
			TextView tv = new TextView(this);
			tv.setTextColor(Color.BLACK);
			tv.setLayoutParams(new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.FILL_PARENT) );
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 30, 0, 30);
			tv.setText(content);
			// Shown in the grid's place while the grid has no items; it replaces the previous one.
			pullView.removeView((View) gridView.getTag());
			// Inserting at the grid's index places the message just ahead of the grid among the
			// pull view's children.
			pullView.addView(tv, pullView.indexOfChild(gridView));
			gridView.setTag(tv);
		}
		this.adapter.notifyDataSetChanged();
		// Set after the notify, so the grid already counts the new items.
		gridView.setEmptyView((View) gridView.getTag());
	}
	
	/**
	 * GridView 初始化完成后调用
	 * @param grid gridView对象
	 */
	protected abstract void onGridReady(GridView grid);
	
	/**
	 * 初始化内容方法
	 */
	protected abstract void initContent();
	
	
	private void initGridView(){
		// The adapter is attached once here; setData only changes its items.
		gridView = (GridView)pullView.findViewById(R.id.list);
		adapter = createAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickForwarder(this));
	}
	
	/**
	 * 
	 * 描述：初始化下拉刷新.
	 */
	private void initPullView() {
		// The content root is passed only for layout parameters. setWContentView later puts the
		// pull view into the frame's content area.
		this.pullView = (AbPullToRefreshView) this.getLayoutInflater().inflate(R.layout.base_view_pull_refresh_gridview, (ViewGroup) this.findViewById(android.R.id.content), false);
		//设置监听器
		this.pullView.setOnHeaderRefreshListener(this);
		this.pullView.setOnFooterLoadListener(this);

		//设置进度条的样式
		this.pullView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.ic_launcher));
		this.pullView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.ic_launcher));
		this.setWContentView(pullView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.initPullView();
		this.initGridView();
		// onGridReady receives a grid whose adapter and click forwarder are already set;
		// initContent runs after it.
		this.onGridReady(this.gridView);
		this.initContent();
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		this.page = 1;
		this.loadFirstPage();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example with maxPage 3: from page 2 this loads page 3. From page 3 it stops the footer
		// spinner itself and shows a last-page toast.
		if (this.page < this.maxPage) {
			this.page++;
			this.loadNextPage();
		} else {
			view.onFooterLoadFinish();
			AbToastUtil.showToast(this, "已经是最后一页了");
		}
	}
	
}
