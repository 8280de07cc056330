/*
 * Records the wheel's pick on SendGoodsActivity as a zero-based index by subtracting one, so wheel
 * index 1 becomes list index 0.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.widget.WheelView;

class ReasonWheelListener extends WheelView.WheelItemSelectListener {
    final SendGoodsActivity activity;

    ReasonWheelListener(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int selectedIndex, String content) {
        this.activity.selectedIndex = selectedIndex - 1;
    }
}
