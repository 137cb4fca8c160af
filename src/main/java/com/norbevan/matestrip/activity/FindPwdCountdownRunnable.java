/*
 * Background countdown loop for FindPwdActivity. While activity.countingDown holds, it posts the
 * remaining seconds to countdownHandler once per second as message what=1.
 */
package com.norbevan.matestrip.activity;

class FindPwdCountdownRunnable implements Runnable {

    int seconds;
    final FindPwdActivity activity;

    FindPwdCountdownRunnable(FindPwdActivity activity) {
        this.activity = activity;
        // Starting at 120, messages go out as 120, 119, … 1. A final 0 is sent when the count
        // reaches zero, which also clears countingDown and ends the loop.
        seconds = 120;
    }

    @Override
    public void run() {
        while (activity.countingDown) {
            try {
                activity.countdownHandler.sendMessage(activity.countdownHandler.obtainMessage(1, seconds));
                Thread.sleep(1000);
                seconds--;
                if (seconds == 0) {
                    activity.countingDown = false;
                    activity.countdownHandler.sendMessage(activity.countdownHandler.obtainMessage(1, seconds));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
