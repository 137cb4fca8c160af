/*
 * Handles taps on the comment submit button. A tap is ignored while a post is in flight. It opens
 * the login screen when the current user is not set to auto-login, and otherwise sends the draft.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;

import com.norbevan.WApplication;
import com.norbevan.matestrip.bean.Comment;

class CommentSubmitClickListener implements View.OnClickListener
{
	final TopicCommentActivity activity;

	CommentSubmitClickListener(TopicCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (!activity.sending)
		{
			if (!WApplication.getInstance().getUser().isAutoLogin())
			{
				activity.startActivity(new Intent(activity, com.norbevan.matestrip.activity.LoginActivity.class));
			}
			else
			{
				// A reply draft set by a row tap is kept. Only when there is no draft is a
				// top-level comment built for the current topic, with the reply label hidden.
				if (activity.newComment == null)
				{
					activity.newComment = new Comment();
					activity.newComment.setTopicId(activity.topicId);
					activity.newComment.setSpeakerId(((WApplication) activity.getApplicationContext()).getUser().getId());
					activity.newComment.setSpeakerName(((WApplication) activity.getApplicationContext()).getUser().getDisplayName());
					activity.inputReply.setVisibility(View.GONE);
				}
				activity.sendComment();
			}
		}
	}
}
