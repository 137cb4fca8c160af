/*
 * Handles the HTTP reply to deleting a topic in PersonFragment. onStart shows the fragment's
 * progress and onFinish hides it. A failure logs the status and body and shows a "delete failed"
 * toast. A non-empty success body is parsed as ResBase<String>, and its content decides the
 * outcome: when deletion is confirmed, the fragment redraws its first list from the topicList it
 * already holds and re-initialises its refresh view.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class DeleteTopicResponseListener extends AbStringHttpResponseListener{
	final PersonFragment topicFragment;
	DeleteTopicResponseListener(PersonFragment topicFragment) {
		this.topicFragment = topicFragment;
	}
		
    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // 请求失败
    	if(!topicFragment.isActivityRunning()){  
            // Replies that arrive after the activity has stopped are dropped, so no toast or view
            // of a finished activity is touched.
            return;  
        } 
        AbLogUtil.e(topicFragment.getActivity(), "[statusCode] : " + statusCode);  
        AbLogUtil.e(topicFragment.getActivity(), "[content] : " + content);
        AbToastUtil.showToast(topicFragment.getActivity(), "删除失败");
    }

    @Override
    public void onFinish() {
        // 完成后调用，失败，成功，都要调用
    	topicFragment.hideProgress();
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
        	ResBase<String> res = JSON.parseObject(content, new DeleteResultTypeReference(this));
        	// Boolean.parseBoolean is true only for "true" in any letter case. Null, "false" or
        	// any other text takes the failure toast below.
        	boolean result = Boolean.parseBoolean(res.getContent());
        	if(result) {
				topicFragment.showFirstData(topicFragment.topicList.getItems(), "删除成功");
				topicFragment.initRefreshView();
        	} else {
				AbToastUtil.showToast(topicFragment.getActivity(), "删除失败");
			}
        }else{
            AbLogUtil.i(topicFragment.getActivity(), "content is null");
            AbToastUtil.showToast(topicFragment.getActivity(), "删除失败");
        }
    }
}
