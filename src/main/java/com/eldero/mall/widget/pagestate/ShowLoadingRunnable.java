/*
 * Posted by PageLayout.showLoading from other threads; reads loadingView when run, not when
 * posted.
 */
package com.eldero.mall.widget.pagestate;

class ShowLoadingRunnable implements Runnable {

    final PageLayout layout;

    ShowLoadingRunnable(PageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.showView(layout.loadingView);
    }
}
