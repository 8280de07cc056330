/*
 * Start callback for the cart quantity request; onStart is empty, so nothing happens when it
 * begins.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class CartQtyCompleteListener implements RequestManager.StartCallback {
  final CartQtyLoginCallback parent;

  CartQtyCompleteListener(CartQtyLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onStart() {
  }
}
