/*
 * Pull-to-refresh list screen built from base_listview. Besides the pull view and list, it offers
 * a title container and a mark container that subclasses fill with addTitleView and addMarkView.
 * setData replaces items, appends them, or shows an empty message in the list header, according to
 * page. Header and footer pulls drive loadFirstPage and loadNextPage up to maxPage. onCreate
 * builds these views after WBaseActivity.onCreate, so initView and initData run before any of them
 * exist.
 */
package com.norbevan.matestrip.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.norbevan.matestrip.R;

import java.util.List;

public abstract class WListBaseActivity<T> extends WBaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {

	protected RelativeLayout rootLayout;
	public AbPullToRefreshView pullView = null;
	protected ListView listView;
	protected ListDataAdapter<T> adapter;
	/**
	 * 1 makes the next setData replace items; onHeaderRefresh resets it and onFooterLoad raises
	 * it.
	 */
	public int page = 1;

	/**
	 * Left at 0 unless a subclass sets it, so by default every footer pull ends in the last-page
	 * toast.
	 */
	protected int maxPage;

	protected FrameLayout titleContainer;
	
	protected FrameLayout markContainer;
	
	/**
	 * Optional list header; setData puts the empty message into it and tags the list with that
	 * message.
	 */
	protected LinearLayout headerView;

	/**
	 * 获取列表适配器
	 * @return 列表适配器对象
	 */
	protected abstract ListDataAdapter<T> createAdapter();
	
	protected abstract void loadFirstPage();
	
	protected abstract void loadNextPage();
	
	protected abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
	
	/**
	 * 创建列表头布局
	 * @return 列表头视图
	 */
	protected abstract LinearLayout createHeaderView();
	
	public void setData(List<T> list, String content) {
		// Removes the earlier empty message, found through the list's tag, before handling the new
		// page.
		headerView.removeView((TextView) listView.getTag());
		// An empty later page keeps the items already shown.
		if (list.size() > 0 || 1 != page) {
			// Example: page 1 with 10 items replaces the list; page 2 with 10 items appends,
			// giving 20.
			if (1 == page) {
				adapter.setItems(list);
                // The adapter is first attached here, not in onCreate, so the list shows nothing
                // until the first setData.
                listView.setAdapter(adapter);
			} else {
			    adapter.addItems(list);
			    adapter.notifyDataSetChanged();
			}
		} else {
			// The empty message goes into the header, and the empty first page replaces all
			// items.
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
	
	/**
	 * Ignored while titleContainer is null, which includes calls from initView or initData, since
	 * those run before initPullView.
	 */
	protected void addTitleView(View view) {
		if(this.titleContainer != null) {
			this.titleContainer.addView(view);
		}
	}
	
	/**
	 * Ignored while markContainer is null, that is, until initPullView has run.
	 */
	protected void addMarkView(View view) {
		if(this.markContainer != null) {
			this.markContainer.addView(view);
		}
	}
	
	private void initListView(){
		this.adapter = createAdapter();
		this.listView.setOnItemClickListener(new ListItemClickForwarder(this));
	}
	
	private void initPullView() {
		// The content root is passed only for layout parameters. The pull view and both containers
		// are then looked up inside this inflated root.
		this.rootLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.base_listview, (ViewGroup) this.findViewById(android.R.id.content),false);
		this.pullView = (AbPullToRefreshView) this.rootLayout.findViewById(R.id.pullRefreshView);
		this.titleContainer = (FrameLayout)this.rootLayout.findViewById(R.id.list_title);
		this.markContainer = (FrameLayout)this.rootLayout.findViewById(R.id.list_mark);
		
		//设置监听器
		this.pullView.setOnHeaderRefreshListener(this);
		this.pullView.setOnFooterLoadListener(this);
		//设置进度条的样式
		this.pullView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.ic_launcher));
		this.pullView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.ic_launcher));
		this.setWContentView(this.rootLayout);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initPullView();
		this.listView = (ListView)this.pullView.findViewById(R.id.list);
		this.headerView = this.createHeaderView();
		// The header is optional here, but setData puts the empty message into it.
		if(this.headerView != null) {
			// Added before any adapter is attached. The false flag keeps the header from being
			// selectable.
			this.listView.addHeaderView(this.headerView, null, false);
		}
		this.initListView();
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		this.page = 1;
		this.loadFirstPage();
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Example with maxPage 4: from page 3 this loads page 4. From page 4 it stops the footer
		// spinner itself and shows a last-page toast.
		if(this.page < this.maxPage) {
			this.page++;
			loadNextPage();
		}else{
			view.onFooterLoadFinish();
			AbToastUtil.showToast(WListBaseActivity.this, "已经是最后一页了");
		}
	}

}
