/*
 * Handles the reply to a postage-and-tax request, applying it all to the first shop. On return
 * code 0 it records the address key, stores freight and tax, and writes the first shop's postage
 * and price line. It then copies per-goods postage and tax onto that shop's goods and refreshes
 * order data. Return code -5 shows a back or replace-address dialog, and other codes show the
 * message as a toast.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.PostageAndTaxDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.widget.dialog.ConfirmDialog;

import java.util.List;

class ShopTaxCallback implements RequestManager.StringCallback {

    final String orderNo;
    final OrderSettlementForShopActivity activity;

    ShopTaxCallback(OrderSettlementForShopActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onSuccess(String response) {
        PostageAndTaxDto dto = JsonParser.parse(response, PostageAndTaxDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.lastProvince = orderNo;
                activity.freightAmount = dto.postage;
                activity.taxAmount2 = dto.taxAmt;
                // Only shopIds.get(0) is used, so the whole reply counts as that one shop's
                // freight and tax.
                activity.shopAmounts.put(activity.shopIds.get(0), activity.freightAmount);
                // For example, a goods total of 100 with freight 10 and tax 5 shows a shop total
                // of 115, with freight and tax on a second line.
                activity.shopPriceViews.get(activity.shopIds.get(0)).setText(activity.getString(R.string.shop_total, CommonUtils.formatCurrency(activity.shopTotalAmounts.get(activity.shopIds.get(0)) + activity.freightAmount + activity.taxAmount2)) + "\n" + activity.getString(R.string.include_carriage_and_tax,
                        CommonUtils.formatCurrency(activity.freightAmount), CommonUtils.formatCurrency(activity.taxAmount2)));
                List<OrderGoods> goodses = activity.shopGoodsLists.get(0);
                if (CommonUtils.isNotEmpty(dto.goodsList)) {
                    int len = dto.goodsList.size();
                    for (int i = 0; i < len; i++) {
                        // Goods are matched by index, so reply entries beyond the local list end
                        // up in the caught IndexOutOfBoundsException and change nothing.
                        try {
                            goodses.get(i).setPostage(dto.goodsList.get(i).getPostage());
                            goodses.get(i).setTaxAmt(dto.goodsList.get(i).getTaxAmt());
                        } catch (IndexOutOfBoundsException ignored) {

                        }

                    }

                    // 增加当前商品的税费运费显示
                    if (goodses.size() == 1) {
                        // The per-item tax and freight views are filled only when the first shop
                        // has exactly one goods line.
                        View shopView = activity.shopViews.get(0);
                        TextView item_tax = (TextView) ButterKnife.findById(shopView, R.id.item_tax);
                        TextView item_freight = (TextView) ButterKnife.findById(shopView, R.id.item_freight);
                        item_tax.setText(CommonUtils.formatCurrency(goodses.get(0).getTaxAmt()));
                        item_freight.setText(CommonUtils.formatCurrency(goodses.get(0).getPostage()));
                    }
                }
                activity.refreshOrderData();
            } else if (dto.getRtnCode() == -5) {
                ConfirmDialog dialog = new ConfirmDialog(activity.context);
                dialog.setLoadingDialogListener(new ShopTaxDialogListener(this));
                dialog.show(null, dto.getRtnMsg().replaceAll("\n", "<br/>"), activity.getString(R.string.back), activity.getString(R.string.replace_address), false, new ShopTaxDialogButtonListener(this));
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
        // Runs on every path, including a null parse, so the cancelable indicator is always
        // hidden.
        activity.dismissLoadingCancelable();
    }
}
