/*
 * When the add-to-cart request fails, this only hides the loading indicator that
 * AddToCartLoginCallback.onStart showed, and shows no message of its own.
 */
package com.eldero.mall.ui.goods;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddToCartErrorListener implements RequestManager.ErrorCallback {
  final AddToCartLoginCallback parent;

  AddToCartErrorListener(AddToCartLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onError(VolleyError volleyError) {
    parent.activity.hideLoading();
  }
}
