/*
 * Handles the delete-memo response for MemoListFragment. Progress is shown on start and hidden on
 * finish, and both result callbacks return early if the activity is no longer running.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

class MemoDeleteListener
extends AbStringHttpResponseListener
{
  final MemoListFragment parent;
  
  MemoDeleteListener(MemoListFragment parent)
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
    AbToastUtil.showToast(this.parent.getActivity(), "删除失败");
  }
  
  @Override
  public void onFinish()
  {
    this.parent.hideProgress();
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
      // The body is read as a bare boolean. Only "true", in any letter case, counts as success, so
      // a body such as "1" or a JSON object shows the failure toast.
      if (Boolean.parseBoolean(content))
      {
        AbToastUtil.showToast(this.parent.getActivity(), "删除成功");
        // The reload goes back to page 1 with refresh false, so the list is replaced without
        // MemoLoadListener showing progress again.
        this.parent.pageIndex = 1;
        MemoListFragment.callLoadMemos(this.parent, false);
        return;
      }
      AbToastUtil.showToast(this.parent.getActivity(), "删除失败");
    }
    else
    {
      AbLogUtil.i(this.parent.getActivity(), "content is null");
      AbToastUtil.showToast(this.parent.getActivity(), "删除失败");
    }
  }
}
