/*
 * Keeps MyAccmActivity's radio tabs in step with its ViewPager by checking the matching tab
 * whenever a page is selected. Scroll and scroll-state callbacks are ignored.
 */
package com.eldero.mall.ui.mine.wallet;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AccmPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyAccmActivity activity;

    AccmPageChangeListener(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Page 0 maps to tagDetail and page 1 to tagDate, the same order AccmTabCheckListener
        // passes to setCurrentItem. Any other position leaves the tabs unchanged.
        switch (position) {
            case 0:
                activity.tagDetail.setChecked(true);
                break;
            case 1:
                activity.tagDate.setChecked(true);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
