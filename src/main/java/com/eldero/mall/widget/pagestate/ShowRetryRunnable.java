/*
 * Posted by PageLayout.showRetry from other threads; reads retryView when run, not when posted.
 */
package com.eldero.mall.widget.pagestate;

class ShowRetryRunnable implements Runnable {

    final PageLayout layout;

    ShowRetryRunnable(PageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.showView(layout.retryView);
    }
}
