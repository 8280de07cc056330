/*
 * Posted by PageLayout.showContent from other threads; reads contentView when run, not when
 * posted.
 */
package com.eldero.mall.widget.pagestate;

class ShowContentRunnable implements Runnable {

    final PageLayout layout;

    ShowContentRunnable(PageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.showView(layout.contentView);
    }
}
