/*
 * Keeps the tab radio buttons in step with the ViewPager by checking the matching tab whenever a
 * page is selected.
 */
package com.eldero.mall.ui.order;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 订单列表页面切换监听
 */
class OrderListPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderListActivity activity;

    OrderListPageChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Only positions 0 and 1 map to tabs, tagNear and tagBefore; any other position checks
        // nothing. The trace calls wrap the selection.
        switch (position) {
            case 0:
                activity.tagNear.setChecked(true);
                break;
            case 1:
                activity.tagBefore.setChecked(true);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
