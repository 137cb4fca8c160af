/*
 * Searches trips by keyword, an optional date range and trip types, paging the results through the
 * WListBaseActivity list. createHeaderView inflates the title and mark views that hold the keyword
 * box, a collapsible type grid and two date labels, and wires their listeners. initData fetches
 * the trip types through TripTypeListener. searchRequest is the shared query: resetSearch replaces
 * it, doSearch fills in keyword, dates and types and sets page to 1, and requestSearchPage posts
 * it as JSON with the page in the URL, sending the reply to SearchResultListener.
 */
package com.norbevan.matestrip.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.MyTripAdapter;
import com.norbevan.matestrip.adapter.TripTypeListAdapter;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.base.WListBaseActivity;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.TripType;
import com.norbevan.matestrip.bean.req.ReqSearch;
import com.norbevan.matestrip.bean.res.ResList;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.wheel.ScreenInfo;
import com.norbevan.matestrip.view.wheel.WheelMain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchActivity extends WListBaseActivity<Trip> {

	ReqSearch searchRequest;

	ResList<Trip> searchResult;

	LinearLayout typePanel;

	private ImageView backButton;

	private EditText keywordInput;

	private CheckBox typeCheckBox;

	private GridView typeGrid;

	TextView startTimeText;

	TextView endTimeText;

	private TextView searchButton;

	private TextView emptyTip;

	TripTypeListAdapter typeAdapter;

	List<TripType> tripTypes;

	/**
	 * A pickType of 0 titles the dialog for the start date and any other value for the end date;
	 * the same value is passed to DatePickConfirmListener. A null time starts the wheels at today.
	 */
	void showDatePicker(final int pickType, Date time) {

		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.view_timepicker,
				null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		final WheelMain wheelMain = new WheelMain(timepickerview, false);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		if (time != null) {
			calendar.setTime(time);
		}else{
			calendar.setTime(new Date(System.currentTimeMillis()));
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (March is 2), and it is passed to the wheel unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.initDateTimePicker(year, month, day);

		new WDialog(this).show(pickType == 0 ? "设置开始日期" : "设置结束日期",
				timepickerview, new DatePickConfirmListener(this, wheelMain,
						pickType));
	}

	final void showSearchPanel() {

		AnimationSet mAnimationSet = new AnimationSet(true);
		mAnimationSet.setFillAfter(true);

		AlphaAnimation mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		mAlphaAnimation.setDuration(400);

		// Slides from one panel height above its place down to 0, fading in over the same 400 ms.
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0,
				-typePanel.getHeight(), 0);

		mTranslateAnimation.setDuration(400);

		mAnimationSet.addAnimation(mAlphaAnimation);
		mAnimationSet.addAnimation(mTranslateAnimation);
		typePanel.startAnimation(mAnimationSet);
		// Pull-to-refresh and load-more stay off while the panel is shown.
		typePanel.setVisibility(View.VISIBLE);
		pullView.setPullRefreshEnable(false);
		pullView.setLoadMoreEnable(false);
	}

	/**
	 * The reverse of showSearchPanel. fillAfter keeps the final faded frame, and anything that should
	 * happen at the end is left to SearchAnimationListener.
	 */
	final void hideSearchPanel() {
		AnimationSet mAnimationSet = new AnimationSet(true);
		mAnimationSet.setFillAfter(true);

		AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		mAlphaAnimation.setDuration(400);

		// Ends one panel height above its place, for example at -300 px for a 300 px panel;
		// visibility is not changed here.
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0,
				0, -typePanel.getHeight());

		mTranslateAnimation.setDuration(400);

		mAnimationSet.addAnimation(mAlphaAnimation);
		mAnimationSet.addAnimation(mTranslateAnimation);

		mAnimationSet.setAnimationListener(new SearchAnimationListener(this));

		typePanel.startAnimation(mAnimationSet);
	}

	final void hideKeyboard() {
		// Acts only when the window isn't set to keep the keyboard hidden and some view holds
		// focus, because the window token comes from that view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				InputMethodManager im = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * An empty trimmed keyword only shows a toast.
	 */
	final void doSearch() {
		String keyword = keywordInput.getText().toString().trim();
		if (!AbStrUtil.isEmpty(keyword)) {
			searchRequest.setText(keyword);

			// A single chosen date is paired with now: an end date alone gets start = now, and a
			// start date alone gets end = now. When both are null, no date range is sent.
			if (null == searchRequest.getStartTime()
					&& null != searchRequest.getEndTime()) {

				searchRequest.setStartTime(new Date(System.currentTimeMillis()));
			}
			if (null == searchRequest.getEndTime()
					&& null != searchRequest.getStartTime()) {

				searchRequest.setEndTime(new Date(System.currentTimeMillis()));
			}
			if (null != searchRequest.getStartTime()
					&& null != searchRequest.getEndTime()) {

				// getOffectDay receives end then start. A negative result stops the search before
				// any request is sent, leaving page untouched.
				int offectDay = AbDateUtil.getOffectDay(searchRequest
						.getEndTime().getTime(), searchRequest.getStartTime()
						.getTime());
				if (offectDay < 0) {
					AbToastUtil.showToast(SearchActivity.this, "结束时间必须大于开始时间");
					return;
				}
			}
			List<Integer> types = new ArrayList<Integer>();

			// For example, with entries 2 and 4 checked, their two ids are collected. If entry 0
			// is checked, the loop ends at once and nothing is collected, even when other entries
			// are checked.
			for (int i = 0; i < typeAdapter.getCount(); i++) {
				TripType type = typeAdapter.getItem(i);
				if (type.isChoose()) {
					// the first entry stands for all types, so no filter is sent
					if (i == 0) {
						break;
					}
					types.add(type.getId());
				}
			}
			// With no types collected, any type list set by an earlier search is dropped.
			if (types.size() > 0) {
				searchRequest.setType(types);
			} else {
				searchRequest.setType(null);
			}
			// If the box was checked, this change reaches SearchCheckedChangeListener.
			typeCheckBox.setChecked(false);
			keywordInput.setCursorVisible(false);
			emptyTip.setVisibility(View.VISIBLE);
			// A new search starts at page 1. The filters go in the body and the page goes in the
			// query string.
			page = 1;
			requestSearchPage();
		} else {
			AbToastUtil.showToast(SearchActivity.this, "请输入搜索内容");
		}

	}

	private void loadTripTypes() {
		String url = "https://api.travelapp.example:443/api/trip/types";
		getHttp().get(url, new TripTypeListener(this));
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Reads the trip at position - 1, so list position 1 maps to adapter index 0.
		Trip trip = adapter.getItem(position - 1);

		Intent intent = new Intent(this, TripDetailActivity.class);
		
		intent.putExtra("tripId", trip.getId());
		
		intent.putExtra("from", true);
		
		startActivity(intent);

	}

	@Override
	protected void initData() {
		loadTripTypes();
	}

	/**
	 * Starts a fresh ReqSearch with no dates or types and resets maxPage to 1. The labels show
	 * today, but the request's dates stay null until a picker sets them, so a search made without
	 * picking carries no dates. typeAdapter must already be assigned when this runs.
	 */
	protected void resetSearch() {

		maxPage = 1;
		searchRequest = new ReqSearch();
		startTimeText.setText(AbDateUtil.getStringByFormat(new Date(
				System.currentTimeMillis()), "yyyy年MM月dd日"));
		endTimeText.setText(AbDateUtil.getStringByFormat(new Date(
				System.currentTimeMillis()), "yyyy年MM月dd日"));
		typeGrid.setAdapter(typeAdapter);
		showMainView();
	}

	/** The page count comes from the reply just loaded, as on the leader page. */
	void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}

	private void requestSearchPage() {
		// The page goes in the query string. loadFirstPage and loadNextPage both send whatever
		// page holds, and this class sets page only in doSearch.
		String url = "https://api.travelapp.example:443/api/list/search?page=" + page;
		String json = JSON.toJSONString(searchRequest);
		System.out.println(json);
		getHttp().stringPost(url, json, new SearchResultListener(this));
	}

	@Override
	protected void loadFirstPage() {
		requestSearchPage();
	}

	@Override
	protected void loadNextPage() {
		requestSearchPage();
	}

	@Override
	protected ListDataAdapter<Trip> createAdapter() {
		return new MyTripAdapter(this, 2);
	}

	@Override
	protected LinearLayout createHeaderView() {

		// findViewById below can find these ids only once the inflated title and mark views are in
		// the activity's hierarchy, so the lookups must come after these calls.
		this.addTitleView(getLayoutInflater().inflate(
				R.layout.activity_search_title, null, false));
		this.addMarkView(getLayoutInflater().inflate(
				R.layout.activity_search_mark, null, false));

		backButton = (ImageView) findViewById(R.id.search_view_back);

		backButton.setOnClickListener(new SearchBackClickListener(this));

		typePanel = (LinearLayout) findViewById(R.id.search_type_content);

		typeCheckBox = (CheckBox) findViewById(R.id.search_type);
		typeCheckBox.setOnCheckedChangeListener(new SearchCheckedChangeListener(
				this));
		// Set after the listener is attached, so a change of state here reaches
		// SearchCheckedChangeListener.
		typeCheckBox.setChecked(true);

		typeGrid = (GridView) findViewById(R.id.serch_type_list);

		typeGrid.setOnItemClickListener(new TripTypeItemClickListener(this));

		startTimeText = (TextView) findViewById(R.id.search_start_time);

		endTimeText = (TextView) findViewById(R.id.search_end_time);

		startTimeText.setOnClickListener(new StartDateClickListener(this));
		endTimeText.setOnClickListener(new EndDateClickListener(this));
		searchButton = (TextView) findViewById(R.id.search_bt);

		searchButton.setOnClickListener(new SearchClickListener(this));

		emptyTip = (TextView) findViewById(R.id.search_tip);
		emptyTip.setVisibility(View.GONE);

		keywordInput = (EditText) findViewById(R.id.search_content);
		keywordInput.requestFocus();

		// With the keyword box focused, the keyboard is asked to show on entry; hideKeyboard
		// checks this mode before hiding it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// The returned header is an empty vertical layout; the search controls live in the title
		// and mark views.
		LinearLayout messageView = new LinearLayout(this);

		messageView.setOrientation(LinearLayout.VERTICAL);

		return messageView;
	}
}
