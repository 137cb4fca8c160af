/*
 * Lists contacts waiting for enrollment approval on a trip and lets the leader permit or refuse
 * each one. initViews, setListeners, loadData and loadNextPage all fetch the whole enroller list
 * with path segment 0 for tripId. PendingEnrollerListListener fills contactList and calls
 * initListView. Permit and refuse PUT to the permit endpoint with status 1 or 2, and a confirmed
 * result triggers a fresh list load.
 */
package com.norbevan.matestrip.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norbevan.matestrip.adapter.BillApplyAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

public class PendingEnrollerFragment extends
		BaseListFragment<Contact> {

	private long tripId;
	ResList<Contact> contactList;
	/**
	 * Parent fragment that is asked to reload its number after each successful list load; it may
	 * be null.
	 */
	LeaderBillFragment callback;

	public PendingEnrollerFragment(long tripId, LeaderBillFragment callback){
		super();
		this.tripId = tripId;
		this.callback = callback;
	}

	@Override
	protected void initViews() {
		initRefreshView();
	}

	protected void initListView() {
		// Needs contactList already set by a successful load; its total becomes pageCount before
		// the content is shown.
		pageCount = contactList.getTotal();
		showContent();
	}

	/**
	 * 拒绝用户报名
	 */
	void refuseContact(Contact cc) {
		// status=2 marks a refusal. For example, tripId 42 and contact id 7 give
		// ...permit?tripId=42&contactId=7&status=2.
		getHttpUtil().put(
				"https://api.app.example:443/api/enroll/permit" + "?tripId=" + tripId
						+ "&contactId=" + cc.getId() + "&status=2",
				new RefuseListener(this));
	}

	/**
	 * 通过用户报名
	 */
	void permitContact(Contact cc) {

		// status=1 marks approval; the outcome is judged by PermitListener's result strings.
		getHttpUtil().put(
				"https://api.app.example:443/api/enroll/permit" + "?tripId=" + tripId
						+ "&contactId=" + cc.getId() + "&status=1",
				new PermitListener(this));
	}

	final void initRefreshView() {
        // Path segment 0 selects this list, while the leave-request list uses 3.
        getHttpUtil().get(
				"https://api.app.example:443/api/enroll/enroller/" + tripId + "/0",
				new PendingEnrollerListListener(this));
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
		// Unlike the leave-request fragment, loadData here also triggers a full list fetch.
		initRefreshView();
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position,
								   long id) {

	}

	@Override
	protected ListDataAdapter<Contact> createAdapter() {
		return new BillApplyAdapter(getActivity(), new PendingEnrollerActionListener(this));
	}

	@Override
	protected void loadNextPage() {
		// There is no real paging: a pull-up reloads the entire pending list.
		initRefreshView();
	}

	@Override
	protected LinearLayout createHeaderView() {
		return new LinearLayout(getActivity());
	}
}
