/*
 * Ticks once a second on the activity's handler, sending the remaining count each time. After the
 * last tick it resets the get-code button and rearms itself at 60.
 */
package com.eldero.mall.ui.mine;

/**
 * Countdown timer
 */
/* package */class CountdownTimer implements Runnable {
  final QqBindActivity activity;
  private int remainingSeconds;

  /* package */CountdownTimer(QqBindActivity activity) {
    this.activity = activity;
    remainingSeconds = 60;
  }

  @Override
  public void run() {
    // Starting from 60 it sends 59, 58 … 0 and then -1, so the reset happens on the run after -1
    // is sent.
    if (remainingSeconds > -1) {
      activity.handler.sendEmptyMessage(--remainingSeconds);
      activity.handler.postDelayed(activity.countdownRunnable, 1000);
    } else {
      activity.handler.removeCallbacks(activity.countdownRunnable);
      activity.resetGetCodeBtn();
      remainingSeconds = 60;
    }
  }

}
