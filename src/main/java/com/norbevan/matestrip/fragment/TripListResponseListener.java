/*
 * Handles replies to PersonFragment's trip-list request. onStart shows progress. onFinish hides it
 * and closes both refresh animations. A failure logs the status and body and shows the error view.
 * A success parses a ResList<Trip> into tripList, shows its items as the fragment's second data
 * set and calls initAdapters.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class TripListResponseListener extends AbStringHttpResponseListener {
    final PersonFragment tripFragment;
    TripListResponseListener(PersonFragment tripFragment){
    	this.tripFragment = tripFragment;
	}
		
    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // 请求失败
    	if(!tripFragment.isActivityRunning()){  
    		// Replies after the activity has stopped return here without logging or showing the
    		// error view.
    		return;  
    	} 
    	AbLogUtil.e(tripFragment.getActivity(), "[statusCode] : " + statusCode);
       	AbLogUtil.e(tripFragment.getActivity(), "[content] : " + content);
       	tripFragment.showError();
    }

    @Override
    public void onFinish() {
        // 完成后调用，失败，成功，都要调用
    	tripFragment.hideProgress();
    	tripFragment.refreshView.onHeaderRefreshFinish();
    	tripFragment.refreshView.onFooterLoadFinish();
	}
            
    @Override
    public void onStart() {
        // 开始执行前
    	tripFragment.showProgress();
    }
    
    @Override
    public void onSuccess(int statusCode, String content) {
		// 获取数据成功会调用这里
    	if(!tripFragment.isActivityRunning()){  
            return;  
        } 
        if(!AbStrUtil.isEmpty(content)){
        	tripFragment.tripList = JSON.parseObject(content, new TripListTypeReference(this));
            // Null items still replace tripList, but only a "no more data" toast appears and
            // initAdapters is skipped.
            if(tripFragment.tripList.getItems() != null) {
            	tripFragment.showSecondData(tripFragment.tripList.getItems(), "还没有创建或参加线路");
            	tripFragment.initAdapters();
            }else {
			    AbToastUtil.showToast(tripFragment.getActivity(), "没有更多数据了");
			}
        }else{
            AbLogUtil.i(tripFragment.getActivity(), "content is null");
            AbToastUtil.showToast(tripFragment.getActivity(), "加载数据失败");
        }
    }
}
