/*
 * Sleeps for the given number of seconds on whichever thread runs it, then sends message 30 to the
 * activity's animation handler to end the animation.
 */
package com.eldero.mall.ui.main;

class DelayedEndMessageRunnable implements Runnable {
    private final MainActivity activity;
    private final int delaySeconds;

    DelayedEndMessageRunnable(MainActivity activity, int delaySeconds) {
        this.activity = activity;
        this.delaySeconds = delaySeconds;
    }

    public void run() {
        try {
            // For example, 5 seconds gives a 5000 ms sleep; an interrupt skips the message.
            Thread.sleep(delaySeconds * 1000);
            activity.animHandler.sendEmptyMessage(30);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
