/*
 * Handles the server's reply to cancelling a favorite. A progress bar runs for the request. On
 * success the row at the stored list position is removed from the adapter; on failure the status
 * and body are logged and a toast is shown.
 */
package com.norbevan.matestrip.activity;

import android.content.Context;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbLogUtil;
import com.ab.util.AbToastUtil;

class CancelCollectionResponseListener extends AbStringHttpResponseListener {
    final CollectionActivity activity;
    private final Context context;
    private final int position;

    CancelCollectionResponseListener(CollectionActivity activity, Context context, int position) {
        this.activity = activity;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onStart() {
        activity.startProgressBar();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Skips all UI work once the activity has stopped running.
        if (!activity.isRunning) {
            return;
        }
        // Success rests on the HTTP callback alone; the response body is never read.
        AbToastUtil.showToast(context, "取消收藏成功");
        // The position was fixed when the dialog was built, so the list must not change in between
        // or a different row is removed.
        activity.adapter.removeItem(position);
    }

    @Override
    public void onFailure(int statusCode, String content,
                          Throwable error) {
        if (!activity.isRunning) {
            return;
        }
        AbLogUtil.e(SystemSettingActivity.class,"[statusCode] : " + statusCode);
        AbLogUtil.e(SystemSettingActivity.class, "[content] : " + content);
        AbToastUtil.showToast(context, "取消收藏失败");
    }

    @Override
    public void onFinish() {
        // Runs with no running check, so the progress bar stops after either outcome.
        activity.stopProgressBar();
    }

}
