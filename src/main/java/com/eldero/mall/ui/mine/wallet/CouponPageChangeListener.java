/*
 * Keeps the tab radio buttons in step with swipes on the pager: page 0 checks the voucher tab and
 * page 1 checks the coupon tab, while scroll events are ignored.
 */
package com.eldero.mall.ui.mine.wallet;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyCouponActivity activity;

    CouponPageChangeListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The trace engine's enter and exit calls wrap the whole selection so it is recorded as
        // one event.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Positions other than 0 and 1 leave both tabs as they are.
        switch (position) {
            case 0:
                activity.tagVoucher.setChecked(true);
                break;
            case 1:
                activity.tagCoupon.setChecked(true);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
