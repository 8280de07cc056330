/*
 * Keeps the tag buttons in step with the pager: when page 0 or 1 becomes selected, the matching
 * tag button is checked.
 */
package com.eldero.mall.ui.after_sales;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 切换子页面页面
 */
class DisputePageChangeListener implements ViewPager.OnPageChangeListener {
    final DisputeListActivity activity;

    DisputePageChangeListener(DisputeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Only indexes 0 and 1 are handled; any other index leaves the tags unchanged. If
        // DisputeTagCheckedListener is set on the tag group, checking a button here calls into it.
        // That sets the same pager item again and, for a page with no adapter yet, starts its
        // first load.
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
