/*
 * Handles the count response for MyCouponActivity: parses it as CustPromDto and, on return code 0,
 * stores the voucher and coupon counts and shows them in the two tab labels.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustPromDto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;

class CouponCountListener implements RequestManager.StringCallback {
    final MyCouponActivity activity;

    CouponCountListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        CustPromDto dto = JsonParser.parse(s, CustPromDto.class);
        // A null parse or any nonzero return code leaves the counts and labels as they were, and
        // the user sees no message.
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.voucherCount = dto.getSelfCpQty();
                activity.couponCount = dto.getCpQty();
                // The count is turned into a string for the label's format argument, so 3 fills in
                // as "3".
                activity.tagVoucher.setText(activity.getString(R.string.voucher_label, "" + activity.voucherCount));
                activity.tagCoupon.setText(activity.getString(R.string.coupon_label, "" + activity.couponCount));
            }
        }
    }
}
