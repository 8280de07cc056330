/*
 * Uses ClickListenerBase's onViewClick hook to ask SendGoodsActivity to start choosing an express
 * company.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.widget.ClickListenerBase;

class SendGoodsClickListener extends ClickListenerBase {
    final SendGoodsActivity activity;

    SendGoodsClickListener(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        this.activity.selectExpressCompany();
    }
}
