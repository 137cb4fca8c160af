/*
 * Submit-button handler for FeedbackActivity that checks the trimmed feedback text before calling
 * submitFeedback.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.feedbackInput.getText().toString().trim();
        if (!AbStrUtil.isEmpty(content)) {
            // 最大500字
            if (content.length() <= 500) {
                activity.submitFeedback();
            } else {
                AbToastUtil.showToast(activity, "反馈内容过多");
            }
        } else {
            AbToastUtil.showToast(activity, "请输入反馈内容");
        }
    }
}
