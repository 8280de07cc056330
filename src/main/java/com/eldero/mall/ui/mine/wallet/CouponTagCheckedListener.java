/*
 * When a tab is checked, turns the pager to that tab's page and loads the page's list the first
 * time it is shown.
 */
package com.eldero.mall.ui.mine.wallet;

import android.widget.RadioGroup;

import com.eldero.mall.R;

class CouponTagCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyCouponActivity activity;

    CouponTagCheckedListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tag_voucher:
                activity.pager.setCurrentItem(0);
                // A null adapter marks a list that has not been built yet, so switching to a list
                // that is already built sends no request.
                if (activity.voucherAdapter == null) {
                    activity.loadVouchers();
                }
                break;
            case R.id.tag_coupon:
                activity.pager.setCurrentItem(1);
                if (activity.couponAdapter == null) {
                    activity.loadCoupons();
                }
                break;
        }
    }
}
