/*
 * Handles the reply to a favorite toggle on the trip detail screen. The icon's selected state
 * means the trip is favorited. On success the toast is chosen from the state before the change and
 * the state is then flipped, so a selected icon shows the cancel toast and ends up unselected. The
 * progress bar runs from onStart to onFinish.
 */
package com.norbevan.matestrip.activity;

import android.content.Context;
import android.widget.ImageView;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;

class TripFavoriteListener extends AbStringHttpResponseListener {

	private final ImageView view;
	private final Context context;
	final TripDetailActivity activity;

	TripFavoriteListener(TripDetailActivity activity, ImageView view,
			Context context) {
		this.activity = activity;
		this.view = view;
		this.context = context;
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

		if (view.isSelected()) {
			AbToastUtil.showToast(context, "取消收藏成功");
		} else {
			AbToastUtil.showToast(context, "收藏成功");
		}
		// The flip comes after the toast, so the message matches the action that was just done.
		view.setSelected(!view.isSelected());
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// When isRunning is false, no toast appears and the icon is unchanged.
		if (!activity.isRunning)
			return;

		AbLogUtil.e(SystemSettingActivity.class, "[statusCode] : " + statusCode);
		AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
		AbToastUtil.showToast(context, "收藏失败");
	}
}
