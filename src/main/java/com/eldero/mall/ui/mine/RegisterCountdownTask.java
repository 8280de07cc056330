/*
 * Runnable that counts down the registration timer through activity.countdownHandler, sending the
 * remaining count as an empty message and reposting itself every 1000 ms.
 */
package com.eldero.mall.ui.mine;

class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;
    private int secondsLeft;

    RegisterCountdownTask(RegisterActivity registeractivity) {
        activity = registeractivity;
        secondsLeft = 60;
    }

    @Override
    public void run() {
        // Starting from 60 it sends 59, 58 and so on down to 0 and then -1. The next run stops,
        // calls resetCountdown and rearms the count to 60.
        if (secondsLeft > -1) {
            --secondsLeft;
            activity.countdownHandler.sendEmptyMessage(secondsLeft);
            activity.countdownHandler.postDelayed(activity.countdownTask, 1000L);
        } else {
            activity.countdownHandler.removeCallbacks(activity.countdownTask);
            activity.resetCountdown();
            secondsLeft = 60;
        }
    }
}
