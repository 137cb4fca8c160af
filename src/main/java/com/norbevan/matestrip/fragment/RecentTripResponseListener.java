/*
 * Handles replies to TripListFragment's recent-trips request. onStart shows progress. onFinish
 * hides it and ends the header and footer refresh animations. A failure logs and shows the error
 * view, whose retry button runs loadData again. A success parses a ResList<Trip> into the
 * fragment's trips field, shows the items and calls initListView to set the page count and rebuild
 * the carousel.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class RecentTripResponseListener extends AbStringHttpResponseListener{
	final TripListFragment tripFragment;
	RecentTripResponseListener(TripListFragment tripFragment) {
    	this.tripFragment = tripFragment;
	}
		
    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // 请求失败
    	if(!tripFragment.isActivityRunning()){  
            return;  
        } 
        AbLogUtil.e(tripFragment.getActivity(), "[statusCode] : " + statusCode);  
        AbLogUtil.e(tripFragment.getActivity(), "[content] : " + content);
        tripFragment.showError();
    }

    @Override
    public void onFinish() {
        // 完成后调用，失败，成功，都要调用
    	if(!tripFragment.isActivityRunning()){  
            return;  
        } 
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
        	tripFragment.trips = JSON.parseObject(content, new RecentTripTypeReference(this));
        	// Null items replace trips but show only a "no more data" toast. initListView is
        	// skipped, so neither the list nor the carousel is rebuilt.
        	if(tripFragment.trips.getItems() != null) {
				tripFragment.showData(tripFragment.trips.getItems(), "还没有人发布线路");
				tripFragment.initListView();
			}else {
        		AbToastUtil.showToast(tripFragment.getActivity(), "没有更多数据了");
        	}
        }else{
            AbLogUtil.i(tripFragment.getActivity(), "content is null");
            AbToastUtil.showToast(tripFragment.getActivity(), "加载数据失败");
        }
    }
}
