/*
 * Callbacks from the comment list adapter. Delete passes the comment id, as a string, to the
 * activity. A row tap starts a new draft comment on that topic and opens the keyboard on the
 * input.
 */
package com.norbevan.matestrip.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norbevan.WApplication;
import com.norbevan.matestrip.adapter.CommentAdapter;
import com.norbevan.matestrip.bean.Comment;

class TopicReplyListener implements CommentAdapter.CommentListener
{
	final TopicCommentActivity activity;

	TopicReplyListener(TopicCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDeleteClick(long commentId, int position)
	{
		//删除评论
		activity.deleteComment(commentId + "");
	}

	@Override
	public void onRowClick(long topicId, int position, long replyerId, String replyerName)
	{
		// A new draft replaces any earlier one, so a previous reply target is dropped.
		activity.newComment = new Comment();
		activity.newComment.setTopicId(topicId);
		activity.inputReply.setVisibility(View.GONE);
		// Tapping your own comment gives a plain top-level draft with the label hidden. Another
		// user's row makes that user the reply target and shows "回复 name：".
		if (replyerId != ((WApplication) activity.getApplicationContext()).getUser().getId())
		{
			activity.newComment.setReplyerId(replyerId);
			activity.newComment.setReplyerName(replyerName);
			activity.inputReply.setText("回复 " + replyerName + "：");
			activity.inputReply.setVisibility(View.VISIBLE);
		}
		activity.newComment.setSpeakerId(((WApplication) activity.getApplicationContext()).getUser().getId());
		activity.newComment.setSpeakerName(((WApplication) activity.getApplicationContext()).getUser().getDisplayName());
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.inputContent, 0);
	}
}
