/*
 * Opens the cart screen after a session check. Progress shows on start and is hidden on result. A
 * bundle naming the cart fragment then goes to the puppet screen when the user is logged in, or to
 * login with the puppet action when hasError is set.
 */
package com.eldero.mall.ui.goods;

import android.os.Bundle;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;

class CheckoutLoginCallback implements SessionManager.LoginCallback {
  final GoodsDetailActivity activity;

  CheckoutLoginCallback(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showProgress();
  }

  @Override
  public void onResult(CustInfo custInfo, boolean hasError, String errorMsg) {
    activity.hideProgress();

    Bundle data = new Bundle();
    data.putBoolean("can_back", true);
    data.putString("clazz", "com.eldero.mall.ui.cart.CartFragment");

    if (custInfo == null) {
      if (hasError) {
        Navigator.openLoginWithAction(activity, "com.eldero.mall.action.puppet", data);
      }
    } else {
      Navigator.openPuppet(activity, data);
    }
  }
}
