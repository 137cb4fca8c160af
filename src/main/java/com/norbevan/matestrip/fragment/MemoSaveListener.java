/*
 * Handles the response to saving a memo for MemoListFragment. It keeps the memo that was sent, so
 * each outcome can tell an addition (getId is null) from a modification and pick the matching
 * toast. Only a successful addition reloads the list.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.bean.MemoItem;

class MemoSaveListener
extends AbStringHttpResponseListener
{
  final MemoListFragment parent;
  private final MemoItem memo;
  
  MemoSaveListener(MemoListFragment parent, MemoItem memo)
  {
    this.parent = parent;
    this.memo = memo;
  }
  
  @Override
  public void onFailure(int statusCode, String content, Throwable error)
  {
    if (!this.parent.isActivityRunning()) {
      return;
    }
    AbLogUtil.e(this.parent.getActivity(), "[statusCode] : " + statusCode);
    AbLogUtil.e(this.parent.getActivity(), "[content] : " + content);
    // Uses the same null-id test as onSuccess: a failure on a new memo reads as "add failed", and
    // on an existing memo as "modify failed".
    AbToastUtil.showToast(this.parent.getActivity(), this.memo.getId() == null ? "添加失败" : "修改失败");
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
      // Only a body of "true", ignoring case, is a success; any other non-empty body goes to the
      // failure branch below.
      if (Boolean.parseBoolean(content))
      {
        if (this.memo.getId() == null)
        {
          AbToastUtil.showToast(this.parent.getActivity(), "添加成功");
          // The reload starts at page 1 with refresh false, so the new memo appears without a
          // second progress indicator.
          this.parent.pageIndex = 1;
          MemoListFragment.callLoadMemos(this.parent, false);
          return;
        }
        // A successful modification shows a toast only; the list is not reloaded here.
        AbToastUtil.showToast(this.parent.getActivity(), "修改成功");
        return;
      }
      if (this.memo.getId() == null)
      {
        AbToastUtil.showToast(this.parent.getActivity(), "添加失败");
        return;
      }
      AbToastUtil.showToast(this.parent.getActivity(), "修改失败");
    }
    else
    {
      // An empty body is logged and then treated as a failure of the matching kind.
      AbLogUtil.i(this.parent.getActivity(), "content is null");
      if (this.memo.getId() == null)
      {
        AbToastUtil.showToast(this.parent.getActivity(), "添加失败");
      }
      else
      {
        AbToastUtil.showToast(this.parent.getActivity(), "修改失败");
      }
    }
  }
}
