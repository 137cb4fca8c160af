/*
 * Handles taps in LeaderDetailActivity's topic list. An image tap opens BigImageActivity with the
 * topic's image list and the tapped index, and a comment tap opens TopicCommentActivity for that
 * topic id. Delete taps are ignored on this screen.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;

import com.norbevan.matestrip.adapter.PersonTrendAdapter;

import java.util.ArrayList;

class TopicAdapterListener implements PersonTrendAdapter.PersonTrendListener {

    final LeaderDetailActivity activity;

    TopicAdapterListener(LeaderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(long topicId) {

    }

    @Override
    public void onImageClick(ArrayList<String> imgs, int index) {
        activity.startActivity(new Intent(activity, BigImageActivity.class)
                .putStringArrayListExtra("imgs", imgs)
                .putExtra("index", index));
    }

    @Override
    public void onTalkClick(long topicId) {
        activity.startActivity(new Intent(activity, TopicCommentActivity.class).putExtra("topicId", topicId));
    }

}
