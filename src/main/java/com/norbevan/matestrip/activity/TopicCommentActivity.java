package com.norbevan.matestrip.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.adapter.CommentAdapter;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.base.WListBaseActivity;
import com.norbevan.matestrip.bean.Comment;
import com.norbevan.matestrip.bean.res.ResList;

/**
 * 动态评论列表。A row tap picks the comment to reply to; the input bar at the bottom posts a
 * comment on the topic or a reply.
 */
public class TopicCommentActivity extends WListBaseActivity<Comment> {

	//		动态id
	long topicId;
	//		评论列表
	ResList<Comment> commentList;
	//		正在编辑的评论，null 表示直接评论动态
	Comment newComment;
	//		正在提交
	boolean sending;
	// Same flag as isRunning: both are true until onDestroy clears them together.
	boolean isActive = true;

	@Override
	protected void initView() {
		topicId = getIntent().getLongExtra("topicId", -1);
		getWTitle().setTextTitle("评论");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new TopicCommentBackClickListener(this));
		addInput(new CommentSubmitClickListener(this));
	}

	@Override
	protected void initData() {
		loadComments();
	}

	//	加载评论，从第一页开始
	final void loadComments() {
		page = 1;
		requestComments();
	}

	private void requestComments() {
		String url = "https://api.travelapp.example:443/api/topic/" + topicId + "/comments?page=" + page;
		getHttp().get(url, new CommentListResponseListener(this));
	}

	//	提交评论
	final void sendComment() {
		sending = true;
		newComment.setContent(inputContent.getText().toString());
		String url = "https://api.travelapp.example:443/api/topic/comment";
		getHttp().stringPost(url, JSON.toJSONString(newComment), new CommentPostResponseListener(this));
	}

	//	删除评论
	final void deleteComment(String commentId) {
		String url = "https://api.travelapp.example:443/api/topic/comment/" + commentId;
		getHttp().delete(url, new TopicCommentDeleteListener(this));
	}

	/**
	 * Runs after a page has arrived: the page count comes from the list just loaded.
	 */
	void showComments() {
		maxPage = commentList.getTotal();
		showMainView();
	}

	/**
	 * A touch on the list drops the reply target and hides the keyboard.
	 */
	void clearReplyTarget() {
		newComment = null;
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
	}

	@Override
	protected ListDataAdapter<Comment> createAdapter() {
		return new CommentAdapter(this, new TopicReplyListener(this));
	}

	@Override
	protected void loadFirstPage() {
		loadComments();
	}

	@Override
	protected void loadNextPage() {
		requestComments();
	}

	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows handle their own taps through CommentAdapter.
	}

	@Override
	protected LinearLayout createHeaderView() {
		listView.setOnTouchListener(new CommentTouchListener(this));
		LinearLayout header = new LinearLayout(this);
		header.setOrientation(LinearLayout.VERTICAL);
		return header;
	}

	@Override
	protected void onDestroy() {
		isActive = false;
		super.onDestroy();
	}
}
