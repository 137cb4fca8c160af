/*
 * Receives the basic user info requested by PersonFragment.loadUserInfo and stores it as the
 * fragment's personInfo. When built with refreshTopics true it then starts the topic list request,
 * which needs that info's account id. Progress is shown on start and hidden on finish. While the
 * activity runs, a failure shows the error view and an empty body shows a load-failed toast.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class PersonInfoResponseListener extends AbStringHttpResponseListener {
    final PersonFragment fragment;
    private final boolean refreshTopics;

    PersonInfoResponseListener(PersonFragment personFragment, boolean refreshTopics){
        fragment =personFragment;
        this.refreshTopics =refreshTopics;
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
        fragment.hideProgress();
    }

    @Override
    public void onStart() {
        fragment.showProgress();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if(fragment.isActivityRunning()) {
            if (!AbStrUtil.isEmpty(content)) {

                // Assigned before the topic request so that initRefreshView reads the new account
                // id.
                fragment.personInfo = JSON.parseObject(content, new PersonInfoTypeRef(this));

                if(refreshTopics){fragment.initRefreshView();}

            } else {
                AbLogUtil.i(fragment.getActivity(), "content is null");
                AbToastUtil.showToast(fragment.getActivity(), "加载数据失败");
            }
        }
    }
}
