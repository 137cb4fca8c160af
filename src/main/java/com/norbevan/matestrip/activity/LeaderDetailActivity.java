/*
 * Shows a leader's profile header above two paged lists: the leader's topics in the first adapter
 * and trips in the second, switched by a two-tab strip. initView reads leaderId and from. initData
 * then fetches the basic profile by leaderId. The topic and trip requests use the account id from
 * that profile, so personInfo must be set before either list loads. The from extra decides which
 * list sits on tab 0, and loadFirstPage, loadNextPage, createHeaderView and bindData all apply
 * that same mapping to tabIndex.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.squareup.picasso.Transformation;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.MyTripAdapter;
import com.norbevan.matestrip.adapter.PersonTrendAdapter;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.base.WDualListBaseActivity;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.PersonInfo;
import com.norbevan.matestrip.bean.Topic;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResBase;
import com.norbevan.matestrip.bean.res.ResList;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;

/**
 * The first type argument is the row type of the topic adapter; the second is the row type of the
 * trip adapter.
 */
public class LeaderDetailActivity extends WDualListBaseActivity<Topic<Comment, Image>, Trip> {
	//		用户基本信息
	ResBase<PersonInfo> personInfo;
	//		主题
	ResList<Topic<Comment, Image>> topicList;
	//		行程
	ResList<Trip> tripList;
	//		领队id
	private long leaderId;
	//		来源
	int from;
	//		行程标签
	LinearLayout titleLayout;
	//		行程标签滑块
	TextView titleRock;
	//		当前标签位置
	int tabIndex = 0;
	private ImageView backButton;
	//		姓名
	private TextView nameView;
	//		签名
	private TextView contentView;
	//		等级
	private ImageView levelIcon;
	//		头像
	private ImageView leaderIcon;

	/**
	 * Requests the basic profile by leaderId, which is -1 if the intent carried none, and
	 * PersonInfoHandler receives the reply for this activity.
	 */
	private void loadLeaderInfo() {
		String url = "https://api.travelapp.example:443/api/userPage/usersBasic/" + leaderId;
		getHttp().get(url, new PersonInfoHandler(this));
	}

	@Override
	protected void initView() {
		// Both extras default to -1 when absent. A from of 1 puts trips on tab 0, and any other
		// value, including -1, puts topics there.
		leaderId = getIntent().getLongExtra("leaderId", -1);
		from = getIntent().getIntExtra("from", -1);
		// The error view's refresh action goes through RefreshClickListener, which holds this
		// activity.
		initErrView(new RefreshClickListener(this));
	}

	@Override
	protected void initData() {
		loadLeaderInfo();
	}

	//	加载主题
	final void loadTopics() {
		// The path uses the account id from the loaded profile rather than leaderId, so personInfo
		// and its content must be non-null here, and the inherited page field picks the page of
		// results.
		String url = "https://api.travelapp.example:443/api/topic/personalTopic/" + personInfo.getContent().getAccountId() + "?page="
				+ page;
		getHttp().get(url, new TopicsHandler(this));
	}

	//	加载行程
	final void loadTrips() {
		// Uses the same profile account id and inherited page value as loadTopics.
		String url = "https://api.travelapp.example:443/api/userPage/userTrips/" + personInfo.getContent().getAccountId() + "/2?page="
				+ page;
		getHttp().get(url, new TripsHandler(this));
	}

	//	二级列表条目点击
	@Override
	protected void onSecondItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one less than the list position, so position 1 opens the trip at
		// index 0.
		Trip trip = secondAdapter.getItem(position - 1);
		startActivity(new Intent(LeaderDetailActivity.this, TripDetailActivity.class).putExtra("tripId", trip.getId()).putExtra("from", true));
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void loadFirstPage() {
		// Same tab-to-list mapping as loadNextPage and bindData. If one is changed, all three must
		// change.
		if (1 == from) {
			if (tabIndex == 0) {
				loadTrips();
			} else {
				loadTopics();
			}
		} else {
			if (tabIndex == 0) {
				loadTopics();
			} else {
				loadTrips();
			}
		}
	}

	@Override
	protected void loadNextPage() {
		// Issues the same calls as loadFirstPage; which page comes back depends only on the page
		// value that loadTopics and loadTrips read.
		if (1 == from) {
			if (tabIndex == 0) {
				loadTrips();
			} else {
				loadTopics();
			}
		} else {
			if (tabIndex == 0) {
				loadTopics();
			} else {
				loadTrips();
			}
		}
	}

	@Override
	protected ListDataAdapter<Topic<Comment, Image>> createAdapter() {
		// Rows of the first list, the leader's topics, with their callbacks going to
		// TopicAdapterListener.
		return new PersonTrendAdapter(this, new TopicAdapterListener(this), false);
	}

