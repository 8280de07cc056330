/*
 * Error callback for the cart quantity request; onError is empty, so a failure gets no handling in
 * this listener.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CartQtyErrorListener implements RequestManager.ErrorCallback {
  final CartQtyLoginCallback parent;

  CartQtyErrorListener(CartQtyLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onError(VolleyError volleyError) {
  }
}
