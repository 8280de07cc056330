/*
 * Start callback for the add-to-cart request; onStart is empty, so nothing happens when the
 * request begins.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class AddToCartCompleteListener implements RequestManager.StartCallback {
  final AddToCartLoginCallback parent;

  AddToCartCompleteListener(AddToCartLoginCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onStart() {
  }
}
