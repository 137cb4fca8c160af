/*
 * Handles the reply to a cancel-send request for a TripEnrollFragment. Progress shows on start and
 * hides on finish. On success the body is parsed into a ResBase<String>, and the bills reload only
 * when the result equals "ok". A network failure, an empty body, a null parse and any other result
 * all end in the same failure toast. Every callback except onStart first checks that the
 * fragment's activity is still running, so a reply that arrives after the screen is gone changes
 * nothing.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class CancelSendResponseListener extends AbStringHttpResponseListener {
    final TripEnrollFragment fragment;

    CancelSendResponseListener(TripEnrollFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(fragment.isActivityRunning()) {
            AbLogUtil.e(fragment.getActivity(), "[statusCode] : " + statusCode);
            AbLogUtil.e(fragment.getActivity(), "[content] : " + content);
            AbToastUtil.showToast(fragment.getActivity(), "取消发送失败");
        }
    }

    @Override
    public void onFinish() {
        if(fragment.isActivityRunning()) {
            //隐藏进度框
            fragment.hideProgress();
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
                // A new type reference per parse carries the ResBase<String> generic type, so
                // fastjson fills the result field as a string.
                ResBase<String> res = JSON.parseObject(content, new CancelSendResponseTypeRef(this));
                if (res != null && "ok".equals(res.getResult())) {
                    AbToastUtil.showToast(fragment.getActivity(), "取消发送成功");
                    fragment.loadBills();
                } else {
                    AbToastUtil.showToast(fragment.getActivity(), "取消发送失败");
                }
            } else {
                AbToastUtil.showToast(fragment.getActivity(), "取消发送失败");
            }
        }
    }
}
