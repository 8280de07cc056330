/*
 * Start callback for the area request; onStart is empty, so starting the request changes no UI.
 */
package com.eldero.mall.ui.goods;

import com.eldero.mall.navigation.RequestManager;

class AreaRequestCompleteListener implements RequestManager.StartCallback {
  final GoodsDetailActivity activity;

  AreaRequestCompleteListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }
}
