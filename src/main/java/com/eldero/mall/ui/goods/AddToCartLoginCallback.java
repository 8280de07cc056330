/*
 * Runs add-to-cart after the session check. onStart shows loading, and onResult either opens fast
 * login, reports a failure, or fills activity.params from the SKU, quantity and saved province and
 * city and posts them to /cart/add.do. The three request listeners each receive this callback and
 * reach the activity through it, which lets them hide the loading shown here.
 */
package com.eldero.mall.ui.goods;

import android.app.Activity;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils;
import com.eldero.mall.util.ToastUtils;

import java.util.HashMap;

class AddToCartLoginCallback implements SessionManager.LoginCallback {
  final GoodsDetailActivity activity;

  AddToCartLoginCallback(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showLoading();
  }

  @Override
  public void onResult(CustInfo custInfo, boolean hasError, String errorMsg) {
    if (custInfo == null) {
      activity.hideLoading();

      if (hasError) {
        Navigator.openFastLogin((Activity) activity, null, 200);
      } else {
        activity.showToastRes(R.string.add_to_cart_fail);
        ToastUtils.showToast(activity, 1, activity.getString(R.string
          .add_to_cart_fail), 1500);
      }
    } else {
      // 保存请求参数
      activity.params = new HashMap<>();
      // The stored customer id is Base64-decoded before it is sent.
      activity.params.put("custId", StringUtils.decodeBase64(custInfo.getCustId()));
      activity.params.put("skuId", activity.skuId);
      activity.params.put("qty", activity.buyCount);
      activity.params.put("province", CommonUtils.getSavedProvince());
      activity.params.put("city", CommonUtils.getSavedCity());

      // Goods types below 20 post orderType 11 and all others post 20; e.g. goodsType 10 gives
      // "11" and goodsType 21 gives "20".
      if (activity.goodsType < 20) {
        // 普货
        activity.params.put("orderType", "11");
      } else {// B2C商品
        activity.params.put("orderType", "20");
      }

      activity.requestManager.postRequestShowError("/cart/add.do", activity.params, true, new
        AddToCartCompleteListener(this), new AddToCartResponseListener(this), new
        AddToCartErrorListener(this));
    }
  }
}
