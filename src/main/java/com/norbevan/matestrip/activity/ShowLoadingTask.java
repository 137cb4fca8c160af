/*
 * Starts the login screen's progress bar on the UI thread, posted for each chat-login progress
 * report.
 */
package com.norbevan.matestrip.activity;

class ShowLoadingTask implements Runnable {
    final EmLoginCallback callback;

    ShowLoadingTask(EmLoginCallback emLoginCallback) {
        this.callback = emLoginCallback;
    }

    @Override
    public void run() {
        this.callback.activity.startProgressBar();
    }
}
