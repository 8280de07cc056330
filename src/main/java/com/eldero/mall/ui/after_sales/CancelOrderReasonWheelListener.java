/*
 * Records the wheel's current pick on the activity so the reason dialog can use it later.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.widget.WheelView;

class CancelOrderReasonWheelListener extends WheelView.WheelItemSelectListener {
    final CancelOrderActivity activity;

    CancelOrderReasonWheelListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i, String s) {
        // The index is shifted down by one, so wheel item 1 becomes list index 0.
        activity.selectedReasonIndex = i - 1;
    }
}
