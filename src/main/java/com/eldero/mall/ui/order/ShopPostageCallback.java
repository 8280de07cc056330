/*
 * Handles the reply to a per-shop postage request. On return code 0 with a non-empty list, it
 * records the address key, stores each shop's postage, recomputes total freight, rewrites each
 * listed shop's price line and refreshes order data. An empty list changes nothing. Return code -5
 * shows a dialog with back and replace-address buttons, and other codes show the message as a
 * toast.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.ShopPostage;
import com.eldero.mall.bean.order.ShopPostageDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.widget.dialog.ConfirmDialog;

class ShopPostageCallback implements RequestManager.StringCallback {
    /**
     * Copied into lastProvince once a postage list is applied.
     */
    final String orderNo;
    final OrderSettlementForShopActivity activity;


    ShopPostageCallback(OrderSettlementForShopActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onSuccess(String response) {
        ShopPostageDto dto = JsonParser.parse(response, ShopPostageDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                if (CommonUtils.isNotEmpty(dto.shopPostageList)) {
                    activity.lastProvince = orderNo;
                    // Reset so freight is this reply's sum; for example, postages 0 and 12 give
                    // 12, and the first shop's line shows free carriage.
                    activity.freightAmount = 0;
                    for (ShopPostage info : dto.shopPostageList) {
                        activity.shopAmounts.put(info.shopId, info.postage);
                        activity.freightAmount += info.postage;
                        if (info.postage > 0) {
                            activity.shopPriceViews.get(info.shopId).setText(activity.getString(R.string.shop_total, CommonUtils.formatCurrency(activity.shopTotalAmounts.get(info.shopId) + info.postage)) + activity.getString(R.string.include_carriage, CommonUtils.formatCurrency(info.postage)));
                        } else {
                            activity.shopPriceViews.get(info.shopId).setText(activity.getString(R.string.shop_total, CommonUtils.formatCurrency(activity.shopTotalAmounts.get(info.shopId))) + activity.getString(R.string.free_carriage));
                        }
                    }
                    activity.refreshOrderData();
                }
            } else if (dto.getRtnCode() == -5) {
                ConfirmDialog dialog = new ConfirmDialog(activity.context);
                dialog.setLoadingDialogListener(new ShopPostageDialogListener(this));
                // Line breaks in the server message become <br/> tags before the message is shown.
                dialog.show(null, dto.getRtnMsg().replaceAll("\n", "<br/>"), activity.getString(R.string.back), activity.getString(R.string.replace_address), false, new ShopPostageDialogButtonListener(this));
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
        // Runs after every branch, including a null parse, so the cancelable indicator is hidden
        // on every path.
        activity.dismissLoadingCancelable();
    }
}
