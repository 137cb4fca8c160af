/*
 * Handles replies to PersonFragment's topic-list request. onStart shows progress. onFinish hides
 * it and closes both refresh animations. A failure logs and shows the error view. A success parses
 * a topic page into topicList, shows it as the fragment's first data set and calls initAdapters.
 * DeleteTopicResponseListener later redraws from this same topicList.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class TopicListResponseListener extends AbStringHttpResponseListener{
	final PersonFragment topicFragment;
	TopicListResponseListener(PersonFragment topicFragment) {
    	this.topicFragment = topicFragment;
	}
		
    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // 请求失败
    	if(!topicFragment.isActivityRunning()){  
            // Replies after the activity has stopped are dropped, so no view of a finished
            // activity is touched.
            return;  
        } 
        AbLogUtil.e(topicFragment.getActivity(), "[statusCode] : " + statusCode);  
        AbLogUtil.e(topicFragment.getActivity(), "[content] : " + content);
        topicFragment.showError();
    }

    @Override
    public void onFinish() {
        // 完成后调用，失败，成功，都要调用
    	if(!topicFragment.isActivityRunning()){  
            return;  
        } 
    	topicFragment.hideProgress();
    	topicFragment.refreshView.onHeaderRefreshFinish();
    	topicFragment.refreshView.onFooterLoadFinish();
	}
            
    @Override
    public void onStart() {
        // 开始执行前
    	topicFragment.showProgress();
    }
    
    @Override
    public void onSuccess(int statusCode, String content) {
		// 获取数据成功会调用这里
    	if(!topicFragment.isActivityRunning()){  
            return;  
        } 
        if(!AbStrUtil.isEmpty(content)){
        	topicFragment.topicList = JSON.parseObject(content, new TopicListTypeReference(this));
        	// Null items still replace topicList, but only a "no more data" toast appears and
        	// initAdapters is skipped.
        	if(topicFragment.topicList.getItems() != null) {
				topicFragment.showFirstData(topicFragment.topicList.getItems(), "还没有发布动态");
				topicFragment.initAdapters();
			}else {
        		AbToastUtil.showToast(topicFragment.getActivity(), "没有更多数据了");
        	}
        }else{
            AbLogUtil.i(topicFragment.getActivity(), "content is null");
            AbToastUtil.showToast(topicFragment.getActivity(), "加载数据失败");
        }
    }
}
