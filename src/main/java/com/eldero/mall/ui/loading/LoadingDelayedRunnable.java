/*
 * Delayed task that leaves the loading screen through the page listener's activity;
 * LoadingPageChangeListener posts it one second after the last page in loading type 2.
 */
package com.eldero.mall.ui.loading;

class LoadingDelayedRunnable implements Runnable {

    final LoadingPageChangeListener pageListener;

    LoadingDelayedRunnable(LoadingPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        pageListener.activity.skipLoading();
    }
}
