/*
 * Trip detail screen. initData reads tripId and loadTrip starts a chain of requests: after the
 * trip reply, loadLeader either shows the error view or fetches the leader; the leader listener's
 * onFinish calls loadRequirements; the enrolment reply leads to showData. showData fills the views
 * from the three stored results. Toggle listeners open the base and join-info sections, and the
 * favourite, share, chat and action buttons each go to their own listener. loadShareData fetches
 * share data separately, and sharePacket uses it to send a WeChat web page.
 */
package com.norbevan.matestrip.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.EnrollInfo;
import com.norbevan.matestrip.bean.Leader;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.bean.res.ResBase;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;
import com.norbevan.matestrip.wxapi.BitmapEncoder;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * One trip with its leader and enrolment terms. The three load one after another: trip, leader,
 * terms, then showData.
 */
public class TripDetailActivity extends WBaseActivity {
	/**
	 * API paths, image paths from the server and the share path are all appended to this host.
	 */
	private static final String HOST = "https://api.travelapp.example:443";

	long tripId;
	/**
	 * The three results are filled by the response listeners; loadLeader checks tripResult, and
	 * showData reads all three.
	 */
	ResBase<Trip> tripResult;
	ResBase<Leader> leaderResult;
	ResBase<EnrollInfo> enrollResult;
	String shareUrl;
	String shareDescription;
	String shareTitle;
	View baseTitleLayout;
	View baseMoreLayout;
	View joinInfoTitleLayout;
	View joinInfoMoreLayout;
	ImageView collectionButton;
	private ImageView coverImage;
	private ImageView leaderAvatar;
	private TextView titleText;
	private TextView infoText;
	private TextView descriptionText;
	private TextView leaderNameText;
	private TextView leaderTalkText;
	private View chatButton;
	private TextView actionButton;

	@Override
	protected void initView() {
		getWTitle().setTextTitle("线路详情");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new TripDetailCloseListener(this));
		// The retry listener comes into play when the error view is shown, for example after
		// loadLeader finds no trip.
		initErrView(new TripDetailRetryListener(this));
		// Set before the findViewById calls below, which need the inflated layout.
		setWContentView(R.layout.activity_trip_detail);

