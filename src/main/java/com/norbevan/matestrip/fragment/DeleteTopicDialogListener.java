/*
 * Confirm handler for the delete-topic dialog. On confirm it turns the stored topic id into a
 * string, asks the owning PersonFragment to delete that topic, and closes the dialog; cancel does
 * nothing.
 */
package com.norbevan.matestrip.fragment;

import com.norbevan.matestrip.view.WDialog;

class DeleteTopicDialogListener implements WDialog.WDialogClickListener {
    final TopicEventListener listener;
    private final long topicId;

    DeleteTopicDialogListener(TopicEventListener topicEventListener, long topicId){
        listener=topicEventListener;
        this.topicId=topicId;
    }

    @Override
    public void doCancel() {

    }

    @Override
    public void doConfirm(WDialog dialog) {
        listener.fragment.deleteTopic(topicId+ "");
        dialog.dismiss();
    }
}
