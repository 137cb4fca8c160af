/*
 * Finishes the topic comment activity whenever its view is clicked.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class TopicCommentBackClickListener implements View.OnClickListener
{
	final TopicCommentActivity activity;

	TopicCommentBackClickListener(TopicCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
