/*
 * Handles the HTTP reply carrying a topic's comment list. It stores the parsed ResList<Comment> in
 * the activity, passes its items to the list together with an empty-state text, and shows the
 * comments. onFinish stops the progress bar and ends both the pull-to-refresh header and footer
 * states, so whichever one started the load is closed.
 */
package com.norbevan.matestrip.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.alibaba.fastjson.JSON;

class CommentListResponseListener extends AbStringHttpResponseListener
{
	final TopicCommentActivity activity;

	CommentListResponseListener(TopicCommentActivity activity)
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
			AbLogUtil.i(activity, "加载失败了");
		}
	}

	@Override
	public void onFinish()
	{
		// 隐藏动画
		activity.stopProgressBar();
		activity.pullView.onHeaderRefreshFinish();
		activity.pullView.onFooterLoadFinish();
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
			if (!AbStrUtil.isEmpty(content))
			{
				// The parsed list replaces the activity's earlier commentList; a null parse result
				// gives a no-more-data toast instead.
				activity.commentList = JSON.parseObject(content, new CommentListResultType(this));
				if (activity.commentList != null)
				{
					//设置新数据
					activity.setData(activity.commentList.getItems(), "还没有评论");
					activity.showComments();
				}
				else
				{
					AbToastUtil.showToast(activity, "没有更多数据了");
				}
			}
			else
			{
				AbLogUtil.i(activity, "没有更多数据了");
			}
		}
	}
}
