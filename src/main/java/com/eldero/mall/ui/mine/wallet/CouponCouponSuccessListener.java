/*
 * Handles one page of coupons: parses the response as CouponListDto, appends non-empty results to
 * the coupon adapter and decides whether the list may load another page.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.bean.custom.CouponListDto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.CommonUtils;

class CouponCouponSuccessListener implements RequestManager.StringCallback {
    final MyCouponActivity activity;

    CouponCouponSuccessListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // The spinner is stopped first so that it ends on every outcome below, including a null
        // parse.
        activity.couponListView.stopLoadMore();
        CouponListDto dto = JsonParser.parse(s, CouponListDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                if (CommonUtils.isNotEmpty(dto.getCpList())) {
                    // couponAdapter must already exist here. For example, with PAGE_SIZE 20, a
                    // page of 20 rows keeps load-more on and a page of 7 turns it off.
                    activity.couponAdapter.addData(dto.getCpList());
                    // A full page of 20 means more may follow
                    activity.couponListView.setPullLoadEnable(dto.getCpList().size() >= MyCouponActivity.PAGE_SIZE);
                } else {
                    activity.couponListView.setPullLoadEnable(false);
                }
            } else {
                // A nonzero return code shows the server's message and stops further paging.
                activity.showToast(dto.getRtnMsg());
                activity.couponListView.setPullLoadEnable(false);
            }
        } else {
            activity.couponListView.setPullLoadEnable(false);
        }
    }
}
