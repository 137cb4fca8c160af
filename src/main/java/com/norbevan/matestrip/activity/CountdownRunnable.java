/*
 * Runs RegistAActivity's resend timer on a background loop. Starting at 120, it posts the
 * remaining seconds to countdownHandler once a second until the activity's countingDown flag
 * drops.
 */
package com.norbevan.matestrip.activity;

class CountdownRunnable implements Runnable {
	private final RegistAActivity activity;
	private int countdown;
	CountdownRunnable(RegistAActivity activity){
		this.activity = activity;
		countdown=120;
	}

	@Override
	public void run() {
		while (activity.countingDown) {
			try {
				activity.countdownHandler.sendMessage(activity.countdownHandler.obtainMessage(1, countdown));
				Thread.sleep(1000);
				countdown--;
				// At zero the flag is cleared here and a final 0 is posted, which ends the loop.
				// An interrupt during the sleep skips that tick's decrement.
				if (countdown == 0) {
					activity.countingDown = false;
					activity.countdownHandler.sendMessage(activity.countdownHandler.obtainMessage(1, countdown));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
