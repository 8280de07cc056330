/*
 * The refund is fixed at construction, so a tap opens the detail for that refund even if the row
 * later shows other data.
 */
package com.eldero.mall.ui.after_sales;

import android.content.Context;
import android.view.View;

import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens the refund detail, passing its id, its type and its gift flag.
 */
class RefundGiftClickListener implements View.OnClickListener {
    final UnionRefund refund;
    final ShopRefundListActivity.ShopRefundListAdapter adapter;
    
    RefundGiftClickListener(ShopRefundListActivity.ShopRefundListAdapter adapter, UnionRefund refund) {
        this.adapter = adapter;
        this.refund = refund;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The id and type become strings by concatenation, so a type of 20 is sent as "20". The
        // gift flag passes through unchanged.
        Navigator.openRefundDetail((Context) adapter.activity, refund.getRtnId() + "", refund.getRtnType() + "",
                refund.getIsGift());
        NBSEventTraceEngine.onClickEventExit();
    }
}
