/*
 * Sends the user to checkout after a session check, hiding the loading shown at start. Goods types
 * below 20 go to self settlement with a bundle of count, SKU, type and order type "10". Other
 * types go to shop settlement with order type "22". In both paths groupAllowed sets the group id
 * to "0" when true and to null otherwise.
 */
package com.eldero.mall.ui.goods;

import android.app.Activity;
import android.os.Bundle;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils;

class PurchaseLoginCallback implements SessionManager.LoginCallback {
  final GoodsDetailActivity activity;
  final boolean groupAllowed;

  PurchaseLoginCallback(GoodsDetailActivity activity, boolean groupAllowed) {
    this.activity = activity;
    this.groupAllowed = groupAllowed;
  }

  @Override
  public void onStart() {
    activity.showLoading();
  }

  @Override
  public void onResult(CustInfo custInfo, boolean hasError, String errorMsg) {
    activity.hideLoading();

    if (activity.goodsType < 20) {
      Bundle data = new Bundle();
      data.putInt("count", activity.buyCount);
      data.putString("sku_ids", activity.skuId + "");
      data.putInt("goods_type", activity.goodsType);
      data.putString("order_type", "10");

      if (groupAllowed) {
        data.putString("group_id", "0");
      } else {
        data.putString("group_id", null);
      }

      // Without a customer, hasError opens fast login carrying the bundle; a null customer without
      // an error does nothing.
      if (custInfo == null) {
        if (hasError) {
          Navigator.openFastLogin(activity, data, 0);
        }
      } else {
        Navigator.openSettlementForSelf(activity, StringUtils.decodeBase64(custInfo.getCustId
          ()), data);
      }
    } else {
      if (custInfo == null) {
        if (hasError) {
          Navigator.openFastLogin((Activity) activity, null, 700);
        }
      } else {
        // Type 21 passes true as the flag to openSettlementForShop, and any other type of 20 or
        // more passes false; e.g. goodsType 22 with groupAllowed gives group "0" and false.
        if (activity.goodsType == 21) {
          if (groupAllowed) {
            Navigator.openSettlementForShop(activity, activity.skuId + "", "", "22", 0.0,
              "0", true, activity.buyCount + "");
          } else {
            Navigator.openSettlementForShop(activity, activity.skuId + "", "", "22", 0.0,
              null, true, activity.buyCount + "");
          }
        } else {
          if (groupAllowed) {
            Navigator.openSettlementForShop(activity, activity.skuId + "", "", "22", 0.0,
              "0", false, activity.buyCount + "");
          } else {
            Navigator.openSettlementForShop(activity, activity.skuId + "", "", "22", 0.0,
              null, false, activity.buyCount + "");
          }
        }
      }
    }
  }

}
