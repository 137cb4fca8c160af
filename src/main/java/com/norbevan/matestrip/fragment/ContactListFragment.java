/*
 * Shows the enrollers of one trip in a refreshable list drawn by BillJoinAdapter. Each load
 * requests the enroller list for tripId whose path ends in /2. ContactResponseListener then fills
 * contacts, shows the items, sets pageCount from total and notifies the LeaderBillFragment
 * callback.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norbevan.matestrip.adapter.BillJoinAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

public class ContactListFragment extends BaseListFragment<Contact> {

    ResList<Contact> contacts;

    private long tripId;

    LeaderBillFragment callback;

    public ContactListFragment(long tripId, LeaderBillFragment callback) {
        this.tripId = tripId;
        this.callback = callback;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setListeners() {
        initRefreshView();
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    protected void initViews() {
        initRefreshView();
    }

    @Override
    protected ListDataAdapter<Contact> createAdapter() {
        return new BillJoinAdapter(getActivity());
    }

    @Override
    protected LinearLayout createHeaderView() {
        return new LinearLayout(getActivity());
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void loadNextPage() {
        initRefreshView();
    }

    private void initRefreshView() {
        // The trip id is placed straight into the path, and no page index is added, so
        // loadNextPage requests the same list again.
        String apiurl = "https://api.journey.example:443/api/enroll/enroller/" + tripId + "/2";
        getHttpUtil().get(apiurl, new ContactResponseListener(this));
    }

    protected void initListView() {
        // contacts must already hold a parsed response when this runs; while it is still null this
        // line throws NullPointerException.
        pageCount = contacts.getTotal();
        showContent();
    }
}
