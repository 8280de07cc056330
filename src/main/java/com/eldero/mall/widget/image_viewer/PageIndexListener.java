/*
 * When a page is selected, sets both page counters of the viewer to a one-based "current/total"
 * label; for example, position 2 of 5 images shows "3/5". The trace engine's enter and exit calls
 * bracket the work.
 */
package com.eldero.mall.widget.image_viewer;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PageIndexListener extends ViewPager.SimpleOnPageChangeListener {

    final ImageViewerActivity activity;

    PageIndexListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        super.onPageSelected(position);
        this.activity.headerIndex.setText((position + 1) + "/" + this.activity.images.size());
        this.activity.roundIndexNoAd.setText((position + 1) + "/" + this.activity.images.size());
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
