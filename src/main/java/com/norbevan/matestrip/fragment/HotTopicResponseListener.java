/*
 * Handles replies to HotTopicFragment's topic-page request. onStart shows progress. onFinish hides
 * it and ends both the header-refresh and footer-load animations. A failure logs the status and
 * body and shows the fragment's error view. A success parses the body as a ResList of topics into
 * the fragment's topics field, shows the items with an empty-list message, then calls initListView
 * to record the page count.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class HotTopicResponseListener extends AbStringHttpResponseListener{
	final HotTopicFragment hotTopicFragment;
    HotTopicResponseListener(HotTopicFragment hotTopicFragment) {
    	this.hotTopicFragment = hotTopicFragment;
	}
		
    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // 请求失败
    	if(!hotTopicFragment.isActivityRunning()){  
            // Late replies after the activity has stopped are ignored, so no view of a finished
            // activity is updated.
            return;  
        } 
        AbLogUtil.e(hotTopicFragment.getActivity(), "[statusCode] : " + statusCode);  
        AbLogUtil.e(hotTopicFragment.getActivity(), "[content] : " + content);
        hotTopicFragment.showError();
    }

    @Override
    public void onFinish() {
        // 完成后调用，失败，成功，都要调用
    	if(!hotTopicFragment.isActivityRunning()){  
            return;  
        } 
    	hotTopicFragment.hideProgress();
    	hotTopicFragment.refreshView.onHeaderRefreshFinish();
    	hotTopicFragment.refreshView.onFooterLoadFinish();
	}
            
    @Override
    public void onStart() {
        // 开始执行前
    	hotTopicFragment.showProgress();
    }
    
    @Override
    public void onSuccess(int statusCode, String content) {
		// 获取数据成功会调用这里
    	if(!hotTopicFragment.isActivityRunning()){  
            return;  
        } 
        if(!AbStrUtil.isEmpty(content)){
        	hotTopicFragment.topics = JSON.parseObject(content, new HotTopicTypeReference(this));
        	// A reply with null items still replaces topics, but the list is left as it was and
        	// only a "no more data" toast appears; initListView is not called.
        	if(hotTopicFragment.topics.getItems() != null) {
				hotTopicFragment.showData(hotTopicFragment.topics.getItems(), "还没有发布动态");
				hotTopicFragment.initListView();
			}else {
        		AbToastUtil.showToast(hotTopicFragment.getActivity(), "没有更多数据了");
        	}
        }else{
            AbLogUtil.i(hotTopicFragment.getActivity(), "content is null");
            AbToastUtil.showToast(hotTopicFragment.getActivity(), "加载数据失败");
        }
    }
}
