/*
 * Paged list of all topics, shown with TrendAdapter under a fixed title. Every request goes
 * through loadTopics with the current pageIndex. HotTopicResponseListener stores the parsed page
 * in topics, shows its items and calls initListView to take the total. The skipRefresh flag makes
 * setListeners skip exactly one page-1 reload after returning from a screen opened by
 * HotTopicAdapterListener.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norbevan.matestrip.adapter.TrendAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.Topic;
import com.norbevan.matestrip.bean.res.ResList;

public class HotTopicFragment extends BaseListFragment<Topic<Comment, Image>> {
	ResList<Topic<Comment, Image>> topics;

	//从评论、大图或领队页面回到本Fragment时不应该重新加载数据，这里做一个标志，控制是否重新加载
	boolean skipRefresh = true;

	private void loadTopics(){
		// initViews, loadData and loadNextPage all request through here, and only setListeners
		// resets pageIndex to 1 first. For example, pageIndex 3 requests ...allTopics?page=3.
		String url = "https://api.service.example:443/api/topic/allTopics?page=" + pageIndex;
		getHttpUtil().get(url, new HotTopicResponseListener(this));
	}

	@Override
	protected void onViewReady() {
		this.getTitleBar().setTextTitle("热门动态");
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void loadData() {
		loadTopics();
	}

	/**
	 * 从第一页重新加载列表，标志为false时跳过一次
	 */
	@Override
	public void setListeners() {
		if(skipRefresh){
			pageIndex = 1;
			loadTopics();
		}else
			skipRefresh = true;
	}

	@Override
	protected void initViews() {
		loadTopics();
	}

	@Override
	protected void loadNextPage() {
		loadTopics();
	}

	@Override
	protected ListDataAdapter<Topic<Comment, Image>> createAdapter() {
		return new TrendAdapter(this.getActivity(), new HotTopicAdapterListener(this));
	}

	@Override
	protected LinearLayout createHeaderView() {
		return new LinearLayout(getActivity());
	}

	protected void initListView(){
    	// Reads topics, so it must run after a reply has been parsed; before the first successful
    	// reply topics is null.
    	pageCount = topics.getTotal();
    	showContent();
	}

}
