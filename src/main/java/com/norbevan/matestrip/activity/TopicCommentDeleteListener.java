/*
 * Handles the HTTP reply to a comment deletion for TopicCommentActivity. The progress bar runs
 * from onStart to onFinish. A reply whose JSON result reads "true" shows a success toast and
 * reloads the comments, and any other reply shows a failure toast. Replies that arrive once
 * isActive is false are dropped without touching the UI.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

// 删除评论结果
class TopicCommentDeleteListener extends AbStringHttpResponseListener {

	private final TopicCommentActivity activity;

	TopicCommentDeleteListener(TopicCommentActivity activity) {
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
		if (!activity.isActive)
			return;

		if (!AbStrUtil.isEmpty(content)) {
			ResBase<String> result = JSON.parseObject(content,
					new TopicCommentDeleteResultType(this));
			// Boolean.parseBoolean returns true only for "true" in any letter case; null or any
			// other text counts as a failed deletion.
			boolean isSuccess = Boolean.parseBoolean(result.getResult());
			if (isSuccess) {
				// 提示删除成功
				AbToastUtil.showToast(activity, "删除成功");
				// Reloading the list makes the deleted comment disappear from the screen.
				activity.loadComments();
			} else {
				AbToastUtil.showToast(activity, "删除失败");
			}
		} else {
			// 提示删除失败
			AbLogUtil.i(activity, "content is null");
			AbToastUtil.showToast(activity, "删除失败");
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		if (!activity.isActive)
			return;

		AbLogUtil.e(activity, "[statusCode] : " + statusCode);
		AbLogUtil.e(activity, "[content] : " + content);
		AbToastUtil.showToast(activity, "删除失败");
	}
}
