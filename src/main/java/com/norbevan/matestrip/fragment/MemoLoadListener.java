/*
 * Handles a memo page load for MemoListFragment. The refresh flag chosen by the caller decides
 * whether progress is shown at start. A successful body is parsed into the fragment's memoList and
 * then passed on to the adapter and to the page count.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class MemoLoadListener
extends AbStringHttpResponseListener
{
  final MemoListFragment parent;
  private final boolean refresh;
  
  MemoLoadListener(MemoListFragment parent, boolean refresh)
  {
    this.parent = parent;
    this.refresh = refresh;
  }
  
  @Override
  public void onFailure(int statusCode, String content, Throwable error)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    AbLogUtil.e(this.parent.getActivity(), "[statusCode] : " + statusCode);
    AbLogUtil.e(this.parent.getActivity(), "[content] : " + content);
    this.parent.showError();
  }
  
  @Override
  public void onFinish()
  {
    this.parent.hideProgress();
    // Both finish calls run for every load, so neither the pull-down nor the load-more animation
    // is left spinning.
    this.parent.refreshView.onHeaderRefreshFinish();
    this.parent.refreshView.onFooterLoadFinish();
  }
  
  @Override
  public void onStart()
  {
    // Callers pass false when reloading after a save or a delete, so no progress appears during
    // that reload.
    if (this.refresh) {
      this.parent.showProgress();
    }
  }
  
  @Override
  public void onSuccess(int statusCode, String content)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    if (!AbStrUtil.isEmpty(content))
    {
      this.parent.memoList = JSON.parseObject(content, new MemoLoadTypeRef(this));
      if (this.parent.memoList.getItems() != null)
      {
        // setData must run before updatePageCount, which reads memoList's total and then shows the
        // content.
        this.parent.setData(this.parent.memoList.getItems(), "还没添加备忘");
        this.parent.updatePageCount();
      }
      else
      {
        // A response with no items list shows a no-more-data toast and leaves the current list as
        // it was.
        AbToastUtil.showToast(this.parent.getActivity(), "没有更多数据了");
      }
    }
    else
    {
      // An empty body is only logged; the user sees nothing.
      AbLogUtil.i(this.parent.getActivity(), "content is null");
    }
  }
}
