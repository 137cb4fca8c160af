/*
 * Handles the reply to PersonFragment.postMood and carries the posted mood text, so the screen can
 * be updated without fetching again. Progress is shown on start and hidden on finish whether or
 * not the activity is still running; the other callbacks are skipped once it has stopped. Any
 * non-empty body counts as success, and its contents are not parsed.
 */
package com.norbevan.matestrip.fragment;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;

class MoodUpdateResponseListener extends AbStringHttpResponseListener {
    final PersonFragment fragment;
    private final String mood;

    MoodUpdateResponseListener(PersonFragment personFragment,String mood){
        fragment =personFragment;
        this.mood=mood;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        if(fragment.isActivityRunning()) {
            AbLogUtil.e(fragment.getActivity(), "[statusCode] : " + statusCode);
            AbLogUtil.e(fragment.getActivity(), "[content] : " + content);
            AbToastUtil.showToast(fragment.getActivity(), "修改失败");
        }
    }

    @Override
    public void onFinish() {
        fragment.hideProgress();
    }

    @Override
    public void onStart() {
        fragment.showProgress();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if(fragment.isActivityRunning()) {
            if (!AbStrUtil.isEmpty(content)) {

                // The copy in personInfo is updated first and moodText reads back from it, so both
                // match what was posted.
                fragment.personInfo.getContent().setMood(mood);
                fragment.moodText.setText(fragment.personInfo.getContent().getMood());

                AbToastUtil.showToast(fragment.getActivity(), "修改成功");

            } else {
                AbLogUtil.i(fragment.getActivity(), "content is null");
                AbToastUtil.showToast(fragment.getActivity(), "修改失败");
            }
        }
    }
}
