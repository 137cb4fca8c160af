/*
 * Receives the enroller-list response for ContactListFragment and drives that fragment's views.
 * Progress is shown when the request starts; when it finishes, progress is hidden and both refresh
 * indicators are stopped. A non-empty body is parsed with fastjson into a ResList of Contact,
 * stored on the fragment and shown, and then the fragment's paging and callback are updated. A
 * failure or an empty body only logs and shows a toast.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.activity.RegistAActivity;

class ContactResponseListener extends AbStringHttpResponseListener {
    final ContactListFragment fragment;

    ContactResponseListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // Responses that arrive after the activity has stopped running are ignored, so no toast is
        // shown for an activity that is gone.
        if (fragment.isActivityRunning()) {
            AbLogUtil.e(RegistAActivity.class, "[statusCode]:" + statusCode);
            AbLogUtil.e(RegistAActivity.class, "[content]:" + content);
            AbToastUtil.showToast(fragment.getActivity(), "获取失败");
        }
    }

    @Override
    public void onStart() {
        fragment.showProgress();
    }

    @Override
    public void onFinish() {
        fragment.hideProgress();
        // Both the header and footer states are ended because the same request serves
        // pull-to-refresh and load-more.
        fragment.refreshView.onHeaderRefreshFinish();
        fragment.refreshView.onFooterLoadFinish();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (fragment.isActivityRunning()) {
            if (AbStrUtil.isEmpty(content)) {
                AbToastUtil.showToast(fragment.getActivity(), "获取失败");
            } else {
                // ContactResponseType carries the full generic type, so fastjson builds Contact
                // objects for the items instead of generic maps.
                fragment.contacts = JSON.parseObject(content, new ContactResponseType(this));
                if (fragment.contacts != null) {
                    fragment.showData(fragment.contacts.getItems(), "还没有人报名成功");
                   
                    fragment.initListView();
                    // LeaderBillFragment's loadNumber runs only after this list and its paging
                    // are updated. The callback may be null when none was passed.
                    if (fragment.callback != null) {
                        fragment.callback.loadNumber();
                    }
                } else {
                    AbToastUtil.showToast(fragment.getActivity(), "获取失败");
                }
            }

        }
    }
}
