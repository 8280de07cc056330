/*
 * Handles the reply to a request made from the shop refund list. After hiding the loading
 * indicator it parses a Dto, reloads the current tab's list when the return code is 0, and shows
 * the server's message whether or not the code was 0.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class ShopRefundCancelCallback implements RequestManager.StringCallback {
    final ShopRefundListActivity activity;

    ShopRefundCancelCallback(ShopRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.dismissLoading();
        Dto commonBean = JsonParser.parse(result, Dto.class);
        // A body that cannot be parsed is dropped silently: there is no reload and no message.
        if (commonBean != null) {
            if (commonBean.getRtnCode() == 0) {
                this.activity.refreshList(this.activity.currentTab);
            }
            this.activity.showMessage(commonBean.getRtnMsg());
        }
    }
}