	@Override
	protected ListDataAdapter<Trip> createSecondAdapter() {
		// Rows of the second list, the leader's trips.
		return new MyTripAdapter(LeaderDetailActivity.this, 2);
	}

	@Override
	protected LinearLayout createHeaderView() {
		// The profile layout is inflated with no parent and returned, and it holds the back
		// button, name, mood, level and avatar views and the tab strip.
		LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_leader_detial, null);

		backButton = (ImageView) header.findViewById(R.id.leader_back);
		backButton.setOnClickListener(new LeaderDetailBackClickListener(this));

		nameView = (TextView) header.findViewById(R.id.leader_name);
		contentView = (TextView) header.findViewById(R.id.leader_content);
		levelIcon = (ImageView) header.findViewById(R.id.leader_level);
		leaderIcon = (ImageView) header.findViewById(R.id.leader_icon);

		titleLayout = (LinearLayout) header.findViewById(R.id.titles);
		titleRock = (TextView) header.findViewById(R.id.title_rock);
		// Labels follow the same from mapping as the loaders, and they are set only when the strip
		// has exactly two children.
		if (1 == from) {
			if (titleLayout.getChildCount() == 2) {
				((TextView) titleLayout.getChildAt(0)).setText("线路");
				((TextView) titleLayout.getChildAt(1)).setText("动态");
			}
		} else {
			if (titleLayout.getChildCount() == 2) {
				((TextView) titleLayout.getChildAt(0)).setText("动态");
				((TextView) titleLayout.getChildAt(1)).setText("线路");
			}
		}
		DisplayMetrics metric = AbAppUtil.getDisplayMetrics(this);
		// Each tab gets an equal share of the width inside the strip's padding, while the slider
		// gets an equal share of the full width. At 1080 px wide with 20 px padding on each side
		// and two tabs, each tab is 520 px and the slider 540 px, and integer division drops any
		// remainder.
		int width = (metric.widthPixels - titleLayout.getPaddingLeft() - titleLayout.getPaddingRight()) / titleLayout.getChildCount();
		titleRock.getLayoutParams().width = metric.widthPixels / titleLayout.getChildCount();
		for (int i = 0; i < titleLayout.getChildCount(); i++) {
			titleLayout.getChildAt(i).getLayoutParams().width = width;
			// The tag holds the tab's index, 0 or 1 for a two-child strip.
			titleLayout.getChildAt(i).setTag(i);
			titleLayout.getChildAt(i).setOnClickListener(new TabClickListener(this));
		}
		// Marks the tab at tabIndex, which starts at 0, as selected.
		titleLayout.getChildAt(tabIndex).setSelected(true);

		return header;
	}

	/**
	 * Reads personInfo and whichever of tripList or topicList belongs to the current tab, so those
	 * must be loaded before this runs.
	 */
	protected void bindData() {
		//		加载最大页数
		if (1 == from) {
			if (tabIndex == 0) {
				// maxPage is the total reported in the list response, and the list is chosen by
				// the same tab mapping as the loaders.
				maxPage = tripList.getTotal();
			} else {
				maxPage = topicList.getTotal();
			}
		} else {
			if (tabIndex == 0) {
				maxPage = topicList.getTotal();
			} else {
				maxPage = tripList.getTotal();
			}
		}
//		设置用户信息
		nameView.setText(personInfo.getContent().getDisplayName() != null ? personInfo.getContent().getDisplayName() : "");
		// A null name or mood is shown as an empty string.
		contentView.setText(personInfo.getContent().getMood() != null ? personInfo.getContent().getMood() : "");
//		设置认证图标
		if (personInfo.getContent().getAuth() == 2) {
			// The icon shows only for auth 2. Levels 1 and 2 pick their drawables, and any other
			// level leaves the view visible with whatever image it already had.
			switch (personInfo.getContent().getLevel()) {
				case 1:
					levelIcon.setImageResource(R.drawable.person_level_1);
					break;
				case 2:
					levelIcon.setImageResource(R.drawable.person_level_2);
					break;
			}
			levelIcon.setVisibility(View.VISIBLE);
		} else {
			levelIcon.setVisibility(View.GONE);
		}

		// Builds a rounded transformation with a white 1 dp border, a 100 dp corner radius and
		// oval turned off.
		Transformation circleTransform = new RoundedTransformationBuilder().borderColor(Color.WHITE).borderWidthDp(1).cornerRadiusDp(100).oval(false).build();

		// The profile's avatar path is appended to the server root, and the image is scaled to 300
		// by 300 before the transformation. The default user drawable shows while loading and on
		// failure.
		getImage().load("https://api.travelapp.example:443" + personInfo.getContent().getAvatar()).resize(300, 300).placeholder(R.drawable.user).error(R.drawable.user)
				.transform(circleTransform).into(leaderIcon);

		// Called last, after every header view has been filled.
		showMainView();
	}

}
