/*
 * Fetches the cart item count after the session check. With a logged-in customer it stores the
 * Base64-decoded id in activity.params and posts /cart/qty.do, wiring the three CartQty listeners
 * to itself.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils;

import java.util.HashMap;

class CartQtyLoginCallback implements SessionManager.LoginCallback {
  final GoodsDetailActivity activity;

  CartQtyLoginCallback(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onResult(CustInfo custInfo, boolean hasError, String errorMsg) {
    // A null customer does nothing, whatever hasError says.
    if (custInfo != null) {
      // 保存请求参数
      activity.params = new HashMap<>();
      activity.params.put("custId", StringUtils.decodeBase64(custInfo.getCustId()));

      // 提交请求
      activity.requestManager.postRequestShowError("/cart/qty.do", activity.params, false, new CartQtyCompleteListener
        (this), new CartQtyResponseListener(this), new CartQtyErrorListener(this));
    }
  }
}
