/*
 * Click handler for one coupon row: opens the coupon's URL through Navigator, with the adapter's
 * activity as the context, and does nothing when the URL is empty.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.eldero.mall.bean.custom.Coupon;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponItemClickListener implements View.OnClickListener {
    final MyCouponActivity.CouponAdapter holder;
    /**
     * The coupon bound when this listener was built, so a row that shows another coupon needs a
     * new listener.
     */
    final Coupon coupon;

    CouponItemClickListener(MyCouponActivity.CouponAdapter holder, Coupon coupon) {
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!StringUtils2.isEmpty(coupon.getCpUrl())) {
            Navigator.openUrl(holder.activity, coupon.getCpUrl());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
