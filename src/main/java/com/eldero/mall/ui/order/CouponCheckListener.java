/*
 * Click handler for one coupon row's checkbox. It toggles the box and records the choice in the
 * activity's checkedStates, keyed by row position, and clears the other rows when one is checked.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CouponCheckListener implements View.OnClickListener {
	final OrderCouponListActivity.CouponAdapter adapter;
	final CheckBox checkBox;
	final int position;

	CouponCheckListener(OrderCouponListActivity.CouponAdapter adapter, CheckBox checkBox, int position) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (checkBox. isChecked()) {
			checkBox. setChecked(false);
			// Unchecking only updates the checkbox and the stored state; the list is not redrawn.
			adapter.activity. checkedStates.put(position, false);
		} else {
			checkBox. setChecked(true);

			adapter.activity. checkedStates.put(position, true);
			// Clears keys 0 to size-1 except position, with size read once before the loop. For
			// example, states {0:true, 1:false, 2:false} and a click on row 2 leave only key 2
			// true, and notifyDataSetChanged then redraws the other rows' boxes.
			for (int i = 0, size = adapter.activity. checkedStates.size(); i < size; i++) {
				if (i != position) {
					adapter.activity. checkedStates.put(i, false);
				}
			}

			adapter.notifyDataSetChanged();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
