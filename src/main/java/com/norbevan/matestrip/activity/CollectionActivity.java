/*
 * Lists the user's favorite trips in a paged swipe-menu list. The first load and every later page
 * request the favorites endpoint with the current pageIndex, and bindData takes the total from
 * tripResList as pageCount. Choosing the first swipe-menu entry asks for confirmation before the
 * favorite is cancelled. Tapping a row opens that trip's detail screen for a result.
 */
package com.norbevan.matestrip.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.MyTripAdapter;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.base.WSwipeMenuListViewActivity;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResList;
import com.norbevan.matestrip.view.WDialog;

/**
 * 收藏
 */
public class CollectionActivity extends WSwipeMenuListViewActivity<Trip> {

    ResList<Trip> tripResList = null;

    @Override
    protected void initView() {
        getWTitle().setTextTitle("我的收藏");
        getWTitle().addLeftImageButton(R.drawable.bt_back, new CollectionBackClickListener(this));
        initErrView(new CollectionRefreshClickListener(this));
    }

    /**
     * Posts with a null body; the listener is given the context and the list position of the row.
     */
    void cancelFavorite(Context context, String id, int position) {
        String url = "https://api.travel.example:443/api/personal/trip/favorite/" + id;
        getHttp().stringPost(url, null, new CancelCollectionResponseListener(this, context, position));
    }

    @Override
    protected void onSwipeMenuItemClick(final int position, SwipeMenu menu, int index) {
        // Only menu index 0 does anything; other indexes are ignored.
        switch (index) {
            case 0:
                WDialog wDialog = new WDialog(this);
                wDialog.showAsk("删除收藏", "确定要删除收藏吗？", new CancelCollectionDialogListener(this, position));
                break;
        }
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifts the list position by one to get the adapter item, so list position 1 maps to item
        // 0.
        Trip trip = adapter.getItem(position - 1);
        // Opens the detail screen with the trip id and "from" set to false, using request code
        // 3002.
        startActivityForResult(new Intent(this, TripDetailActivity.class).putExtra("tripId", trip.getId()).putExtra("from", false), 3002);
    }

    @Override
    protected void initData() {
        createRefreshView();
    }

    /**
     * tripResList must be non-null here, or getTotal throws.
     */
    protected void bindData() {
        pageCount = tripResList.getTotal();
        showMainView();
    }

    /**
     * 加载收藏列表
     */
    final void createRefreshView() {
        String url = "https://api.travel.example:443/api/personal/trip/favorite?page=" + pageIndex;
        getHttp().get(url, new CollectionListResponseListener(this));
    }

    @Override
    protected void loadFirstPage() {
        createRefreshView();
    }

    @Override
    protected void loadNextPage() {
        createRefreshView();
    }

    @Override
    protected ListDataAdapter<Trip> createAdapter() {
        return new MyTripAdapter(this, 3);
    }

    @Override
    protected LinearLayout createHeaderView() {
        // An empty layout serves as the list header.
        return new LinearLayout(this);
    }
}
