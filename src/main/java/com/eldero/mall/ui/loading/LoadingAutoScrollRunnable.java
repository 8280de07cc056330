/*
 * Self-repeating auto-scroll step for the loading pager, which advances a shared page target and
 * posts a message to move the pager.
 */
package com.eldero.mall.ui.loading;

class LoadingAutoScrollRunnable implements Runnable {

    final LoadingActivity activity;

    LoadingAutoScrollRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The target is based on the pager's current item rather than the previous target, so a
        // manual swipe is followed. For example, at item 1 the target becomes 2.
        activity.pageIndex.getAndSet(activity.viewPager.getCurrentItem());
        activity.pageIndex.incrementAndGet();
        activity.autoScrollHandler.sendEmptyMessage(1);
        // Reposting every 2500 ms keeps scrolling until autoScrollRunnable is removed from
        // autoScrollHandler, which LoadingPageChangeListener does on the last page in loading type
        // 2.
        activity.autoScrollHandler.postDelayed(activity.autoScrollRunnable, 2500);
    }
}
