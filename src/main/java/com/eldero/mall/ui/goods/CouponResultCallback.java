/*
 * Receives the outcome of a stored-credential login for one coupon row, then either claims that
 * coupon or starts the login screen.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.bean.custom.Coupon;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;

class CouponResultCallback implements SessionManager.LoginCallback {
	final CouponItemClickListener outer;
	final int position;

	CouponResultCallback(CouponItemClickListener couponitemclicklistener, final int i) {
		this.outer = couponitemclicklistener;
		this.position = i;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(CustInfo custInfo, boolean loginNow, String errorMsg) {
		// A null customer with loginNow false does nothing. With loginNow true, the position is
		// saved on the activity before login opens with request code 500.
		if (custInfo == null) {
			if (loginNow) {
				this.outer.activity.selectedPosition = this.position;
				Navigator.openLoginForResult(this.outer.activity, 500);
			}
		} else {
			// The position indexes activity.coupons, the flat list that the coupon event callback
			// builds.
			this.outer.activity.receiveCoupon((Coupon) this.outer.activity.coupons.get(this.position));
		}
	}
}
