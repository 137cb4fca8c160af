/*
 * Handles the response to a cancel-send request made from EnrollerManageFragment. onStart shows
 * the fragment's progress, onSuccess or onFailure report the outcome with a toast, and onFinish
 * hides the progress. Each result callback first checks isActivityRunning, so a response that
 * arrives after the activity has gone touches no views.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class CancelSendListener
extends AbStringHttpResponseListener
{
  final EnrollerManageFragment parent;
  
  CancelSendListener(EnrollerManageFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onFailure(int statusCode, String content, Throwable error)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    AbLogUtil.e(this.parent.getActivity(), "[statusCode] : " + statusCode);
    AbLogUtil.e(this.parent.getActivity(), "[content] : " + content);
    AbToastUtil.showToast(this.parent.getActivity(), "取消发送失败");
  }
  
  @Override
  public void onFinish()
  {
    if (this.parent.isActivityRunning()) {
      this.parent.hideProgress();
    }
  }
  
  @Override
  public void onStart()
  {
    this.parent.showProgress();
  }
  
  @Override
  public void onSuccess(int statusCode, String content)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    if (!AbStrUtil.isEmpty(content))
    {
      // fastjson needs the CancelSendTypeRef subclass to keep the generic ResBase<String> type at
      // runtime.
      ResBase<String> res = JSON.parseObject(content, new CancelSendTypeRef(this));
      // Only a result of exactly "ok" counts as success. A null response, a null result or any
      // other value falls to the failure toast; putting "ok" first in the equals call also covers
      // a null result.
      if ((res != null) && ("ok".equals(res.getResult())))
      {
        AbToastUtil.showToast(this.parent.getActivity(), "取消发送成功");
        this.parent.initRefreshView();
      }
      else
      {
        AbToastUtil.showToast(this.parent.getActivity(), "取消发送失败");
      }
    }
    else
    {
      AbToastUtil.showToast(this.parent.getActivity(), "取消发送失败");
    }
  }
}
