/*
 * Shows a paged list of popular leaders. Each request fetches page pageIndex of the leaders list,
 * and LeaderResponseListener stores the parsed ResList in leaders, shows its items and calls
 * initListView to set pageCount. Tapping a row opens LeaderDetailActivity, a trip tapped inside a
 * row opens TripDetailActivity through LeaderTripClickHandler, and the error view's retry button
 * requests again.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norbevan.matestrip.activity.LeaderDetailActivity;
import com.norbevan.matestrip.adapter.LeaderAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.HistoryTrip;
import com.norbevan.matestrip.bean.Leader;
import com.norbevan.matestrip.bean.res.ResList;

public class LeaderListFragment extends BaseListFragment<Leader<HistoryTrip>> {

    /**
     * Stays null until the first parsed response; initListView reads total from it.
     */
    ResList<Leader<HistoryTrip>> leaders = null;

    @Override
    protected void loadData() {
        initRefreshView();
    }

    @Override
    public void setListeners() {
        initRefreshView();
    }

    @Override
    protected void onViewReady() {
        getTitleBar().setTextTitle("热门领队");
        setRetryListener(new LeaderRefreshClickHandler(this));
    }

    @Override
    protected void initViews() {
        initRefreshView();
    }

    @Override
    protected ListDataAdapter<Leader<HistoryTrip>> createAdapter() {
        return new LeaderAdapter(getActivity(), new LeaderTripClickHandler(this));
    }

    @Override
    protected LinearLayout createHeaderView() {
        return new LinearLayout(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LeaderDetailActivity.class);
        // position - 1 skips the header view; the extra from is sent here as the int 1.
        intent.putExtra("leaderId", adapter.getItem(position - 1).getLeaderId());
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    @Override
    protected void loadNextPage() {
        initRefreshView();
    }

    final void initRefreshView() {
        String url = "https://api.journey.example:443/api/userPage/leaders?page=" + pageIndex;
        getHttpUtil().get(url, new LeaderResponseListener(this));
    }

    protected void initListView() {
        pageCount = leaders.getTotal();
        showContent();
    }
}
