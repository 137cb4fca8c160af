/*
 * Loads the enrolled contact list for a TripEnrollFragment. onSuccess parses the body into the
 * fragment's shared contactList field, passes its items to showData with an empty-list message,
 * then updates the page count. onFinish runs on both outcomes: it hides progress and ends the
 * header and footer refresh animations of the fragment's refreshView. A failure shows the
 * fragment's error view. Every callback but onStart is guarded by the running-activity check.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class ContactListResponseListener extends AbStringHttpResponseListener {
    final TripEnrollFragment fragment;

    ContactListResponseListener(TripEnrollFragment fragment){
        this.fragment =fragment;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(fragment.isActivityRunning()) {
            AbLogUtil.e(fragment.getActivity(), "[statusCode] : " + statusCode);
            AbLogUtil.e(fragment.getActivity(), "[content] : " + content);
            fragment.showError();
        }
    }

    @Override
    public void onFinish() {
        if(fragment.isActivityRunning()) {
            //隐藏进度框
            fragment.hideProgress();
            fragment.refreshView.onHeaderRefreshFinish();
            fragment.refreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onStart() {
        fragment.showProgress();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if(fragment.isActivityRunning()) {
            if (!AbStrUtil.isEmpty(content)) {
                // Replaces the previous result; a reply with null items still replaces it but only
                // shows a toast instead of new rows.
                fragment.contactList = JSON.parseObject(content, new ContactListTypeRef(this));
                if (fragment.contactList.getItems() != null) {
                    fragment.showData(fragment.contactList.getItems(), "还没人有报名");
                    fragment.updatePageCount();
                } else AbToastUtil.showToast(fragment.getActivity(), "没有更多数据了");
            } else {
                AbToastUtil.showToast(fragment.getActivity(), "加载数据失败");
            }
        }
    }
}
