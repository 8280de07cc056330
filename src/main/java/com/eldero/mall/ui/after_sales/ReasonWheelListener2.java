/*
 * Records the wheel selection into pickedIndex, one lower than the wheel index, so wheel index 1
 * maps to pickedReasons entry 0.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.widget.WheelView;

class ReasonWheelListener2 extends WheelView.WheelItemSelectListener {
    final ApplyRefundActivity activity;
    
    ReasonWheelListener2(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSelected(int index, String item) {
        activity.pickedIndex = index - 1;
    }
}
