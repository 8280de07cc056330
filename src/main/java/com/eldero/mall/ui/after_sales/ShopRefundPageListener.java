/*
 * Keeps the shop refund tab buttons in step with the pager. Selecting page 0 checks the first tab
 * button and page 1 checks the second, while any other position leaves both unchanged. Scroll
 * offset and scroll state callbacks are ignored.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopRefundPageListener implements ViewPager.OnPageChangeListener {
    final ShopRefundListActivity activity;

    ShopRefundPageListener(ShopRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The trace engine's enter and exit calls bracket the switch so every page selection is
        // recorded.
        switch (position) {
            case 0:
                this.activity.tagNear.setChecked(true);
                break;
            case 1:
                this.activity.tagBefore.setChecked(true);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
