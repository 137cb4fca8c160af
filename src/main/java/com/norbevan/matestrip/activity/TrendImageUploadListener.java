/*
 * Uploads the picked images one at a time and then publishes the post. activity.sendIndex is the
 * cursor. Each "ok" reply stores the returned image in imageIds, advances sendIndex, and then
 * either uploads the next item's path or, after the last item, publishes the trimmed text. Any
 * other reply goes to onFailure, which resets sending and sendIndex and re-enables the text box,
 * so the next attempt starts again from the first image.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.Image;
import com.norbevan.matestrip.bean.res.ResBase;

// 图片上传结果监听器
class TrendImageUploadListener extends AbStringHttpResponseListener {

	private final TrendCreateActivity activity;

	TrendImageUploadListener(TrendCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// sendIndex counts from zero, so the toast adds one; the first upload shows 1.
		AbToastUtil.showToast(activity, "正在提交第 " + (activity.sendIndex + 1)
				+ " 张图片");
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!activity.isRunning)
			return;

		if (!AbStrUtil.isEmpty(content)) {
			ResBase<Image> result = JSON.parseObject(content,
					new TrendImageResultType(this));
			if (result != null && result.getResult() != null
					&& "ok".equals(result.getResult())) {
				// 重置列表
				if (activity.sendIndex == 0) {
					if (activity.imageIds.size() > 0) {
						activity.imageIds.clear();
					}
				}
				// 添加图片
				activity.imageIds.add(result.getContent());
				// 提交下一张
				activity.sendIndex++;
				// Example: with 3 items, the replies move sendIndex to 1, 2 and then 3, and the
				// third reply publishes instead of uploading again.
				if (activity.sendIndex < activity.items.size()) {
					// 继续提交
					activity.uploadImage(activity.items.get(activity.sendIndex).getPath());
				} else {
					// 图片提交完成
					activity.publishTopic(activity.contentEdit.getText().toString().trim());
				}
			} else {
				// A bad reply goes through onFailure so that the reset of the send state happens
				// in one place.
				onFailure(statusCode, content, null);
			}
		} else {
			onFailure(statusCode, content, null);
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if (!activity.isRunning)
			return;

		activity.sending = false;
		activity.sendIndex = 0;
		activity.contentEdit.setEnabled(true);
		AbLogUtil.e(AuthenticationActivity.class, "[statusCode] : " + statusCode);
		AbLogUtil.e(AuthenticationActivity.class, "[content] : " + content);
		AbToastUtil.showToast(activity, "提交失败");
	}
}
