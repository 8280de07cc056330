/*
 * Parses the /cart/qty.do reply as a CommonBean and shows the returned quantity through the cart
 * count animation, but only when it parsed and the code is 0.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.bean.CommonBean;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class CartQtyResponseListener implements RequestManager.StringCallback {
  final CartQtyLoginCallback parent;

  CartQtyResponseListener(CartQtyLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess(String s) {
    CommonBean cartQty = JsonParser.parse(s, CommonBean.class);
    if (cartQty != null && cartQty.getRtnCode() == 0) {
      parent.activity.showCartQtyAnimation(cartQty.getQty());
    }
  }
}
