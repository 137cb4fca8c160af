package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.MyTripAdapter;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.base.WListBaseActivity;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResContentList;

import java.util.ArrayList;

/**
 * The trips of one category (extras typeId and typeTitle), a page at a time.
 */
public class TripTypeActivity extends WListBaseActivity<Trip> {

	ResContentList<Trip> resultList;

	private long typeId;

	@Override
	protected void initView() {
		typeId = getIntent().getLongExtra("typeId", 0);
		getWTitle().setTextTitle(getIntent().getStringExtra("typeTitle"));
		getWTitle().addLeftImageButton(R.drawable.bt_back, new TripTypeBackListener(this));
		initErrView(new TripTypeRefreshListener(this));
	}

	@Override
	protected void initData() {
		loadPage();
	}

	/**
	 * Loads the current page.
	 */
	final void loadPage() {
		String url = "https://api.travelapp.example:443/api/trip/type/" + typeId + "?page=" + page;
		getHttp().get(url, new TripTypeResponseListener(this));
	}

	final void clearResults() {
		resultList = null;
		adapter.setItems(new ArrayList<Trip>());
		adapter.notifyDataSetChanged();
	}

	/**
	 * After a page is shown. The reply has no total, so one more page is allowed until a page
	 * comes back without content.
	 */
	final void showPage() {
		maxPage = page + 1;
		showMainView();
	}

	@Override
	protected ListDataAdapter<Trip> createAdapter() {
		return new MyTripAdapter(this, 2);
	}

	@Override
	protected void loadFirstPage() {
		loadPage();
	}

	@Override
	protected void loadNextPage() {
		loadPage();
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is offset by one for the header row.
		Trip trip = adapter.getItem(position - 1);
		startActivity(new Intent(this, TripDetailActivity.class).putExtra("tripId", trip.getId())
				.putExtra("from", true));
	}

	@Override
	protected LinearLayout createHeaderView() {
		LinearLayout header = new LinearLayout(this);
		header.setOrientation(LinearLayout.VERTICAL);
		return header;
	}
}
