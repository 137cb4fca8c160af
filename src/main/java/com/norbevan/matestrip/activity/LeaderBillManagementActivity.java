package com.norbevan.matestrip.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.BaseFragment;
import com.norbevan.matestrip.base.WBaseFragmentActivity;
import com.norbevan.matestrip.fragment.CostListFragment;
import com.norbevan.matestrip.fragment.LeaderBillFragment;
import com.norbevan.matestrip.fragment.MemoListFragment;

/**
 * Hosts three bill tabs over one content frame: a cost list, a leader bill view and a memo list.
 * initView reads trip, group, title, process and AA extras and builds the three fragments from
 * them. It then selects the middle tab and places the bill fragment with replace. onTabClicked
 * maps a tab view to an index and hides the current fragment. It adds the target fragment on first
 * use, or calls its setListeners again when already added. It then shows the target and moves the
 * tab highlight.
 */
public class LeaderBillManagementActivity extends WBaseFragmentActivity {
	private long tripId;
	//AA费用
	private CostListFragment aaFragment = null;
	//待处理费用
	private LeaderBillFragment processFragment = null;
	//费用明细
	private MemoListFragment detailFragment = null;
	//当前所在的页面
	private int currentTab;
	private int tabIndex;
	/**
	 * Entry i pairs with fragments[i]; index 1, the middle tab, is selected first.
	 */
	private RelativeLayout[] tabContents;
	
	private BaseFragment[] fragments;
	
	private long groupId;
	
	private String title;
	
	private int process;
	
	private boolean showAA = true;

	@Override
	protected void initData() {
		showMainView();
	}

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_person_bill_management);
		
		tabContents = new RelativeLayout[3];
		tabContents[0] = (RelativeLayout)findViewById(R.id.tab_content_1);
		tabContents[1] = (RelativeLayout)findViewById(R.id.tab_content_2);
		tabContents[2] = (RelativeLayout)findViewById(R.id.tab_content_3);
		
		tripId = getIntent().getLongExtra("tripId", -1);
		groupId = getIntent().getLongExtra("groupId", -1);
		// The extra defaults to false when absent, so the field's initial true does not survive
		// initView.
		showAA = getIntent().getBooleanExtra("isshowAA", false);
		title = getIntent().getStringExtra("title");
		process = getIntent().getIntExtra("process", -1);
		
		aaFragment = new CostListFragment(title, tripId, groupId, showAA);
		processFragment = new LeaderBillFragment(tripId, process);
		detailFragment = new MemoListFragment(tripId);
		fragments = new BaseFragment[]{
				aaFragment,processFragment,detailFragment
		};
		tabContents[1].setSelected(true);
		currentTab = 1;
		// Only this first placement uses replace. Later switches use hide, add and show, so each
		// fragment stays attached once added.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, processFragment).commitAllowingStateLoss();
		
	}

	@Override
	protected void run() {
		initData();
	}
	
	/**
	 * For example, moving from tab 1 to tab 0 hides the bill fragment, adds the cost list the
	 * first time (later, re-runs its setListeners) and shows it. It then clears the middle tab's
	 * selection and selects the first. An unknown view id keeps the previous tabIndex.
	 */
	public void onTabClicked(View view){
		switch (view.getId()) {
		case R.id.tab_content_1:
			tabIndex = 0;
			break;
		case R.id.tab_content_2:
			tabIndex = 1;
			break;
		case R.id.tab_content_3:
			tabIndex = 2;
			break;
		}
		// Clicking the current tab skips the transaction but still reapplies the selection state.
		if(currentTab!=tabIndex){
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentTab]);
			if(!fragments[tabIndex].isAdded()){
				trx.add(R.id.content_frame, fragments[tabIndex]);
			}else{
				//事件监听器需要重新初始化
				fragments[tabIndex].setListeners();
			}
			
			trx.show(fragments[tabIndex]).commitAllowingStateLoss();
		}
		tabContents[currentTab].setSelected(false);
		tabContents[tabIndex].setSelected(true);
		currentTab = tabIndex;
	}

}
