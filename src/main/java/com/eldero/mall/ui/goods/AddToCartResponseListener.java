/*
 * Handles the /cart/add.do reply and hides loading first. It then parses a Dto: code 0 updates the
 * buy button, plays the cart animation and hides the attribute panel. Any other code shows the
 * server message, and an unparseable body shows the generic add-to-cart failure toast.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.ToastUtils;

class AddToCartResponseListener implements RequestManager.StringCallback {
  final AddToCartLoginCallback parent;

  AddToCartResponseListener(AddToCartLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess(String s) {
    parent.activity.hideLoading();

    Dto dto = JsonParser.parse(s, Dto.class);
    if (dto != null) {
      if (dto.getRtnCode() == 0) {
        parent.activity.buyButtonStatus(true);

        // 添加到购物车后的动画
        parent.activity.showAddCartAnimation(parent.activity.cartAnimIcon);

        // 添加到购物车后隐藏商品属性
        parent.activity.hideAttrPanel();
      } else {
        parent.activity.showToastMsg(dto.getRtnMsg());
      }
    } else {
      ToastUtils.showToast(parent.activity, 1, parent.activity.getString(R.string
        .add_to_cart_fail), 1500);
    }
  }
}
