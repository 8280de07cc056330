/*
 * Opens the ID-card upload screen for a result. It prefills the receiver's name and the given card
 * number when each one is present.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopUploadCardClickListener implements View.OnClickListener {

    final String cardNo;

    final OrderSettlementForShopActivity activity;

    ShopUploadCardClickListener(OrderSettlementForShopActivity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity.context, UploadCardActivity.class);
        // Extras are added only when non-empty, so the upload screen gets no name when delivery
        // info is missing or has no name.
        if (activity.deliveryInfo != null && !StringUtils2.isEmpty(activity.deliveryInfo.getRecivNm())) {
            intent.putExtra("name", activity.deliveryInfo.getRecivNm());
        }
        if (!StringUtils2.isEmpty(cardNo)) {
            intent.putExtra("card", cardNo);
        }
        // Request code 1001 tags the result that comes back to the activity.
        activity.startActivityForResult(intent, 1001);
        NBSEventTraceEngine.onClickEventExit();
    }
}
