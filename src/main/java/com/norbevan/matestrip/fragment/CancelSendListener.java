package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

/**
 * Handles the cancel-send response; on success the list is reloaded through initRefreshView.
 */
class CancelSendListener
extends AbStringHttpResponseListener
{
  final EnrollerManageFragment parent;
  
  CancelSendListener(EnrollerManageFragment paramEnrollerManageFragment)
  {
    this.parent = paramEnrollerManageFragment;
  }
  
  @Override
  public void onFailure(int paramInt, String paramString, Throwable paramThrowable)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    AbLogUtil.e(this.parent.getActivity(), "[statusCode] : " + paramInt);
    AbLogUtil.e(this.parent.getActivity(), "[content] : " + paramString);
    AbToastUtil.showToast(this.parent.getActivity(), "取消发送失败");
  }
  
  @Override
  public void onFinish()
  {
    // The progress view is touched only while the activity is still running.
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
  public void onSuccess(int paramInt, String paramString)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    if (!AbStrUtil.isEmpty(paramString))
    {
      ResBase<String> localResBase = JSON.parseObject(paramString, new CancelSendTypeRef(this));
      // Success needs a parsed body whose result is exactly "ok". Any other value, a null parse
      // result or an empty body shows the failure toast.
      if ((localResBase != null) && ("ok".equals(localResBase.getResult())))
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
