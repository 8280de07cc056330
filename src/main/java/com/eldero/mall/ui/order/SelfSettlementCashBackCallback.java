/*
 * Handles the success reply of a self-settlement request. It copies the goods total, promotion
 * amount and invoice flag into the activity, rebuilds the goods list and freight row, and then
 * asks the activity to refresh its order data. A null parse result only hides the loading
 * indicator, and a nonzero return code shows the server message as a toast.
 */
package com.eldero.mall.ui.order;

import android.annotation.SuppressLint;

import com.eldero.mall.bean.order.OrderBackAccm;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;

class SelfSettlementCashBackCallback implements RequestManager.StringCallback {

    final OrderSettlementForSelfActivity activity;

    SelfSettlementCashBackCallback(OrderSettlementForSelfActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onSuccess(String response) {
        // Hidden before parsing, so the indicator goes away on every path, including a null parse.
        activity.dismissLoadingCancelable();

        OrderBackAccm accm = JsonParser.parse(response, OrderBackAccm.class);
        if (accm != null) {
            if (accm.getRtnCode() == 0) {
                activity.goodsAmount = accm.totalAmt;
                activity.promAmount = accm.promAmt;

                activity.invoiceTagValue = accm.isBill;
                // The invoice flag is stored either way, but the section only appears for orders
                // that need no declaration.
                if (!activity.needDeclaration) { activity.showInvoiceSection(); }
                activity.cashBackPrice.setText(" -" + CommonUtils.formatCurrency(activity.promAmount));
                activity.bindGoodsList(accm.goodsList);
                // totalAmt includes the freight for the address, which the reply carries on the
                // goods; the freight row shows that sum.
                if (accm.goodsList != null) {
                    // Reset before summing, so the row reflects this reply alone; for example,
                    // postages of 5 and 8 give a freight of 13.
                    activity.freightAmount = 0;
                    for (OrderGoods goods : accm.goodsList) {
                        activity.freightAmount += goods.getPostage();
                    }
                    CommonUtils.setTextIfNotEmpty(activity.freight, "+" + CommonUtils.formatCurrency(activity.freightAmount));
                }
                activity.refreshOrderData();
            } else {
                activity.showToast(accm.getRtnMsg());
            }
        }
    }
}
