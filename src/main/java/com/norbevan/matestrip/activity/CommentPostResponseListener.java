/*
 * Handles the HTTP reply to posting a comment. A reply counts as success only when its content
 * parses as the boolean true. In that case the input is cleared, the keyboard is hidden, the draft
 * is dropped and the list is reloaded. Every other reply shows a comment-failed toast.
 */
package com.norbevan.matestrip.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.bean.res.ResBase;

class CommentPostResponseListener extends AbStringHttpResponseListener
{
	final TopicCommentActivity activity;

	CommentPostResponseListener(TopicCommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error)
	{
		if (activity.isRunning)
		{
			AbLogUtil.e(activity, "[statusCode] : " + statusCode);
			AbLogUtil.e(activity, "[content] : " + content);
			// 提示失败
			AbToastUtil.showToast(activity, "评论失败");
		}
	}

	@Override
	public void onFinish()
	{
		// 隐藏动画
		activity.stopProgressBar();
		// This is reset outside any isRunning check, so the submit button can send again even
		// after the activity has stopped running.
		activity.sending = false;
	}

	@Override
	public void onStart()
	{
		//显示加载动画
		activity.startProgressBar();
	}

	@Override
	public void onSuccess(int statusCode, String content)
	{
		if (activity.isRunning)
		{
			if (AbStrUtil.isEmpty(content))
			{
				AbLogUtil.i(activity, "content is null");
				AbToastUtil.showToast(activity, "评论失败");
			}
			else
			{
				ResBase<String> res = JSON.parseObject(content, new CommentPostResultType(this));
				// Boolean.parseBoolean ignores case and gives false for null or any other text;
				// for example, "TRUE" passes but "1" does not.
				boolean result = Boolean.parseBoolean(res.getContent());
				if (result)
				{
					// 提示已评论
					AbToastUtil.showToast(activity, "评论成功");
					//清空输入框
					activity.inputContent.setText("");
					//隐藏键盘
					((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.inputContent.getWindowToken(), 0);
					// Dropping the draft makes the next submit build a fresh top-level comment.
					activity.newComment = null;
					activity.loadComments();
				}
				else
				{
					AbToastUtil.showToast(activity, "评论失败");
				}
			}
		}
	}
}
