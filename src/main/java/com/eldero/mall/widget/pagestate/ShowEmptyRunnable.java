package com.eldero.mall.widget.pagestate;

/**
 * Posted form of showEmpty. It reads the view when it runs, not when posted.
 */
class ShowEmptyRunnable implements Runnable {

    final PageLayout layout;

    ShowEmptyRunnable(PageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.showView(layout.getEmptyView());
    }
}
