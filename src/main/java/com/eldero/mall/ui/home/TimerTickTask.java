/*
 * A one-second tick. It sends message 0 to spikeHandler, then reposts spikeRunnable on the same
 * handler after 1000 ms, so it repeats each second.
 */
package com.eldero.mall.ui.home;

class TimerTickTask implements Runnable {

    final HomeFragment homeFragment;


    TimerTickTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void run() {
        homeFragment.spikeHandler.sendEmptyMessage(0);
        homeFragment.spikeHandler.postDelayed(homeFragment.spikeRunnable, 1 * 1000);
    }
}
