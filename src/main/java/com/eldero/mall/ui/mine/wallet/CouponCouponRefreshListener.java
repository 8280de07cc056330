/*
 * Links the coupon list's load-more gesture to MyCouponActivity.loadMoreCoupons. The refresh
 * callback is accepted but does nothing.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.widget.xlistview.XListView;

class CouponCouponRefreshListener implements XListView.LoadMoreListener {
    final MyCouponActivity activity;

    CouponCouponRefreshListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadMoreCoupons();
    }
}
