/*
 * Countdown step that sends the remaining count to countdownHandler and reposts
 * activity.countdownRunnable every second while remainingSeconds is above -1.
 */
package com.eldero.mall.ui.loading;

class LoadingCountdownRunnable implements Runnable {

    final LoadingActivity activity;
    private int remainingSeconds;

    LoadingCountdownRunnable(LoadingActivity activity) {
        this.activity = activity;
        remainingSeconds = 4;
    }

    @Override
    public void run() {
        if (remainingSeconds > -1) {
            // The count is decremented before it is sent. Starting at 4, the messages are 3, 2, 1,
            // 0 and -1, and the run after -1 stops reposting.
            activity.countdownHandler.sendEmptyMessage(--remainingSeconds);
            activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
        }
    }
}
