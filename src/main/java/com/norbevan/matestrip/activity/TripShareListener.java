/*
 * Fetches share data for the trip and opens the share dialog. A non-empty reply is parsed into
 * ShareData, and its URL, tips and trip title are stored on TripDetailActivity. Then view_share is
 * inflated and shown in a WDialog without buttons, and its two buttons are wired to share options
 * 0 and 1. The progress bar runs from onStart to onFinish.
 */
package com.norbevan.matestrip.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.bean.ShareData;
import com.norbevan.matestrip.view.WDialog;

class TripShareListener extends AbStringHttpResponseListener {

	/**
	 * Package-visible so that the option listeners can reach activity.sharePacket through this
	 * listener.
	 */
	final TripDetailActivity activity;

	TripShareListener(TripDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.startProgressBar();
	}

	@Override
	public void onFinish() {
		activity.stopProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!activity.isRunning)
			return;

		if (!AbStrUtil.isEmpty(content)) {
			ShareData data = JSON.parseObject(content,
					ShareData.class);
			activity.shareUrl = data.getUrl();
			activity.shareDescription = data.getShareTips();
			activity.shareTitle = data.getTripTitle();
			LinearLayout view = (LinearLayout) activity.getLayoutInflater()
					.inflate(R.layout.view_share, null);
			ImageView weixinButton = (ImageView) view
					.findViewById(R.id.share_bt_1);
			ImageView weixinGroupButton = (ImageView) view
					.findViewById(R.id.share_bt_2);

			// The dialog is created before the buttons are wired because each option listener
			// needs it in order to dismiss it.
			WDialog dialog = new WDialog(activity).showAndNoButton("分享", view,
					new ShareDialogClickListener(this));
			// share_bt_1 maps to option 0 and share_bt_2 maps to option 1.
			weixinButton.setOnClickListener(new ShareFirstOptionListener(this,
					dialog));
			weixinGroupButton
					.setOnClickListener(new ShareSecondOptionListener(this,
							dialog));
		} else {
			AbToastUtil.showToast(activity, "加载数据错误");
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// When isRunning is false the failure is ignored; otherwise it is logged and toasted.
		if (!activity.isRunning)
			return;

		AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
		AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
		AbToastUtil.showToast(activity, "加载数据错误");
	}
}
