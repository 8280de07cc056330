/*
 * Session check for favoriting B2C goods. A logged-in customer sends the favor request with type
 * "20". A null customer with hasError opens login for a result with code 400, and otherwise
 * nothing happens.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;

// 未登录时启动登陆界面，返回的时候用onActivityResult处理
class FavorLoginCallbackType20 implements SessionManager.LoginCallback {
  final GoodsDetailActivity activity;

  FavorLoginCallbackType20(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onResult(CustInfo custInfo, boolean hasError, String errorMsg) {
    if (custInfo == null) {
      if (hasError) {
        Navigator.openLoginForResult(activity, 400);
      }
    } else {
      activity.requestFavor("20");
    }
  }
}
