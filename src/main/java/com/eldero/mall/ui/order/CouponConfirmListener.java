/*
 * Confirm-button handler for the coupon list. It picks the coupon whose position is checked in
 * checkedStates, returns it to the caller in a RESULT_OK intent and finishes the activity. The
 * simpleResult flag decides whether only cp_info goes back, or shop_id and position as well.
 */
package com.eldero.mall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponConfirmListener implements View.OnClickListener {
	final OrderCouponListActivity activity;
	CouponConfirmListener(OrderCouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity. simpleResult) {
			activity. selectedCp = null;

			// Scans every entry; if several are true the last one in index order wins, and if none
			// is true cp_info carries null.
			for (int i = 0, size = activity. checkedStates.size(); i < size; i++) {
				if (activity. checkedStates.valueAt(i)) {
					activity. selectedCp = activity. couponMap. get(activity. checkedStates.keyAt(i));
				}
			}

			Intent data = new Intent();
			data.putExtra("cp_info", activity. selectedCp);
			activity. setResult(Activity.RESULT_OK, data);

			// finish activity.
			activity. finish();
		} else {
			activity. selectedCp = null;

			for (int i = 0, size = activity. checkedStates.size(); i < size; i++) {
				if (activity. checkedStates.valueAt(i)) {
					activity. selectedCp = activity. couponMap. get(activity. checkedStates.keyAt(i));
				}
			}

			Intent data = new Intent();
			// Echoes the activity's shopId and position back, so the caller receives them together
			// with the chosen coupon.
			data.putExtra("shop_id", activity. shopId);
			data.putExtra("cp_info", activity. selectedCp);
			data.putExtra("position", activity. position);
			activity. setResult(Activity.RESULT_OK, data);

			// finish activity.
			activity. finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
