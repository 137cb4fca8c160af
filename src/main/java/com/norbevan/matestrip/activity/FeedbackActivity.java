/*
 * Collects free-text feedback and posts it as the raw request body once it is non-blank after
 * trimming, otherwise a toast asks for content. The view has no server data to load, so
 * `initData()` goes straight to the main view.
 */
package com.norbevan.matestrip.activity;

import android.widget.Button;
import android.widget.EditText;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;

/**
 * 
 * 意见反馈
 */
public class FeedbackActivity extends WBaseActivity {

	EditText feedbackInput;
	private Button submitButton;

	/**
	 * Leading and trailing whitespace is trimmed first, so input of only spaces counts as empty
	 * and is not sent.
	 */
	final void submitFeedback() {
		String content = feedbackInput.getText().toString().trim();
		if (!AbStrUtil.isEmpty(content)) {
			String url = "https://api.costbook.example:443/api/personal/feedBack";
			getHttp().stringPost(url, content, new FeedbackSubmitResponseListener(this));
		} else {
			AbToastUtil.showToast(this, "反馈内容不能为空");
		}
	}

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_feedback);
		getWTitle().setTextTitle("意见反馈");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new FeedbackBackClickListener(this));
		feedbackInput = (EditText) findViewById(R.id.feedback_content);
		submitButton = (Button) findViewById(R.id.feedback_submit);
		submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
	}

	@Override
	protected void initData() {
		// Nothing is fetched, so the main view is shown immediately.
		bindData();
	}

	protected void bindData() {
		showMainView();
	}

}
