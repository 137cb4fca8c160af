/*
 * Lists a trip's enrollers with BillPayAdapter so each row can be paid for or cancelled. Loading
 * requests the enroller list for tripId whose path ends in /1 and hands the response to
 * UnpaidOrderListListener. EnrollerActionHandler and its dialogs call back into startPayment and
 * submitLeave, which post the Contact as JSON for tripId. The constructor's mode is passed
 * unchanged to the adapter.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.adapter.BillPayAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

public class EnrollerManageFragment extends BaseListFragment<Contact> {

    /**
     * initListView reads total from this field, so it must hold a parsed response before that
     * call.
     */
    ResList<Contact> contacts;

    private long tripId;

    LeaderBillFragment callback;

    /**
     * Used here only as an argument to BillPayAdapter.
     */
    private int mode;

    public EnrollerManageFragment(long tripId, LeaderBillFragment callback, int mode) {
        this.tripId = tripId;
        this.callback = callback;
        this.mode = mode;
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
        return new BillPayAdapter(getActivity(), mode, new EnrollerActionHandler(this));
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

    final void initRefreshView() {
        // The path carries no page index, so loadNextPage fetches the same list again.
        String apiurl = "https://api.journey.example:443/api/enroll/enroller/" + tripId + "/1";
        getHttpUtil().get(apiurl, new UnpaidOrderListListener(this));
    }

    protected void initListView() {
        pageCount = contacts.getTotal();
        showContent();
    }

    void startPayment(Contact item) {
        String url = "https://api.journey.example:443/api/pay/weChatPay/unifiedOrder?tripId=" + tripId;
        // The whole Contact is serialized with fastjson and sent as the POST body.
        String json = JSON.toJSONString(item);

        getHttpUtil().stringPost(url, json, new WeChatPayListener(this, item));
    }

    void submitLeave(Contact item) {
        String url = "https://api.journey.example:443/api/enroll/leave/" + tripId;
        String json = JSON.toJSONString(item);

        // The outcome goes to CancelSendListener; this method does not refresh the list itself.
        getHttpUtil().stringPost(url, json, new CancelSendListener(this));
    }
}
