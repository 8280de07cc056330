/*
 * Routes the voucher list's load-more gesture to MyCouponActivity.loadMoreVouchers. The refresh
 * callback is left empty.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.widget.xlistview.XListView;

class CouponVoucherRefreshListener implements XListView.LoadMoreListener {
    final MyCouponActivity activity;

    CouponVoucherRefreshListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadMoreVouchers();
    }
}
