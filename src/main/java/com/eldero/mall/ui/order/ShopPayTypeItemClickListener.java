/*
 * Handles a tap on one entry of the payment-type popup. It records the chosen position and bank
 * code in the activity, writes the chosen type name after a fixed prefix on the pay type view, and
 * closes the popup.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.OrderPayType;
import com.eldero.mall.widget.BankSelectPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopPayTypeItemClickListener implements AdapterView.OnItemClickListener {

    final OrderSettlementForShopActivity activity;
    final BaseOrderSettlementActivity.PayTypeAdapter payTypeAdapter;
    final BankSelectPopup dialog;

    ShopPayTypeItemClickListener(OrderSettlementForShopActivity activity, BaseOrderSettlementActivity.PayTypeAdapter payTypeAdapter, BankSelectPopup dialog) {
        this.activity = activity;
        this.payTypeAdapter = payTypeAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(v, position, this);
        // payTypeCode is the value the order submit callback later passes to the result screen.
        activity.selectedPayTypeIndex = position;
        OrderPayType payType = payTypeAdapter.getItem(position);
        activity.payTypeCode = payType.bankCd;
        activity.payType.setText(activity.getString(R.string.has_select) + payType.typeName);
        dialog.close();
        NBSEventTraceEngine.onItemClickExit();
    }
}