		coverImage = (ImageView) findViewById(R.id.trip_detail_cover);
		titleText = (TextView) findViewById(R.id.trip_detail_title);
		infoText = (TextView) findViewById(R.id.trip_detail_info);
		descriptionText = (TextView) findViewById(R.id.trip_detail_description);
		baseTitleLayout = findViewById(R.id.trip_detail_base_title);
		baseMoreLayout = findViewById(R.id.trip_detail_base_more);
		baseTitleLayout.setOnClickListener(new TripBaseInfoToggleListener(this));
		joinInfoTitleLayout = findViewById(R.id.trip_detail_join_title);
		joinInfoMoreLayout = findViewById(R.id.trip_detail_join_more);
		joinInfoTitleLayout.setOnClickListener(new TripJoinInfoToggleListener(this));
		leaderAvatar = (ImageView) findViewById(R.id.trip_detail_leader_avatar);
		leaderNameText = (TextView) findViewById(R.id.trip_detail_leader_name);
		leaderTalkText = (TextView) findViewById(R.id.trip_detail_leader_talk);
		findViewById(R.id.trip_detail_day).setOnClickListener(new TripOpenDayListener(this));
		collectionButton = (ImageView) findViewById(R.id.trip_detail_collection);
		collectionButton.setOnClickListener(new TripFavoriteClickListener(this));
		findViewById(R.id.trip_detail_share).setOnClickListener(new TripShareClickListener(this));
		chatButton = findViewById(R.id.trip_detail_chat);
		chatButton.setOnClickListener(new TripGroupChatClickListener(this));
		actionButton = (TextView) findViewById(R.id.trip_detail_action);
		actionButton.setOnClickListener(new TripDetailClickListener(this));
	}

	@Override
	protected void initData() {
		// A missing extra loads trip 0.
		tripId = getIntent().getLongExtra("tripId", 0);
		loadTrip();
	}

	void loadTrip() {
		getHttp().get(HOST + "/api/trip/" + tripId, new TripDetailResponseListener(this));
	}

	/**
	 * Runs after the trip request, whatever its outcome; without a trip the error view shows and
	 * the chain stops.
	 */
	void loadLeader() {
		// Covers both an unparsed reply, which leaves the result null, and a reply without
		// content.
		if (tripResult == null || tripResult.getContent() == null) {
			// The chain stops here and never reaches showData, so the progress bar is stopped at
			// this point.
			stopProgressBar();
			showErrView();
			return;
		}
		getHttp().get(HOST + "/api/trip/" + tripId + "/leader", new TripLeaderLoadListener(this));
	}

	void loadRequirements() {
		getHttp().get(HOST + "/api/trip/" + tripId + "/enroll", new TripEnrollLoadListener(this));
	}

	void loadShareData() {
		getHttp().get(HOST + "/api/trip/" + tripId + "/share", new TripShareListener(this));
	}

	/**
	 * POST to the favourite path toggles: it adds the trip, or removes it when it is already a
	 * favourite. TripFavoriteListener flips the button on success.
	 */
	void addFavorite(Context context, String tripId, ImageView collectionButton) {
		// The body is null and the id travels in the path; the String tripId parameter is the
		// field's value as text, passed in by TripFavoriteClickListener.
		getHttp().stringPost(HOST + "/api/personal/trip/favorite/" + tripId, null,
				new TripFavoriteListener(this, collectionButton, context));
	}

	/**
	 * option 0 shares to a WeChat friend, 1 to the moments.
	 */
	void sharePacket(int option) {
		// The same app id is used to create and to register the API object.
		IWXAPI api = WXAPIFactory.createWXAPI(this, WApplication.getInstance().weChatAppId);
		api.registerApp(WApplication.getInstance().weChatAppId);
		WXWebpageObject page = new WXWebpageObject();
		// shareUrl is a path joined to HOST, not a full address.
		page.webpageUrl = HOST + shareUrl;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = shareTitle;
		message.description = shareDescription;
		// The launcher icon becomes the thumbnail, encoded as PNG bytes.
		message.thumbData = BitmapEncoder.toPngBytes(
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction string is the current time in milliseconds as text.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		// 0 selects the chat session; every other value selects the timeline.
		req.scene = option == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	void showData() {
		// Needs tripResult and enrollResult with content; only the leader part is checked below.
		Trip trip = tripResult.getContent();
		getImage().load(HOST + trip.getAvatar()).placeholder(R.drawable.img_top_default)
				.error(R.drawable.img_top_default).into(coverImage);
		titleText.setText(trip.getTitle());
		infoText.setText("地点：" + text(trip.getPlace())
				+ "\n时间：" + text(AbDateUtil.getStringByFormat(trip.getStartTime(), "yyyy.MM.dd"))
				+ " - " + text(AbDateUtil.getStringByFormat(trip.getEndTime(), "yyyy.MM.dd"))
				+ "\n费用：¥" + text(trip.getCost())
				+ "\n浏览 " + text(trip.getVisitNum()) + "  收藏 " + text(trip.getFavoriteNumber()));
		descriptionText.setText(text(trip.getDescription()));
		((TextView) baseMoreLayout).setText("出发城市：" + text(trip.getStartCity())
				+ "\n线路类型：" + text(trip.getTypeOfTrip())
				+ "\n报名截止：" + text(AbDateUtil.getStringByFormat(trip.getEnrollEndTime(), "yyyy.MM.dd"))
				+ "\n报名人数：" + text(trip.getEnrollNumber()) + "/" + text(trip.getMemberLimit())
				+ "\n难度：" + text(trip.getDifficultyStar()) + "  强度：" + text(trip.getStengthStar())
				+ "\n年龄限制：" + text(trip.getAgeLimit())
				+ "\n其他限制：" + text(trip.getOtherLimit()));
		// Boolean.TRUE.equals treats a null flag as not a favourite.
		collectionButton.setSelected(Boolean.TRUE.equals(trip.getIsFavorite()));
		// The group-chat button shows only when the trip reports a joined group.
		chatButton.setVisibility(trip.getHasJoinGroup() ? View.VISIBLE : View.GONE);
		actionButton.setText(actionText(trip));

		// When the leader request failed or returned no content, the leader views keep their
		// layout defaults.
		if (leaderResult != null && leaderResult.getContent() != null) {
			Leader leader = leaderResult.getContent();
			leaderNameText.setText(leader.getNickName());
			leaderTalkText.setText(leader.getTalk());
			getImage().load(HOST + leader.getAvatar()).placeholder(R.drawable.user).error(R.drawable.user)
					.transform(new RoundedTransformationBuilder().borderColor(Color.WHITE).borderWidthDp(1)
							.oval(true).build())
					.into(leaderAvatar);
		}

		EnrollInfo info = enrollResult.getContent();
		((TextView) joinInfoMoreLayout).setText("费用包含：" + text(info.getFeeInclude())
				+ "\n费用不含：" + text(info.getFeeNotInclude())
				+ "\n退款规则：" + text(info.getRefundRule())
				+ "\n注意事项：" + text(info.getAttention()));
		showMainView();
	}

	/**
	 * The main button's word for the route TripDetailClickListener takes.
	 */
	private String actionText(Trip trip) {
		// process is compared with the enum ordinal of ENROLLING.
		boolean enrolling = trip.getProcess() == Trip.PROCESS.ENROLLING.ordinal();
		// Checked in order: the creator sees 报名管理 while enrolling and 账单管理 afterwards; another
		// user with a bill sees 我的账单; anyone else sees 我要报名 or 报名已结束.
		if (trip.getCreatedById() == WApplication.getInstance().getUser().getId()) {
			return enrolling ? "报名管理" : "账单管理";
		}
		if (trip.getHasBill()) {
			return "我的账单";
		}
		return enrolling ? "我要报名" : "报名已结束";
	}

	private static String text(Object value) {
		// Null becomes empty text and anything else goes through String.valueOf, so a cost of 1200
		// shows as ¥1200 and a null cost as ¥ alone.
		return value == null ? "" : String.valueOf(value);
	}
}
