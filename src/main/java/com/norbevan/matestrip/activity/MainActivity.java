/*
 * Hosts four tab fragments (trip list, leader list, hot topics and person) and swaps them in one
 * content frame. Index i of tabContents and index i of fragments refer to the same tab, and
 * lastTab and currentTab track which one shows. onTabClicked hides the old fragment and adds or
 * shows the new one. The separate tab_3 button opens topic creation or login instead of switching.
 * A second back press within two seconds exits, and an OK result for request 3001 returns to the
 * first tab and clears the stored user.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.BaseFragment;
import com.norbevan.matestrip.base.WBaseFragmentActivity;
import com.norbevan.matestrip.fragment.HotTopicFragment;
import com.norbevan.matestrip.fragment.LeaderListFragment;
import com.norbevan.matestrip.fragment.PersonFragment;
import com.norbevan.matestrip.fragment.TripListFragment;

public class MainActivity extends WBaseFragmentActivity {
	private TripListFragment homeFragment = null;
	private PersonFragment profileFragment = null;
	private HotTopicFragment topicFragment = null;
	private LeaderListFragment leaderFragment = null;

	private RelativeLayout[] tabContents;
	private ImageView tab3Button;
	//最后一次点击返回时的时间
	private long lastBackTime;
	//最后一个Tab
	private int lastTab;
	//当前的Tab
	private int currentTab;

	/**
	 * Same order as tabContents: trip list, leader list, hot topics, person.
	 */
	private BaseFragment[] fragments;

	/*
	 * 第三个Tab的点击事件
	 * */
	private class Tab3ClickListener implements View.OnClickListener {

		public void onClick(View v) {
			// Users whose stored user has auto login set go to topic creation, and all others go
			// to login.
			if (WApplication.getInstance().getUser().isAutoLogin()) {
				// No request code: 3001 is left to the return from settings after logout.
				startActivity(new Intent(MainActivity.this, TrendCreateActivity.class));
			} else {
				startActivity(new Intent(MainActivity.this, LoginActivity.class));
			}
		}
	}

	/*
	 * 退出登录后，重置状态
	 * */
	private void resetToHome() {
		// Deselects and hides the current tab, then selects and shows tab 0 in the same
		// transaction and clears the application's user.
		tabContents[lastTab].setSelected(false);
		FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
		trx.hide(fragments[lastTab]);
		currentTab = 0;
		lastTab = 0;
		tabContents[currentTab].setSelected(true);
		trx.show(fragments[currentTab]).commitAllowingStateLoss();
		WApplication.getInstance().setUser(null);
	}


	@Override
	protected void initData() {
		showMainView();
	}

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_main);
		tab3Button = (ImageView) findViewById(R.id.tab_3);
		tab3Button.setOnClickListener(new Tab3ClickListener());
		// Indexes 0 to 3 hold tab_content_1, 2, 4 and 5; there is no entry for tab 3.
		tabContents = new RelativeLayout[4];
		tabContents[0] = (RelativeLayout) findViewById(R.id.tab_content_1);
		tabContents[1] = (RelativeLayout) findViewById(R.id.tab_content_2);
		tabContents[2] = (RelativeLayout) findViewById(R.id.tab_content_4);
		tabContents[3] = (RelativeLayout) findViewById(R.id.tab_content_5);

		homeFragment = new TripListFragment();
		profileFragment = new PersonFragment();
		topicFragment = new HotTopicFragment();
		leaderFragment = new LeaderListFragment();

		// Order must match tabContents, since both arrays are indexed by currentTab and lastTab.
		fragments = new BaseFragment[]{homeFragment, leaderFragment, topicFragment, profileFragment};

		tabContents[0].setSelected(true);
		// Only the trip list is placed at start, and the others are added on their first selection
		// in onTabClicked.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, homeFragment).commitAllowingStateLoss();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent request) {
		super.onActivityResult(requestCode, resultCode, request);
//		退出登录返回
		if (resultCode == RESULT_OK && 3001 == requestCode) {
			resetToHome();
			homeFragment.setListeners();
		}
	}

	/**
	 * 键盘点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, menu and home return true here, and other keys return the base class result.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first press, or one more than 2000 ms after the last, only shows the toast and
			// records the time. For example, presses at t and t+1500 ms exit, while presses at t
			// and t+2500 ms only toast again.
			if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
				AbToastUtil.showToast(MainActivity.this, "再按一次退出程序");
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			AbLogUtil.d(MainActivity.class, "您按了菜单键");
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			AbLogUtil.d(MainActivity.class, "您按了HOME键");
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Tab点击切换事件
	 */
	public void onTabClicked(View view) {

		// The person tab needs a user with auto login set. Otherwise login opens and the tab state
		// stays as it was.
		if (view.getId() == R.id.tab_content_5 && !WApplication.getInstance().getUser().isAutoLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			// An id not listed here leaves currentTab unchanged.
			switch (view.getId()) {
				case R.id.tab_content_1:
					currentTab = 0;
					break;
				case R.id.tab_content_2:
					currentTab = 1;
					break;
				case R.id.tab_content_4:
					currentTab = 2;
					break;
				case R.id.tab_content_5:
					currentTab = 3;
					break;
			}
			if (lastTab != currentTab) {
				FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
				trx.hide(fragments[lastTab]);
				// A fragment is added on its first selection, and later selections call
				// setListeners on it instead.
				if (!fragments[currentTab].isAdded()) {
					trx.add(R.id.content_frame, fragments[currentTab]);
				} else {
					fragments[currentTab].setListeners();
				}
				trx.show(fragments[currentTab]).commitAllowingStateLoss();
			}
			// Selection marks are updated even when the same tab is tapped again, which leaves
			// them as they were.
			tabContents[lastTab].setSelected(false);
			tabContents[currentTab].setSelected(true);
			lastTab = currentTab;
		}

	}// onTabClicked

	@Override
	protected void run() {
		// Runs initData again, which only shows the main view.
		initData();
	}
}
