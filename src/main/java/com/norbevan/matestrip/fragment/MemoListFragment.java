/*
 * Lists the memos of one trip as a swipeable page with pull-to-refresh. Each request goes through
 * getHttpUtil with its own listener. MemoLoadListener fills memoList and the adapter;
 * MemoSaveListener and MemoDeleteListener report the outcome and reload from page 1 after an
 * addition or a delete. The package-level static call methods let those listeners and the dialog
 * handlers reach the private request methods. pageIndex is shared state: it goes into every load
 * URL and is reset to 1 before a full reload.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ab.util.AbDialogUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.MemoAdapter;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.base.SwipeListPage;
import com.norbevan.matestrip.bean.MemoItem;
import com.norbevan.matestrip.bean.res.ResList;

public class MemoListFragment
extends SwipeListPage<MemoItem>
implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener
{
  /**
   * Holds the last parsed load response. updatePageCount reads its total, so this must be set
   * before that call.
   */
  ResList<MemoItem> memoList;
  /**
   * The trip whose memos are listed; it is sent as a query parameter on every load and stamped
   * onto each new memo.
   */
  long tripId;
  
  public MemoListFragment(long tripId)
  {
    this.tripId = tripId;
  }
  
  private void saveMemo(MemoItem memo)
  {
    // The whole MemoItem is posted as JSON. Whether it has an id decides, in MemoSaveListener,
    // between the add and the modify messages.
    String json = JSON.toJSONString(memo);
    getHttpUtil().stringPost("https://api.service.example:443/api/personal/note", json, new MemoSaveListener(this, memo));
  }
  
  static void callSaveMemo(MemoListFragment fragment, MemoItem memo)
  {
    fragment.saveMemo(memo);
  }
  
  static void callDeleteMemo(MemoListFragment fragment, String id)
  {
    fragment.deleteMemo(id);
  }
  
  static void callLoadMemos(MemoListFragment fragment, boolean refresh)
  {
    fragment.loadMemos(refresh);
  }
  
  private void loadMemos(boolean refresh)
  {
    // Example: tripId 42 on pageIndex 1 gives a query ending in "?tripId=42&page=1".
    String url = "https://api.service.example:443/api/personal/note?tripId=" + this.tripId + "&page=" + this.pageIndex;
    getHttpUtil().get(url, new MemoLoadListener(this, refresh));
  }
  
  private void deleteMemo(String id)
  {
    String url = "https://api.service.example:443/api/personal/note?id=" + id;
    // The id travels as a query parameter of a DELETE request, not in a body.
    getHttpUtil().delete(url, new MemoDeleteListener(this));
  }
  
  @Override
  protected ListDataAdapter<MemoItem> createAdapter()
  {
    return new MemoAdapter(getActivity());
  }
  
  @Override
  protected LinearLayout createHeaderView()
  {
    return new LinearLayout(getActivity());
  }
  
  protected void updatePageCount()
  {
    // The page count comes from the total field of the response.
    this.pageCount = this.memoList.getTotal();
    showContent();
  }
  
  @Override
  protected void initViews()
  {
    // Loads with refresh true, so MemoLoadListener shows progress while the first page is fetched.
    loadMemos(true);
  }
  
  @Override
  protected void loadData() {}
  
  @Override
  protected void loadNextPage()
  {
    loadMemos(true);
  }
  
  @Override
  public void onHeaderRefresh(AbPullToRefreshView view)
  {
    // Pulling down starts again from page 1.
    this.pageIndex = 1;
    loadMemos(true);
  }
  
  @Override
  protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {}
  
  @Override
  protected void onMenuItemSelected(int position, SwipeMenu menu, int index)
  {
    // Only menu index 0 is acted on, and it asks for confirmation before any delete request is
    // sent; every other index is ignored.
    switch (index)
    {
    case 0:
      AbDialogUtil.showAlertDialog(getActivity(), "删除备忘确认", "确定要删除此备忘吗？", new MemoDeleteConfirmListener(this, position));
      break;
    default:
      break;
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // A resume reloads from page 1, so pages already shown are not appended again.
    this.pageIndex = 1;
    loadMemos(true);
  }
  
  @Override
  protected void onViewReady()
  {
    getTitleBar().setTextTitle("备忘录");
    getTitleBar().addLeftImageButton(R.drawable.bt_back, new MemoBackClickListener(this));
    getTitleBar().addRightImageButton(R.drawable.bt_line_detail_add, new MemoAddClickListener(this));
  }
  
  @Override
  public void setListeners() {}
}
