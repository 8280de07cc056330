/*
 * Dialog click handler for the shop settlement screen: the positive button runs the activity's
 * back action, and the negative button does nothing.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class ShopDialogButtonListener implements DialogClickListener {

    final OrderSettlementForShopActivity activity;

    ShopDialogButtonListener(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(View v) {

    }

    @Override
    public void onPositiveClick(View v) {
        activity.onBackClick();
    }
}
