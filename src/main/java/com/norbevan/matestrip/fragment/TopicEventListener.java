/*
 * Receives clicks from PersonTrendAdapter's topic rows and acts on the owning PersonFragment. A
 * delete click opens a confirm dialog whose DeleteTopicDialogListener performs the deletion. An
 * image click opens the full-image viewer at the clicked index, and a comment click opens the
 * topic's comment screen.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;

import com.norbevan.matestrip.activity.BigImageActivity;
import com.norbevan.matestrip.activity.TopicCommentActivity;
import com.norbevan.matestrip.adapter.PersonTrendAdapter;
import com.norbevan.matestrip.view.WDialog;

import java.util.ArrayList;

class TopicEventListener implements PersonTrendAdapter.PersonTrendListener {
    final PersonFragment fragment;

    TopicEventListener(PersonFragment personFragment){
        fragment =personFragment;
    }

    @Override
    public void onDeleteClick(long topicId) {
        WDialog dialog=new WDialog(fragment.getActivity());
        dialog.showAsk("删除动态","确认要删除此动态吗？",new DeleteTopicDialogListener(this,topicId));
    }

    @Override
    public void onImageClick(ArrayList<String> imgs, int index) {
        // Only the image viewer clears skipRefresh. Returning from it keeps the current tab, while
        // returning from the comment screen lets setListeners reset to the first tab when it runs.
        fragment.skipRefresh=false;
        fragment.startActivity(new Intent(fragment.getActivity(), BigImageActivity.class).putStringArrayListExtra("imgs", imgs).putExtra("index", index));
    }

    @Override
    public void onTalkClick(long topicId) {
        fragment.startActivity(new Intent(fragment.getActivity(), TopicCommentActivity.class).putExtra("topicId", topicId));
    }
}
