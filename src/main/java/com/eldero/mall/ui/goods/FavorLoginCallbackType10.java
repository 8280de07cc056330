/*
 * Session check for favoriting ordinary goods. A logged-in customer sends the favor request with
 * type "10". A null customer with hasError opens login for a result with code 300, and a null
 * customer without an error does nothing.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;

// 未登录时启动登陆界面，返回的时候用onActivityResult处理
class FavorLoginCallbackType10 implements SessionManager.LoginCallback {
  final GoodsDetailActivity activity;

  FavorLoginCallbackType10(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onResult(CustInfo custInfo, boolean hasError, String errorMsg) {
    if (custInfo == null) {
      if (hasError) {
        Navigator.openLoginForResult(activity, 300);
      }
    } else {
      activity.requestFavor("10");
    }
  }
}
