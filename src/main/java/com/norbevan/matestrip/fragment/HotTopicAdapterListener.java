/*
 * Receives TrendAdapter row callbacks for HotTopicFragment and opens the comment screen, the
 * full-size image viewer or the leader detail screen. Each handler first sets the fragment's
 * skipRefresh to false. The next setListeners call on that fragment then skips its page-1 reload
 * once and sets the flag back to true.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;

import com.norbevan.matestrip.activity.BigImageActivity;
import com.norbevan.matestrip.activity.LeaderDetailActivity;
import com.norbevan.matestrip.activity.TopicCommentActivity;
import com.norbevan.matestrip.adapter.TrendAdapter;

import java.util.ArrayList;

class HotTopicAdapterListener implements TrendAdapter.TrendListener {
	final HotTopicFragment fragment;
	
	HotTopicAdapterListener(HotTopicFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 打开评论详情页
	 * 跳回本页时不用重新加载数据
	 */
	@Override
	public void onMessageClick(long topicId) {
		fragment.skipRefresh = false;
		fragment.startActivity(new Intent(fragment.getActivity(), TopicCommentActivity.class)
                                     .putExtra("topicId", topicId));
	}

	/**
	 * 打开大图显示页
	 * 跳回本页时不用重新加载数据
	 */
	@Override
	public void onImageClick(ArrayList<String> urls, int index) {
		fragment.skipRefresh = false;
		// The whole URL list goes along with the tapped index, so the viewer can open at the image
		// that was tapped.
		fragment.startActivity(new Intent(fragment.getActivity(), BigImageActivity.class)
                                     .putStringArrayListExtra("imgs", urls)
                                     .putExtra("index", index));
	}

	/**
	 * 打开领队详情页
	 * 跳回本页时不用重新加载数据
	 */
	@Override
	public void onAvatarClick(long id) {
		fragment.skipRefresh = false;
		// The leader is identified by the id the adapter reported for the tapped avatar, and
		// "from" is sent as the fixed value 2.
		fragment.startActivity(new Intent(fragment.getActivity(), LeaderDetailActivity.class)
					                 .putExtra("leaderId", id).putExtra("from", 2));
	}
}
