/*
 * Handles the unpaid-order list response for EnrollerManageFragment. onStart shows progress, and
 * onFinish hides it and stops both pull-to-refresh animations. On success the body is parsed into
 * the fragment's contacts, which are shown, the list view is set up, and then an optional callback
 * reloads a count. A failure, an empty body or a null parse all show the same failure toast.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.activity.RegistAActivity;

class UnpaidOrderListListener
extends AbStringHttpResponseListener
{
  final EnrollerManageFragment parent;
  
  UnpaidOrderListListener(EnrollerManageFragment parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onFailure(int statusCode, String content, Throwable error)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    // Log entries are tagged with RegistAActivity's class rather than this fragment's.
    AbLogUtil.e(RegistAActivity.class, "[statusCode]:" + statusCode);
    AbLogUtil.e(RegistAActivity.class, "[content]:" + content);
    AbToastUtil.showToast(this.parent.getActivity(), "获取失败");
  }
  
  @Override
  public void onFinish()
  {
    this.parent.hideProgress();
    this.parent.refreshView.onHeaderRefreshFinish();
    this.parent.refreshView.onFooterLoadFinish();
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
      // UnpaidOrderTypeRef keeps the generic ResList<Contact> type for fastjson.
      this.parent.contacts = JSON.parseObject(content, new UnpaidOrderTypeRef(this));
      if (this.parent.contacts != null)
      {
        this.parent.showData(this.parent.contacts.getItems(), "还没有支付订单");
        // Runs after showData has received the parsed items.
        this.parent.initListView();
        // The callback is optional; when it is null the count refresh is skipped.
        if (this.parent.callback != null) {
          this.parent.callback.loadNumber();
        }
      }
      else
      {
        AbToastUtil.showToast(this.parent.getActivity(), "获取失败");
      }
    }
    else
    {
      AbToastUtil.showToast(this.parent.getActivity(), "获取失败");
    }
  }
}
