/*
 * Stacks four status lists in one container and shows only the current one, with a count header
 * that StatusNumberResponseListener fills. onViewReady must run before loadData and before any
 * count reply arrives, because showNumber writes into the views it finds. Tab clicks go through
 * LeaderBillTabListener to showList, which swaps visibility and reloads the chosen list.
 */
package com.norbevan.matestrip.fragment;

import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.BaseFragment;
import com.norbevan.matestrip.bean.Number;

/**
 * 领队的报名管理: 按报名状态分四个列表 (0待审核 1待支付 2已报名 3退出申请), 标签上显示各状态人数.
 */
public class LeaderBillFragment extends BaseFragment {

	private long tripId;

	private BaseFragment[] lists;

	private TextView[] tabs;

	private TextView numberView;

	/**
	 * Index into both lists and tabs, so both arrays must keep the same order, 0 to 3.
	 */
	int currentTab = 0;

	/**
	 * Written by StatusNumberResponseListener just before it calls showNumber; null until the
	 * first reply.
	 */
	Number number;

	public LeaderBillFragment(long tripId, int process) {
		this.tripId = tripId;
		// process 交给待支付列表 (BillPayAdapter 的 mode)
		lists = new BaseFragment[] { new PendingEnrollerFragment(tripId, this), new EnrollerManageFragment(tripId, this, process),
				new ContactListFragment(tripId, this), new LeaveRequestFragment(tripId, this) };
	}

	/**
	 * 刷新各状态人数, 子列表每次加载后都会调用
	 */
	void loadNumber() {
		getHttpUtil().get("https://api.app.example:443/api/enroll/number/" + tripId, new StatusNumberResponseListener(this));
	}

	void showNumber() {
		// Reads number without a null check, so callers must set it first.
		numberView.setText("报名人数：" + number.getEnrollNumber() + "/" + number.getMaxEnrollNumber());
		tabs[0].setText("待审核(" + number.getWaitPermitNumber() + ")");
		tabs[1].setText("待支付(" + number.getWaitPayNumber() + ")");
		tabs[2].setText("已报名(" + number.getEnrollSucessNumber() + ")");
		tabs[3].setText("退出申请(" + number.getLeaveNumber() + ")");
	}

	/**
	 * 切换到第index个列表并重新加载
	 */
	void showList(int index) {
		if (index != currentTab) {
			// commitAllowingStateLoss lets the switch go through even after the state was saved,
			// at the cost of losing it if the activity is restored.
			getFragmentManager().beginTransaction().hide(lists[currentTab]).show(lists[index]).commitAllowingStateLoss();
			tabs[currentTab].setSelected(false);
			tabs[index].setSelected(true);
			currentTab = index;
		}
		// Runs even when index equals currentTab, so tapping the selected tab repeats that list's
		// setListeners.
		lists[index].setListeners();
	}

	@Override
	protected void onViewReady() {
		getTitleBar().setTextTitle("报名管理");
		getTitleBar().addLeftImageButton(R.drawable.bt_back, new LeaderBillBackListener(this));
		setContentLayout(R.layout.fragment_leader_bill);
		numberView = (TextView) getRootView().findViewById(R.id.leader_bill_number);
		tabs = new TextView[] { (TextView) getRootView().findViewById(R.id.leader_bill_tab_0), (TextView) getRootView().findViewById(R.id.leader_bill_tab_1),
				(TextView) getRootView().findViewById(R.id.leader_bill_tab_2), (TextView) getRootView().findViewById(R.id.leader_bill_tab_3) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(new LeaderBillTabListener(this, i));
		}
		tabs[currentTab].setSelected(true);
	}

	/**
	 * 四个列表都放进内容区, 只显示当前的; 待审核列表自己开始加载, 其余的在点标签时加载
	 */
	@Override
	protected void loadData() {
		FragmentTransaction trx = getFragmentManager().beginTransaction();
		for (int i = 0; i < lists.length; i++) {
			trx.add(R.id.leader_bill_content, lists[i]);
			// All four lists share one container; hiding all but currentTab leaves exactly one
			// showing.
			if (i != currentTab) {
				trx.hide(lists[i]);
			}
		}
		trx.commitAllowingStateLoss();
		loadNumber();
	}

	/**
	 * 从其他标签页回来时重新加载当前列表
	 */
	@Override
	public void setListeners() {
		lists[currentTab].setListeners();
	}
}
