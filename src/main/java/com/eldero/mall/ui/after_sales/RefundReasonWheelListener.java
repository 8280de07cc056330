/*
 * Stores the wheel selection minus one as reasonIndex, so wheel index 3 becomes list index 2 for
 * ReasonConfirmListener.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.widget.WheelView;

class RefundReasonWheelListener extends WheelView.WheelItemSelectListener {
    final ApplyRefundActivity activity;
    
    RefundReasonWheelListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSelected(int index, String item) {
        activity.reasonIndex = index - 1;
    }
}
