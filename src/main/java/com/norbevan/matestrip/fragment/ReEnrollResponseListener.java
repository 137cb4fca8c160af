/*
 * Handles the reply to a re-enroll request from TripEnrollFragment. Progress shows on start and
 * hides on finish, and a non-empty body is parsed into a ResBase<String>. Only a result exactly
 * equal to "REENROLL_OK" counts as success: it shows a success toast and reloads the fragment's
 * bills. A null parse, any other result, an empty body or a network failure all show the same
 * failure toast. Callbacks after onStart do nothing once the activity has stopped.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class ReEnrollResponseListener extends AbStringHttpResponseListener {
    final TripEnrollFragment fragment;

    ReEnrollResponseListener(TripEnrollFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(fragment.isActivityRunning()) {
            AbLogUtil.e(fragment.getActivity(), "[statusCode] : " + statusCode);
            AbLogUtil.e(fragment.getActivity(), "[content] : " + content);
            AbToastUtil.showToast(fragment.getActivity(), "报名失败");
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
                ResBase<String> res = JSON.parseObject(content, new ReEnrollTypeRef(this));
                if (res != null && "REENROLL_OK".equals(res.getResult())) {
                    AbToastUtil.showToast(fragment.getActivity(), "报名成功");
                    fragment.loadBills();
                } else {
                    AbToastUtil.showToast(fragment.getActivity(), "报名失败");
                }
            } else {
                AbToastUtil.showToast(fragment.getActivity(), "报名失败");
            }
        }
    }
}
