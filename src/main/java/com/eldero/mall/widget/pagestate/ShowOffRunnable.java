/*
 * Posted by PageLayout.showOff from other threads; reads offView when run, not when posted.
 */
package com.eldero.mall.widget.pagestate;

class ShowOffRunnable implements Runnable {

    final PageLayout layout;

    ShowOffRunnable(PageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.showView(layout.offView);
    }
}
