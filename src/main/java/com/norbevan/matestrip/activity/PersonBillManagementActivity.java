/*
 * Hosts three tab fragments (cost list, trip enrollment, memo list) for one trip. The tab views
 * sit in tabContents and the fragments in tabFragments, at the same indexes 0 to 2. initView reads
 * the trip extras, builds all three fragments from them and shows the enrollment tab first.
 * onTabClicked then switches tabs by hiding the current fragment and adding or reshowing the
 * chosen one inside content_frame.
 */
package com.norbevan.matestrip.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.BaseFragment;
import com.norbevan.matestrip.base.WBaseFragmentActivity;
import com.norbevan.matestrip.fragment.CostListFragment;
import com.norbevan.matestrip.fragment.MemoListFragment;
import com.norbevan.matestrip.fragment.TripEnrollFragment;

public class PersonBillManagementActivity extends WBaseFragmentActivity {

	private long tripId;
	private long groupId;
	private String title;
	private int process;

	private CostListFragment billListFragment = null;
	private TripEnrollFragment enrollFragment = null;
	private MemoListFragment memoFragment = null;

	private boolean showAA = true;

	private int selectedTab;
	private int currentTab;

	private RelativeLayout[] tabContents;

	private BaseFragment[] tabFragments;

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_person_bill_management);
		tabContents = new RelativeLayout[3];
		tabContents[0] = (RelativeLayout) findViewById(R.id.tab_content_1);
		tabContents[1] = (RelativeLayout) findViewById(R.id.tab_content_2);
		tabContents[2] = (RelativeLayout) findViewById(R.id.tab_content_3);

		// Missing extras fall back to -1 for the ids and process, and to false for isshowAA, which
		// overrides the field's initial true.
		tripId = getIntent().getLongExtra("tripId", -1L);
		groupId = getIntent().getLongExtra("groupId", -1L);
		showAA = getIntent().getBooleanExtra("isshowAA", false);
		title = getIntent().getStringExtra("title");
		process = getIntent().getIntExtra("process", -1);
		
		billListFragment = new CostListFragment(title,tripId,groupId,showAA);
		enrollFragment = new TripEnrollFragment(title,tripId,groupId,showAA,process);
		memoFragment = new MemoListFragment(tripId);
		tabFragments = new BaseFragment[] { billListFragment, enrollFragment,
				memoFragment };

		// Index 1 is marked current and its fragment is placed with replace, so enrollFragment is
		// already added when onTabClicked first runs.
		tabContents[1].setSelected(true);
		currentTab = 1;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, enrollFragment)
				.commitAllowingStateLoss();
	}

	@Override
	protected void initData() {
		showMainView();
	}

	/**
	 * An id outside the three tabs leaves selectedTab at its last value. Clicking the current tab
	 * skips the transaction but still re-applies the selected state.
	 */
	public void onTabClicked(View view) {
		switch (view.getId()) {
		case R.id.tab_content_1:
			selectedTab = 0;
			break;
		case R.id.tab_content_2:
			selectedTab = 1;
			break;
		case R.id.tab_content_3:
			selectedTab = 2;
			break;
		}
		if (currentTab != selectedTab) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.hide(tabFragments[currentTab]);
			// Each fragment is added on its first visit and only hidden after that, so it keeps
			// its state; a fragment shown again gets setListeners instead.
			if (!tabFragments[selectedTab].isAdded()) {
				ft.add(R.id.content_frame, tabFragments[selectedTab]);
			} else {
				tabFragments[selectedTab].setListeners();
			}
			ft.show(tabFragments[selectedTab]).commitAllowingStateLoss();
		}
		tabContents[currentTab].setSelected(false);
		tabContents[selectedTab].setSelected(true);
		currentTab = selectedTab;
	}

	@Override
	protected void run() {
		initData();
	}

}
