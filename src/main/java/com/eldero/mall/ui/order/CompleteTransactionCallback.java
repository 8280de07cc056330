/*
 * Handles the server reply to completing an order's transaction for OrderListActivity. It keeps
 * the order number, shop and goods so CommentDialogListener can read them when the follow-up
 * dialog's buttons are pressed. Reply code 0 opens a confirm dialog offering to comment now; any
 * other code shows the server message as a toast.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.R;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.dialog.ConfirmDialog;

import java.util.List;

/**
 * 完成订单交易
 */
class CompleteTransactionCallback implements RequestManager.StringCallback {
    final OrderListActivity activity;
    final List goodsList;
    final String orderNo;
    final String shopId;
    final String shopName;

    CompleteTransactionCallback(OrderListActivity activity, List goodsList, String orderNo, String shopId, String shopName) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.orderNo = orderNo;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    @Override
    public void onSuccess(String response) {
        // Loading is dismissed before parsing, so the indicator goes away even when the reply
        // fails to parse and nothing else is shown.
        activity.dismissLoading();
        com.eldero.mall.bean.Dto dto = JsonParser.parse(response, com.eldero.mall.bean.Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                new ConfirmDialog(activity.context).show("", activity.getString(R.string.complete_transaction), activity.getString(R.string.close), activity.getString(R.string.immediately_comments), false, new CommentDialogListener(this));
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
    }
}
