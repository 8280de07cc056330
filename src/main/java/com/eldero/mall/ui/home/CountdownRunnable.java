/*
 * Self-rescheduling one-second tick that drives the group-buy countdown. It sends code 0 to
 * ptCountdownHandler and then reposts itself, so the tick repeats until the fragment removes it.
 */
package com.eldero.mall.ui.home;

class CountdownRunnable implements Runnable {

    final HomeFragment fragment;

    CountdownRunnable(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.ptCountdownHandler.sendEmptyMessage(0);
        fragment.ptCountdownHandler.postDelayed(fragment.ptCountdownRunnable, 1000);
    }
}
