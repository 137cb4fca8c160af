/*
 * Lists contacts who asked to leave a trip and lets the leader agree to or reject each request.
 * initViews, setListeners and loadNextPage all fetch the whole enroller list with path segment 3
 * for tripId. LeaveRequestListListener stores the result in contactList and calls initListView.
 * Agree and reject post to the permit/leave endpoint with status 0 or 1, and a confirmed result
 * triggers a fresh list load.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norbevan.matestrip.adapter.BillCancelAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

public class LeaveRequestFragment extends
		BaseListFragment<Contact> {

	private long tripId;
	ResList<Contact> contactList;
	/**
	 * Parent fragment that is asked to reload its number after each successful list load; it may
	 * be null.
	 */
	LeaderBillFragment callback;

	public LeaveRequestFragment(long tripId, LeaderBillFragment callback){
		super();
		this.tripId = tripId;
		this.callback = callback;
	}

	@Override
	protected void initViews() {
		initRefreshView();
	}

	protected void initListView() {
		// Needs contactList already set by LeaveRequestListListener; its total is stored as
		// pageCount before the content is shown.
		pageCount = contactList.getTotal();
		showContent();
	}

	/**
	 * 不同意用户退出
	 */
	void rejectLeave(Contact cc) {
		// status=1 marks a rejection. For example, tripId 42 and contact id 7 give
		// ...leave?tripId=42&contactId=7&status=1.
		getHttpUtil().post(
				"https://api.app.example:443/api/enroll/permit/leave" + "?tripId=" + tripId
						+ "&contactId=" + cc.getId() + "&status=1",
				new LeaveRejectListener(this));
	}

	/**
	 * 同意用户退出
	 */
	void agreeLeave(Contact cc) {

		// status=0 marks an agreement; the URL is otherwise built exactly as for a rejection.
		getHttpUtil().post(
				"https://api.app.example:443/api/enroll/permit/leave" + "?tripId=" + tripId
						+ "&contactId=" + cc.getId() + "&status=0",
				new LeaveAgreeListener(this));
	}

	final void initRefreshView() {
        // Path segment 3 separates this list from the pending-enroller list, which uses 0.
        getHttpUtil().get(
				"https://api.app.example:443/api/enroll/enroller/" + tripId + "/3",
				new LeaveRequestListListener(this));
	}

	@Override
	protected ListDataAdapter<Contact> createAdapter() {
		return new BillCancelAdapter(getActivity(), new LeaveRequestActionListener(this));
	}

	@Override
	public void setListeners() {
		initRefreshView();
	}


	@Override
	protected void onViewReady() {
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position,
								   long id) {

	}


	@Override
	protected void loadNextPage() {
		// There is no real paging here: a pull-up reloads the entire list from the start.
		initRefreshView();
	}

	@Override
	protected LinearLayout createHeaderView() {
		return new LinearLayout(getActivity());
	}
}
