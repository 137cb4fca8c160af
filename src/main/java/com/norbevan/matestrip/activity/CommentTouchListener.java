/*
 * Touching the comment area cancels any reply in progress by clearing the target, the input text
 * and the label. It returns false, so the touch still reaches the view.
 */
package com.norbevan.matestrip.activity;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener
{
	final TopicCommentActivity activity;

	CommentTouchListener(TopicCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		activity.clearReplyTarget();
		activity.inputContent.setText("");
		activity.inputReply.setVisibility(View.GONE);
		return false;
	}
}
